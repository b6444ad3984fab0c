// Stand-in for com.letv.component.player.LetvMediaPlayerControl of the Letv video SDK (not served
// by any registry): the control every SDK video view offers (VideoViewH264m3u8 in the tree
// implements it). It extends the platform MediaPlayerControl, so a MediaController can drive it.
package com.letv.component.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.letv.component.player.Interface.OnPlayViewStateListener;
import com.letv.component.player.Interface.OnVideoViewStateChangeListener;

import java.util.Map;

public interface LetvMediaPlayerControl extends MediaController.MediaPlayerControl {
    /** Changes the picture's aspect handling. */
    void adjust(int ratioType);

    void forward();

    void rewind();

    int getLastSeekWhenDestoryed();

    /** The view to put on screen. */
    View getView();

    boolean isEnforcementPause();

    boolean isEnforcementWait();

    boolean isInPlaybackState();

    boolean isPaused();

    void setEnforcementPause(boolean enforcementPause);

    void setEnforcementWait(boolean enforcementWait);

    void setMediaController(MediaController mediaController);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    void setOnPlayViewStateListener(OnPlayViewStateListener listener);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);

    void setVideoPath(String path);

    void setVideoPath(String path, Map headers);

    void setVideoViewStateChangeListener(OnVideoViewStateChangeListener listener);

    void stopPlayback();
}
