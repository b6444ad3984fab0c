// Stand-in for com.letv.android.sdk.play.Controller.PlayAlbumController of the Letv video SDK (not
// served by any registry): the controller of an album's playback that the full-screen control
// layer (PlayAlbumFullController in the tree) works through: the player, the album and its play
// record, the chosen quality, the skip times and the lock. No player is rebuilt: playback goes
// to the VideoPlayer the host sets.
package com.letv.android.sdk.play.Controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.letv.android.sdk.bean.AlbumNew;

public class PlayAlbumController extends PlayController {

    /** What the control layer drives. */
    public interface VideoPlayer {
        void play();

        void pause();

        void forward();

        void rewind();

        /** Seeks to progress (the seek bar's unit, seconds). */
        void setProgress(int progress);

        /** Plays another address of the same video (a quality change). */
        void playUrl(String url);
    }

    /** How far the album has been played. */
    public static class PlayRecord {
        public long totalDuration;

        public long getTotalDuration() {
            return totalDuration;
        }
    }

    public VideoPlayer videoPlayer;
    public PlayRecord playRecord = new PlayRecord();
    public int mPlayLevel;
    public boolean hasHd;
    public boolean hasStandard;
    /** Start of the title and of the end credits, in the record's unit; 0 or less when unknown. */
    public long bTime;
    public long eTime;

    private AlbumNew album;
    private boolean lock;

    public PlayAlbumController(Activity activity, int launchMode) {
        super(activity, launchMode);
    }

    public AlbumNew getAlbum() {
        return album;
    }

    public boolean isLock() {
        return lock;
    }

    /** Leaves full screen for the half-screen (portrait) player. */
    public void gotoHalf() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Downloads of the SDK's catalogue are not part of the stand-in; nothing is stored. */
    public void download() {
    }

    /** Plays the cloud video at url (from a quality change). */
    public void startPlayCloud(String url) {
        if (videoPlayer != null) {
            videoPlayer.playUrl(url);
        }
    }
}
