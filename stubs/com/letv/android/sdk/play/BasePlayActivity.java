// Stand-in for com.letv.android.sdk.play.BasePlayActivity of the Letv video SDK (not served by
// any registry): the SDK's full-screen player activity. No player is rebuilt: the stand-in shows
// the tree's PlayCenterView (VideoViewH264m3u8 over the platform MediaPlayer with a
// MediaController) playing the given address from the given position, and applies the volume and
// brightness set before the launch.
package com.letv.android.sdk.play;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class BasePlayActivity extends LetvBaseActivity {
    private static final String EXTRA_URL = "play_url";
    private static final String EXTRA_MODE = "play_mode";
    private static final String EXTRA_SEEK = "play_seek";

    private static int soundVolume = -1;
    private static float brightness = -1;

    /** Told about changes around the player (the SDK's detail screens listen to it). */
    public interface OnRelevantStateChangeListener {
    }

    private PlayCenterView playView;

    /** The cloud video's addresses and names, for the player's quality switch and title. */
    public static void setCloudData(Map<String, String> data) {
        PlayCenter.setCloudData(new HashMap<String, String>(data));
    }

    /** Stream volume to play at; negative keeps the current one. */
    public static void setSoundVolume(int volume) {
        soundVolume = volume;
    }

    /** Window brightness 0..1 to play at; negative keeps the system's. */
    public static void setBrightness(float value) {
        brightness = value;
    }

    /** Plays url from seek ms (0 or less: from the start). */
    public static void launch(Context context, String url, int mode, int seek) {
        Intent intent = new Intent(context, BasePlayActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_SEEK, seek);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (soundVolume >= 0) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, soundVolume, 0);
        }
        if (brightness >= 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getWindow().setAttributes(lp);
        }
        playView = new PlayCenterView(this);
        setContentView(playView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        int seek = getIntent().getIntExtra(EXTRA_SEEK, 0);
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            playView.playNet(url, false, false, seek);
        } else if (url != null) {
            playView.playLocal(url, seek);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        playView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playView.onPause();
    }

    @Override
    protected void onDestroy() {
        playView.onDestroyView();
        super.onDestroy();
    }
}
