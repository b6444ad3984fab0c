// Stand-in for com.letv.android.sdk.play.BasePlayActivity of the Letv video SDK (not served by
// any registry): the SDK's full-screen player activity. No player is rebuilt: the stand-in puts
// the tree's own player parts together: the tree's BasePlayFragment (VideoViewH264m3u8 over the
// platform MediaPlayer) plays the given address from the given position, and the tree's
// PlayAlbumFullController, driven through a PlayAlbumController for a cloud video, shows the
// controls over it (title, play/pause, forward/rewind, seek bar and time, volume, network, clock,
// quality); the volume and brightness set before the launch apply.
package com.letv.android.sdk.play;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.letv.android.sdk.data.R;
import com.letv.android.sdk.main._S;
import com.letv.android.sdk.play.Controller.PlayAlbumController;
import com.letv.android.sdk.play.Controller.PlayAlbumFullController;

import java.util.HashMap;
import java.util.Map;

public class BasePlayActivity extends LetvBaseActivity {
    private static final String EXTRA_URL = "play_url";
    private static final String EXTRA_MODE = "play_mode";
    private static final String EXTRA_SEEK = "play_seek";
    /** The controllers' launch mode of a cloud video. */
    private static final int LAUNCH_CLOUD = 0;

    private static int soundVolume = -1;
    private static float brightness = -1;

    /** Told about changes around the player (the SDK's detail screens listen to it). */
    public interface OnRelevantStateChangeListener {
    }

    private BasePlayFragment playFragment;
    private PlayAlbumController albumController;
    private PlayAlbumFullController fullController;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private boolean opened;
    private boolean progressShown;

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
        _S.context = this;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (soundVolume >= 0) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, soundVolume, 0);
        }
        if (brightness >= 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.letv_pl_activity_play);
        playFragment = new BasePlayFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.play_fragment, playFragment).commitNow();

        albumController = new PlayAlbumController(this, LAUNCH_CLOUD);
        albumController.videoPlayer = new PlayAlbumController.VideoPlayer() {
            @Override
            public void play() {
                playFragment.start();
                fullController.star();
            }

            @Override
            public void pause() {
                playFragment.pause();
                fullController.pause();
            }

            @Override
            public void forward() {
                playFragment.forward();
            }

            @Override
            public void rewind() {
                playFragment.rewind();
            }

            @Override
            public void setProgress(int progress) {
                playFragment.seekTo(progress * 1000);
            }

            @Override
            public void playUrl(String url) {
                progressShown = false;
                playFragment.playNet(url, false, false, 0);
            }
        };
        fullController = new PlayAlbumFullController(albumController, findViewById(R.id.detailplay_full_controller));
        fullController.onVolumeChange(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
        fullController.onNetChange();
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            fullController.onBatteryChange(battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1),
                    battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        }
        // A tap where the controls are not shows or hides them.
        findViewById(R.id.play_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullController.clickShowAndHide();
            }
        });
        fullController.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's player exists once its view does.
        if (!opened) {
            opened = true;
            String url = getIntent().getStringExtra(EXTRA_URL);
            int seek = getIntent().getIntExtra(EXTRA_SEEK, 0);
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                playFragment.playNet(url, false, false, seek);
            } else if (url != null) {
                playFragment.playLocal(url, seek);
            }
            fullController.star();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ticker.post(tick);
    }

    @Override
    protected void onPause() {
        ticker.removeCallbacks(tick);
        super.onPause();
    }

    /** Once a second: the seek bar and time follow the player, the clock the time of day. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playFragment.mLetvMediaPlayerControl != null && playFragment.isInPlaybackState()) {
                int duration = playFragment.getDuration() / 1000;
                int position = playFragment.getCurrentPosition() / 1000;
                int buffered = duration * playFragment.getBufferPercentage() / 100;
                if (!progressShown) {
                    progressShown = true;
                    fullController.initProgress(duration, position, buffered);
                } else {
                    fullController.updateProgress(position, buffered);
                }
            }
            fullController.onTimeChange();
            ticker.postDelayed(this, 1000);
        }
    };
}
