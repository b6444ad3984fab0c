/*
 * Runs the full-screen playback control overlay. It binds the overlay's widgets from a supplied
 * view, wires click, touch and seek-bar listeners to the owning PlayAlbumController's player, and
 * mirrors player callbacks (progress, play/pause, volume, battery, network, clock) onto those
 * widgets. Auto-hide works through a Handler: startHandlerHide posts a message that fires 3000 ms
 * later and calls clickShowAndHide(false), and stopHandlerHide cancels it, so touches on seek bars
 * and some buttons keep the overlay up. Quality switching stores a level from 0 to 3 in
 * PreferencesManager, resolves a stream URL from the CloudBeanNew singleton through requestUtp,
 * and restarts playback with startPlayCloud. Every callback uses widget fields that only
 * findFullView fills, so it must run from the constructor first.
 */
package com.letv.android.sdk.play.Controller;

import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.android.sdk.bean.AlbumNew;
import com.letv.android.sdk.bean.CloudBeanNew;
import com.letv.android.sdk.bean.Video;
import com.letv.android.sdk.data.R;
import com.letv.android.sdk.play.BasePlayController;
import com.letv.android.sdk.play.IntroductionBuilder;
import com.letv.android.sdk.play.utils.LetvExpandableListView;
import com.letv.android.sdk.play.utils.PlayVideosGridAdapter;
import com.letv.android.sdk.play.utils.PlayVideosListAdapter;
import com.letv.android.sdk.play.utils.PreferencesManager;
import com.letv.android.sdk.play.utils.UIs;
import com.letv.android.sdk.utils.LetvUtil;
import com.letv.android.sdk.utils.NetWorkTypeUtils;
import com.letv.android.sdk.utp.PlayUtils;
import com.letv.component.player.utils.LogTag;
import com.letv.pp.url.PlayUrl;

import java.util.Calendar;

/**
 * Implements the BasePlayController callbacks for the full-screen layout and adds its own helpers,
 * such as hideNoState, LockHideLayout and changeSoundState.
 */
public class PlayAlbumFullController extends BasePlayController {

    /**
     * The owner this controller reads and drives: videoPlayer, the host activity, launch mode,
     * lock state, skip times, play record and mPlayLevel all come from it.
     */
    PlayAlbumController playAlbumController;

    /**
     * Stores the owner before findFullView runs, because initState inside findFullView reads
     * playAlbumController.getLaunchMode(). Swapping these two lines would dereference a null
     * owner.
     */
    public PlayAlbumFullController(PlayAlbumController playAlbumController, View view) {
        super();
        this.playAlbumController = playAlbumController;
        findFullView(view);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this handler exists
     * before findFullView. The callback ignores msg.what and hides the overlay for any message it
     * receives. This class only ever posts and removes what = 1. Returning false has no effect
     * here because no other message handling is layered on top.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            clickShowAndHide(false);
            return false;
        }

    });

    /**
     * Returning true consumes every touch on the views it is attached to (the quality popup and
     * the bottom bar), so those touches are not passed on to the views behind them.
     */
    private View.OnTouchListener shieldTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }

    };

    /**
     * Every later method dereferences these fields without checking for null, so a layout missing
     * one of these ids fails the first time that widget is used. The casts require the layout to
     * declare each id with the matching widget type.
     */
    private void findFullView(View view) {
        fullPlayControllerLayoutt = view.findViewById(R.id.detailplay_full_controller);

        fullPlayControllerBack = view.findViewById(R.id.full_back);
        fullPlayControllerTitle = (TextView) view.findViewById(R.id.full_title);
        fullPlayControllerNet = (ImageView) view.findViewById(R.id.full_net);
        fullPlayControllerBattery = (ImageView) view.findViewById(R.id.full_battery);
        fullPlayControllerTime = (TextView) view.findViewById(R.id.full_time);

        fullPlayControllerLeft = view.findViewById(R.id.full_left);
        fullPlayControllerDownload = view.findViewById(R.id.full_download);
        fullPlayControllerDownloadText = (TextView) view.findViewById(R.id.full_download_text);
        fullPlayControllerDownloadImg = (ImageView) view.findViewById(R.id.full_download_img);
        fullPlayControllerFavorite = view.findViewById(R.id.full_favorite);
        fullPlayControllerFavoriteImg = (ImageView) view.findViewById(R.id.full_favorite_img);

        fullPlayControllerRight = view.findViewById(R.id.full_right);
        fullPlayControllerRightContent = view.findViewById(R.id.full_content);
        fullPlayControllerRightContentVideos = view.findViewById(R.id.full_content_videos);
        videosExpandableListView = (LetvExpandableListView) view.findViewById(R.id.episode_expandable);
        videoListView = (ListView) view.findViewById(R.id.episode_listview);
        videoGridView = (GridView) view.findViewById(R.id.episode_gridview);
        fullPlayControllerRightContentIntroduction = view.findViewById(R.id.full_content_introduction);
        fullPlayControllerRightBar = view.findViewById(R.id.full_bar);
        fullPlayControllerRightBarVideos = (ImageView) view.findViewById(R.id.full_videos_bar);
        fullPlayControllerRightBarIntroduction = (ImageView) view.findViewById(R.id.full_introduction_bar);
        fullPlayControllerLowOrHigh = view.findViewById(R.id.full_loworhigh);
        fullPlayControllerLowText = (TextView) view.findViewById(R.id.full_low_text);
        fullPlayControllerHighText = (TextView) view.findViewById(R.id.full_high_text);
        fullPlayControllerSuperHighText = (TextView) view.findViewById(R.id.full_super_high_text);
        fullPlayControllerOriginalHighText = (TextView) view.findViewById(R.id.full_original_high_text);
        fullPlayControllerHd = (TextView) view.findViewById(R.id.full_hd);
        fullPlayControllerHdLayout = view.findViewById(R.id.full_hd_layout);

        fullPlayControllerForward = view.findViewById(R.id.full_forward);
        fullPlayControllerRewind = view.findViewById(R.id.full_rewind);
        fullPlayControllerPlay = (ImageView) view.findViewById(R.id.full_play);

        fullPlayControllerSeekbar = (SeekBar) view.findViewById(R.id.full_play_seekbar);

        fullPlayControllerBegin = view.findViewById(R.id.full_play_skip_begin);
        fullPlayControllerEnd = view.findViewById(R.id.full_play_skip_end);

        fullPlayControllerSoundIcon = (ImageView) view.findViewById(R.id.full_sound_icon);
        fullPlayControllerSoundSeekbar = (SeekBar) view.findViewById(R.id.full_sound_seekbar);

        fullPlayControllerProgressText = (TextView) view.findViewById(R.id.full_progress_text);

        fullPlayControllerBottom = view.findViewById(R.id.full_bottom);

        // Must come after all lookups, since it configures listeners and visibility on widgets
        // bound above.
        initState();

        // Fills the clock once at construction. Later updates only happen when onTimeChange is
        // called again.
        onTimeChange();

    }

    /**
     * Root of the overlay. show, hide, hideNoState, LockHideLayout and both clickShowAndHide
     * variants toggle only this view's visibility.
     */
    private View fullPlayControllerLayoutt;

    /**
     * Side panel. initState hides it in every handled launch mode, and nothing in this class shows
     * it again.
     */
    private View fullPlayControllerRight;
    private LetvExpandableListView videosExpandableListView;
    private ListView videoListView;
    private GridView videoGridView;
    /**
     * Adapter references that clearVideos drops. This class never assigns them otherwise.
     */
    private PlayVideosListAdapter listAdapter;
    private PlayVideosGridAdapter gridAdapter;
    /**
     * The content area and its two children, episodes and introduction. The bar click listeners
     * and the hide paths keep these visibilities in step with the selected state of the two bar
     * icons.
     */
    View fullPlayControllerRightContent;
    View fullPlayControllerRightContentVideos;
    View fullPlayControllerRightContentIntroduction;
    private View fullPlayControllerRightBar;
    ImageView fullPlayControllerRightBarVideos;
    ImageView fullPlayControllerRightBarIntroduction;

    /**
     * Popup of quality options. fullPlayControllerHd is the button that toggles it and shows the
     * current level's label, and each option text view switches to its own level.
     */
    View fullPlayControllerLowOrHigh;
    TextView fullPlayControllerLowText;
    TextView fullPlayControllerHighText;
    TextView fullPlayControllerSuperHighText;
    TextView fullPlayControllerOriginalHighText;
    TextView fullPlayControllerHd;
    private View fullPlayControllerHdLayout;

    /**
     * Left column with the download and favorite buttons. download(int) and favorite(int) swap
     * their icons and click listeners.
     */
    private View fullPlayControllerLeft;
    private View fullPlayControllerDownload;
    private TextView fullPlayControllerDownloadText;
    private ImageView fullPlayControllerDownloadImg;
    private View fullPlayControllerFavorite;
    private ImageView fullPlayControllerFavoriteImg;

    private View fullPlayControllerBack;
    private TextView fullPlayControllerTitle;

    private ImageView fullPlayControllerNet;
    private ImageView fullPlayControllerBattery;
    private TextView fullPlayControllerTime;

    private View fullPlayControllerForward;
    private View fullPlayControllerRewind;
    private ImageView fullPlayControllerPlay;

    private SeekBar fullPlayControllerSeekbar;
    /**
     * Elapsed/total time label. Only initProgress writes it.
     */
    TextView fullPlayControllerProgressText;

    /**
     * Markers for the intro and ending skip points. updateSkipState positions them along the seek
     * bar.
     */
    private View fullPlayControllerBegin;
    private View fullPlayControllerEnd;

    private ImageView fullPlayControllerSoundIcon;
    private SeekBar fullPlayControllerSoundSeekbar;

    private View fullPlayControllerBottom;

    /**
     * Only user drags seek the player. Programmatic setProgress calls from initProgress and
     * updateProgress arrive with fromUser false, so they never feed back into
     * videoPlayer.setProgress. Touch start cancels the auto-hide countdown and touch end restarts
     * it, so the overlay stays up while the user drags.
     */
    private SeekBar.OnSeekBarChangeListener playSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            startHandlerHide();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            stopHandlerHide();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                playAlbumController.videoPlayer.setProgress(progress);
            }
        }

    };

    /**
     * The bar's maximum comes from onVolumeChange, so progress is used directly as the volume
     * index. Touch start and end pause and restart the auto-hide countdown in the same way as the
     * progress bar.
     */
    private SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            startHandlerHide();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            stopHandlerHide();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Updates the icon before the system volume, and then applies the same index to
                // both the system and the music streams. A flags value of 0 means AudioManager
                // shows no volume UI of its own.
                changeSoundState(progress, seekBar.getMax());
                ((AudioManager) (playAlbumController.getActivity().getSystemService(Context.AUDIO_SERVICE))).setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
                ((AudioManager) (playAlbumController.getActivity().getSystemService(Context.AUDIO_SERVICE))).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                // Saves the chosen level in preferences as well as applying it.
                PreferencesManager.getInstance().setTouchSound(progress);
            }
        }

    };

    /**
     * Cancels auto-hide so the controls stay visible while paused. pause() and star() below swap
     * which of pauseClick and playClick is attached to the play button.
     */
    private View.OnClickListener pauseClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            stopHandlerHide();
            playAlbumController.videoPlayer.pause();
        }

    };

    /**
     * Restarts the auto-hide countdown once playback resumes.
     */
    private View.OnClickListener playClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startHandlerHide();
            playAlbumController.videoPlayer.play();
        }

    };

    /**
     * Used as the back action only in launch mode 1. There it returns to the half-screen view
     * instead of finishing the activity.
     */
    private View.OnClickListener fullClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            playAlbumController.gotoHalf();
        }

    };

    /**
     * Both favorite listeners call the boolean favorite overload inherited from the base class.
     * That overload is separate from favorite(int) below, which only sets the icon and listener.
     */
    private View.OnClickListener favoriteClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            favorite(true);
        }

    };

    private View.OnClickListener cancelFavoriteClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            favorite(false);
        }

    };

    /**
     * Keeps the overlay on screen while the owner handles the download.
     */
    private View.OnClickListener downloadClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            stopHandlerHide();
            playAlbumController.download();
        }

    };

    /**
     * Back action for launch modes 0, 2 and 3. It finishes the host activity directly.
     */
    private View.OnClickListener backClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            playAlbumController.getActivity().finish();
        }

    };

    /**
     * Forward and rewind restart the countdown after the seek, so the overlay hides 3 seconds
     * after the last tap.
     */
    private View.OnClickListener forwardClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            playAlbumController.videoPlayer.forward();
            startHandlerHide();
        }

    };

    private View.OnClickListener rewindClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            playAlbumController.videoPlayer.rewind();
            startHandlerHide();
        }

    };

    /**
     * Toggles the quality popup. When opening, it places the popup above the Hd button: the left
     * margin is the button's screen x, and the top margin is the button's screen y minus 95 dp.
     * For example, at density 2 with the button at y = 600 px, the top is 600 − 180 − 10 = 410 px.
     */
    private View.OnClickListener lowOrHighClick = new View.OnClickListener() {

        public void onClick(View v) {
            startHandlerHide();

            if (fullPlayControllerLowOrHigh.getVisibility() == View.VISIBLE) {
                fullPlayControllerLowOrHigh.setVisibility(View.GONE);

            } else {
                int[] location = new int[2];
                fullPlayControllerHd.getLocationOnScreen(location);
                int xLocation = location[0];
                int yLocation = location[1];
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fullPlayControllerLowOrHigh.getLayoutParams();
                lp.leftMargin = xLocation;
                lp.topMargin = yLocation - UIs.dipToPx(90) - UIs.dipToPx(5);
                fullPlayControllerLowOrHigh.setLayoutParams(lp);
                fullPlayControllerLowOrHigh.requestLayout();
                fullPlayControllerLowOrHigh.setVisibility(View.VISIBLE);
                // Opening the quality popup closes the content panel if it is visible, so the two
                // are not shown together.
                if (fullPlayControllerRightContent.getVisibility() == View.VISIBLE) {
                    fullPlayControllerRightContent.setVisibility(View.GONE);
                    fullPlayControllerRightBarVideos.setSelected(false);
                }

            }
        }
    };

    /**
     * Tapping the episodes tab while it is already showing closes the panel and clears both tab
     * selections. Otherwise it closes the quality popup, shows the episodes content, hides the
     * introduction and marks only this tab selected.
     */
    private View.OnClickListener videoBarClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (fullPlayControllerRightContent.getVisibility() == View.VISIBLE && fullPlayControllerRightBarVideos.isSelected()) {
                fullPlayControllerRightContent.setVisibility(View.GONE);
                fullPlayControllerRightContentVideos.setVisibility(View.GONE);
                fullPlayControllerRightBarVideos.setSelected(false);
                fullPlayControllerRightBarIntroduction.setSelected(false);

            } else {

                if (fullPlayControllerLowOrHigh.getVisibility() == View.VISIBLE) {
                    fullPlayControllerLowOrHigh.setVisibility(View.GONE);

                }

                // The countdown is restarted only on the opening path. Closing the panel leaves
                // any pending hide as it was.
                startHandlerHide();
                fullPlayControllerRightContent.setVisibility(View.VISIBLE);
                fullPlayControllerRightContentVideos.setVisibility(View.VISIBLE);
                fullPlayControllerRightContentIntroduction.setVisibility(View.GONE);
                fullPlayControllerRightBarVideos.setSelected(true);
                fullPlayControllerRightBarIntroduction.setSelected(false);
            }
        }

    };

    /**
     * Mirror of videoBarClick for the introduction tab. initIntroduction attaches it, so the tab
     * does nothing until that has run.
     */
    private View.OnClickListener introductionBarClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (fullPlayControllerRightContent.getVisibility() == View.VISIBLE && fullPlayControllerRightBarIntroduction.isSelected()) {
                fullPlayControllerRightContent.setVisibility(View.GONE);
                fullPlayControllerRightContentIntroduction.setVisibility(View.GONE);
                fullPlayControllerRightContentVideos.setVisibility(View.GONE);
                fullPlayControllerRightBarVideos.setSelected(false);
                fullPlayControllerRightBarIntroduction.setSelected(false);

            } else {

                if (fullPlayControllerLowOrHigh.getVisibility() == View.VISIBLE) {
                    fullPlayControllerLowOrHigh.setVisibility(View.GONE);

                }

                startHandlerHide();
                fullPlayControllerRightContent.setVisibility(View.VISIBLE);
                fullPlayControllerRightContentIntroduction.setVisibility(View.VISIBLE);
                fullPlayControllerRightContentVideos.setVisibility(View.GONE);
                fullPlayControllerRightBarVideos.setSelected(false);
                fullPlayControllerRightBarIntroduction.setSelected(true);
            }

        }
    };

    /**
     * 从云点播接口"standard",high,original
     */
    private View.OnClickListener play_low_listener = new View.OnClickListener() {

        // Always closes the popup. Re-selecting the current level stops there, without a reload.
        // Otherwise it stores level 0, highlights this option, copies its label onto the Hd
        // button, and restarts playback from the first CloudBeanNew URL resolved through
        // requestUtp.
        public void onClick(View v) {
            if (null != fullPlayControllerLowOrHigh) {
                fullPlayControllerLowOrHigh.setVisibility(View.GONE);
            }

            if (PreferencesManager.getInstance().getPlayLevel() != 0) {
                PreferencesManager.getInstance().setPlayLevel(0);

                fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
                fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
                fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerHd.setText(fullPlayControllerLowText.getText());

                String videoUrl = CloudBeanNew._getinstace().getVideo_1();
                // requestUtp runs here on the click thread, and its return value goes straight to
                // startPlayCloud.
                String realUrl = requestUtp(videoUrl);
                playAlbumController.startPlayCloud(realUrl);
                LogTag.e("标清 real url:" + realUrl);
            }
        }
    };

    /**
     * 从云点播接口"standard",high,original
     */
    private View.OnClickListener play_high_listener = new View.OnClickListener() {

        // Same flow as the low listener for level 1, using the second CloudBeanNew URL and the
        // high-level popup background.
        public void onClick(View v) {

            if (null != fullPlayControllerLowOrHigh) {
                fullPlayControllerLowOrHigh.setVisibility(View.GONE);
            }

            if (PreferencesManager.getInstance().getPlayLevel() != 1) {
                PreferencesManager.getInstance().setPlayLevel(1);

                fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_high_bg);
                fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
                fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerHd.setText(fullPlayControllerHighText.getText());

                String videoUrl = CloudBeanNew._getinstace().getVideo_2();
                String realUrl = requestUtp(videoUrl);
                playAlbumController.startPlayCloud(realUrl);
                LogTag.e("高清 real url:" + realUrl);
            }

        }
    };

    /**
     * 从云点播接口"standard",high,original
     */
    private View.OnClickListener play_super_high_listener = new View.OnClickListener() {

        // Level 3 is the third CloudBeanNew URL. Levels 3 and 2 map to the third and fourth URLs,
        // so level numbers do not follow the on-screen order of the options.
        public void onClick(View v) {

            if (null != fullPlayControllerLowOrHigh) {
                fullPlayControllerLowOrHigh.setVisibility(View.GONE);
            }

            // This check is against the stored level, which this listener sets together with
            // mPlayLevel.
            if (PreferencesManager.getInstance().getPlayLevel() != 3) {
                playAlbumController.mPlayLevel = 3;
                PreferencesManager.getInstance().setPlayLevel(3);

                fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
                fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
                fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerHd.setText(fullPlayControllerSuperHighText.getText());

                String videoUrl = CloudBeanNew._getinstace().getVideo_3();
                String realUrl = requestUtp(videoUrl);
                playAlbumController.startPlayCloud(realUrl);
                LogTag.e("超清 real url:" + realUrl);

            }
        }
    };

    /**
     * 从云点播接口"standard",high,original
     */
    private View.OnClickListener play_original_listener = new View.OnClickListener() {

        // Level 2 is the fourth CloudBeanNew URL. getPlayLevelText and initHighOrLow use the same
        // 2/3 numbering, so any change must stay consistent across all three places.
        public void onClick(View v) {

            if (null != fullPlayControllerLowOrHigh) {
                fullPlayControllerLowOrHigh.setVisibility(View.GONE);
            }

            if (PreferencesManager.getInstance().getPlayLevel() != 2) {
                // The owner's mPlayLevel is written alongside the preference here too.
                playAlbumController.mPlayLevel = 2;
                PreferencesManager.getInstance().setPlayLevel(2);

                fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
                fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
                fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
                fullPlayControllerHd.setText(fullPlayControllerOriginalHighText.getText());

                String videoUrl = CloudBeanNew._getinstace().getVideo_4();
                String realUrl = requestUtp(videoUrl);
                playAlbumController.startPlayCloud(realUrl);
                LogTag.e("原画 real url:" + realUrl);

            }
        }
    };

    /**
     * Rebuilds the quality popup from current state and runs on every initProgress. Each option
     * shows only if its CloudBeanNew URL is non-empty; TextUtils.isEmpty treats null and "" alike.
     * The stored level chooses the highlighted option and the Hd label. A stored level outside 0–3
     * leaves colors and label as they were. Listeners are re-attached each time, replacing any
     * earlier ones.
     */
    private void initHighOrLow() {
        boolean hasHd = playAlbumController.hasHd;
        boolean hasStandard = playAlbumController.hasStandard;//是否有标清
        int playLevel = PreferencesManager.getInstance().getPlayLevel();
        String playNormal_zh = PreferencesManager.getInstance().getPlayNormal_zh();
        String playLow_zh = PreferencesManager.getInstance().getPlayLow_zh();

        fullPlayControllerHd.setEnabled(true);
        fullPlayControllerLowText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_1()) ? View.GONE : View.VISIBLE);
        fullPlayControllerHighText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_2()) ? View.GONE : View.VISIBLE);
        fullPlayControllerLowText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_1()) ? View.GONE: View.VISIBLE);
        fullPlayControllerSuperHighText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_3()) ? View.GONE: View.VISIBLE);
        fullPlayControllerLowText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_1()) ? View.GONE: View.VISIBLE);
        fullPlayControllerOriginalHighText.setVisibility(TextUtils.isEmpty(CloudBeanNew._getinstace().getVideo_4()) ? View.GONE: View.VISIBLE);
        fullPlayControllerHd.setOnClickListener(lowOrHighClick);
        
        // Only the low and high labels come from preferences. The super-high and original option
        // labels keep their layout text, which the level 3 and 2 listeners later copy onto the Hd
        // button.
        fullPlayControllerHighText.setText(playNormal_zh);
        fullPlayControllerLowText.setText(playLow_zh);

        if (playLevel == 1) {
            fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_high_bg);
            fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
            fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerHd.setText(playNormal_zh);
        } else if (playLevel == 0) {
            fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
            fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
            fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerHd.setText(playLow_zh);
        } else if (playLevel == 3) {
            fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
            fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
            fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerHd.setText("超清");
        } else if (playLevel == 2) {
            fullPlayControllerLowOrHigh.setBackgroundResource(R.drawable.letv_pl_player_low_bg);
            fullPlayControllerLowText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerSuperHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ffadadad));
            fullPlayControllerOriginalHighText.setTextColor(playAlbumController.getActivity().getResources().getColor(R.color.letv_color_ff00a0e9));
            fullPlayControllerHd.setText("原画");
        }

        fullPlayControllerLowText.setOnClickListener(play_low_listener);
        fullPlayControllerHighText.setOnClickListener(play_high_listener);
        fullPlayControllerSuperHighText.setOnClickListener(play_super_high_listener);
        fullPlayControllerOriginalHighText.setOnClickListener(play_original_listener);

        // In launch mode 0, Hd visibility is left as initState set it, which depends on the second
        // CloudBeanNew URL. All other modes force the button visible here.
        if (playAlbumController.getLaunchMode() != 0) {
            fullPlayControllerHd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies per-launch-mode setup once, from findFullView. Every handled mode hides both side
     * columns, shields the popup and bottom bar from touches, attaches the volume listener, and
     * disables the progress bar until initProgress enables it. The modes differ in the back action
     * and in how the Hd button is shown. A launch mode other than 0–3 sets none of this, including
     * no back listener.
     */
    private void initState() {
        switch (playAlbumController.getLaunchMode()) {
        case 0:

            fullPlayControllerLeft.setVisibility(View.GONE);
            fullPlayControllerRight.setVisibility(View.GONE);
            fullPlayControllerLowOrHigh.setOnTouchListener(shieldTouchListener);
            // Measures the popup with an unspecified spec so it has measured dimensions before
            // lowOrHighClick first positions it.
            fullPlayControllerLowOrHigh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // In mode 0 the Hd button is shown only when the second CloudBeanNew URL is non-null
            // and non-empty. The title is set only when a non-empty video name exists.
            if (CloudBeanNew._getinstace().getVideo_2() != null && !CloudBeanNew._getinstace().getVideo_2().equals("")) {
                fullPlayControllerHd.setVisibility(View.VISIBLE);
            } else {
                fullPlayControllerHd.setVisibility(View.GONE);
            }
            
    		if (null != CloudBeanNew._getinstace().getVideoName() && !CloudBeanNew._getinstace().getVideoName().equals("")) {
    			fullPlayControllerTitle.setText(CloudBeanNew._getinstace().getVideoName());
    		}
            
            fullPlayControllerBack.setOnClickListener(backClick);
            fullPlayControllerSoundSeekbar.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
            fullPlayControllerBottom.setOnTouchListener(shieldTouchListener);
            fullPlayControllerSeekbar.setEnabled(false);
            break;
        case 1:

            fullPlayControllerLeft.setVisibility(View.GONE);
            fullPlayControllerRight.setVisibility(View.GONE);
            fullPlayControllerBack.setOnClickListener(fullClick);
            fullPlayControllerLowOrHigh.setOnTouchListener(shieldTouchListener);
            fullPlayControllerLowOrHigh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Modes 1–3 label the Hd button from the stored level right away. Mode 0 gets its
            // label later, in initHighOrLow.
            fullPlayControllerHd.setText(getPlayLevelText());
            fullPlayControllerHd.setVisibility(View.VISIBLE);
            fullPlayControllerSoundSeekbar.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
            fullPlayControllerBottom.setOnTouchListener(shieldTouchListener);
            fullPlayControllerSeekbar.setEnabled(false);
            break;
        case 2:
            fullPlayControllerLeft.setVisibility(View.GONE);
            fullPlayControllerRight.setVisibility(View.GONE);
            fullPlayControllerBack.setOnClickListener(backClick);
            fullPlayControllerLowOrHigh.setOnTouchListener(shieldTouchListener);
            fullPlayControllerLowOrHigh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fullPlayControllerHd.setText(getPlayLevelText());
            fullPlayControllerHd.setVisibility(View.VISIBLE);
            fullPlayControllerSoundSeekbar.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
            fullPlayControllerBottom.setOnTouchListener(shieldTouchListener);
            fullPlayControllerSeekbar.setEnabled(false);
            break;
        case 3:
            fullPlayControllerLeft.setVisibility(View.GONE);
            fullPlayControllerRight.setVisibility(View.GONE);
            fullPlayControllerBack.setOnClickListener(backClick);
            fullPlayControllerLowOrHigh.setOnTouchListener(shieldTouchListener);
            fullPlayControllerLowOrHigh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fullPlayControllerHd.setText(getPlayLevelText());
            fullPlayControllerHd.setVisibility(View.VISIBLE);
            fullPlayControllerSoundSeekbar.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
            fullPlayControllerBottom.setOnTouchListener(shieldTouchListener);
            fullPlayControllerSeekbar.setEnabled(false);
            break;
        }
    };

    /**
     * Appends two fixed query parameters. The suffix starts with '&', so videoUrl is expected to
     * already carry a query string; a null videoUrl becomes the text "null" followed by the
     * suffix. The request goes through PlayUrl with PlayUtils.mUtp, and getPlay's result is
     * returned unchanged.
     */
    final String requestUtp(String videoUrl) {
        String url = videoUrl + "&format=2&expect=3";
        LogTag.e("request utp:" + url);
        String response = new PlayUrl(PlayUtils.mUtp, url, "", "").getPlay();
        LogTag.e("utp response realurl :" + response);
        return response;
    }

    /**
     * Does nothing while the show flag is false. Removing the pending message first restarts the
     * countdown instead of stacking a second one. For example, taps at 0 s and 2 s hide the
     * overlay at 5 s, not at 3 s.
     */
    final void startHandlerHide() {
        if (isShow()) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * Cancels any pending auto-hide without changing visibility.
     */
    final void stopHandlerHide() {
        handler.removeMessages(1);
    }

    /**
     * Places each skip marker in proportion to the video: margin = time × screenWidth /
     * totalDuration. For example, bTime 90 with a duration of 2700 on a 1080-px screen gives 36
     * px. bTime, eTime and the duration must share a unit. A marker is hidden when its time is not
     * positive or skipping is turned off.
     */
    private void updateSkipState() {

        if (null == fullPlayControllerBegin || null == fullPlayControllerEnd) {
            return;
        }
        if (PreferencesManager.getInstance().isSkip()) {
            long bTime = playAlbumController.bTime;
            long eTime = playAlbumController.eTime;

            // 设置片头
            if (bTime > 0) {
                // Multiplying by 1.0 makes the division a double. A zero total duration therefore
                // gives infinity, which the int cast turns into Integer.MAX_VALUE instead of
                // throwing.
                int margin_left = (int) (bTime * UIs.getScreenWidth() * 1.0 / playAlbumController.playRecord.getTotalDuration());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fullPlayControllerBegin.getLayoutParams();
                lp.leftMargin = margin_left;
                fullPlayControllerBegin.setLayoutParams(lp);

                fullPlayControllerBegin.setVisibility(View.VISIBLE);
            } else {
                fullPlayControllerBegin.setVisibility(View.GONE);
            }
            // 设置片尾
            if (eTime > 0) {
                int margin_left = (int) (UIs.getScreenWidth() * eTime * 1.0 / playAlbumController.playRecord.getTotalDuration());
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fullPlayControllerEnd.getLayoutParams();
                lp.leftMargin = margin_left;
                fullPlayControllerEnd.setLayoutParams(lp);

                fullPlayControllerEnd.setVisibility(View.VISIBLE);
            } else {
                fullPlayControllerEnd.setVisibility(View.GONE);
            }
        } else {
            fullPlayControllerBegin.setVisibility(View.GONE);
            fullPlayControllerEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the transport controls into a dead state. It removes the play, forward and rewind
     * listeners, hides the skip markers, detaches and disables the progress bar, and zeroes it.
     * star() re-attaches the buttons and initProgress re-enables the bar. format() calls this
     * first.
     */
    @Override
    public void Inoperable() {
        fullPlayControllerPlay.setOnClickListener(null);
        fullPlayControllerPlay.setImageResource(R.drawable.letv_pl_play_controller_play_btn_selected);
        fullPlayControllerForward.setOnClickListener(null);
        fullPlayControllerRewind.setOnClickListener(null);
        fullPlayControllerBegin.setVisibility(View.GONE);
        fullPlayControllerEnd.setVisibility(View.GONE);
        fullPlayControllerSeekbar.setOnSeekBarChangeListener(null);
        fullPlayControllerSeekbar.setEnabled(false);
        fullPlayControllerSeekbar.setProgress(0);
        fullPlayControllerSeekbar.setSecondaryProgress(0);
    }

    /**
     * Sets root visibility directly, without touching the show flag or the auto-hide timer. A
     * pending hide message can still close the overlay after this shows it.
     */
    public void LockHideLayout(boolean flag)
	{
		if(flag)
		{
			fullPlayControllerLayoutt.setVisibility(View.VISIBLE);
		}else
		{
			fullPlayControllerLayoutt.setVisibility(View.GONE);
		}
	}
    
    /**
     * A null album disables the favorite button through favorite(2). Otherwise the introduction
     * panel is rebuilt for the current album.
     */
    @Override
    public void albumChange(AlbumNew album) {
        if (album == null) {
            favorite(2);
        } else {
            this.initIntroduction();
        }
    }

    /**
     * Integer division sets the thresholds. With maxVolume 15: 10 or more shows three bars, 5–9
     * two, 1–4 one, 0 none. When maxVolume is below 3 both thresholds are 0, so every progress
     * value shows three bars.
     */
    public void changeSoundState(int progress, int maxVolume) {
        if (null != fullPlayControllerSoundIcon) {
            if (progress >= maxVolume / 3 * 2) {
                fullPlayControllerSoundIcon.setImageResource(R.drawable.letv_pl_sound_three);
            } else if (progress >= maxVolume / 3) {
                fullPlayControllerSoundIcon.setImageResource(R.drawable.letv_pl_sound_two);
            } else if (progress > 0) {
                fullPlayControllerSoundIcon.setImageResource(R.drawable.letv_pl_sound_one);
            } else {
                fullPlayControllerSoundIcon.setImageResource(R.drawable.letv_pl_sound_zero);
            }
        }
    }

    /**
     * Drops the adapters, removes the child views of the three list views, and hides all three.
     * None of them is shown again until something else repopulates them.
     */
    public void clearVideos() {
        this.listAdapter = null;
        this.gridAdapter = null;
        videosExpandableListView.removeAllViewsInLayout();
        videoListView.removeAllViewsInLayout();
        videoGridView.removeAllViewsInLayout();
        videosExpandableListView.setVisibility(View.GONE);
        videoListView.setVisibility(View.GONE);
        videoGridView.setVisibility(View.GONE);
    }

    /**
     * The auto-hide handler calls this with false. It acts only while the show flag is set, so it
     * cannot reveal an overlay that hide() turned off.
     */
    @Override
    public void clickShowAndHide(boolean display) {
        if (isShow()) {
            if (display) {
            	fullPlayControllerLayoutt.setVisibility(View.VISIBLE);
                startHandlerHide();
            } else {
            	fullPlayControllerLayoutt.setVisibility(View.GONE);
                stopHandlerHide();
            }
        }
    }

    /**
     * Toggles the overlay and returns true only when it became visible. Hiding also cancels the
     * countdown and closes the content panel with both tabs deselected. When the show flag is
     * false, nothing changes and it returns false.
     */
    @Override
    public boolean clickShowAndHide() {
        if (isShow()){
            if(fullPlayControllerLayoutt.getVisibility()== View.VISIBLE){
            	fullPlayControllerLayoutt.setVisibility(View.GONE);
                stopHandlerHide();
                if(fullPlayControllerRightContent.getVisibility()==View.VISIBLE){
                    fullPlayControllerRightContent.setVisibility(View.GONE);
                    fullPlayControllerRightContentIntroduction.setVisibility(View.GONE);
                    fullPlayControllerRightContentVideos.setVisibility(View.GONE);
                    fullPlayControllerRightBarIntroduction.setSelected(false);
                    fullPlayControllerRightBarVideos.setSelected(false);
                }
                return false;
            }else{
            	fullPlayControllerLayoutt.setVisibility(View.VISIBLE);
                startHandlerHide();
                return true;
            }
        }
        return false;
    }

    @Override
    public void closeDownload() {

    }

    /**
     * 0 enables the download button. 1 shows the already-downloaded state, and 2 the disabled
     * icon; both remove the listener so taps do nothing. Any other type changes nothing.
     */
    @Override
    public void download(int type) {
        if (type == 0) {
            fullPlayControllerDownloadImg.setImageResource(R.drawable.letv_pl_play_controller_download);
            fullPlayControllerDownloadText.setText("下载");
            fullPlayControllerDownload.setOnClickListener(downloadClick);
        } else if (type == 1) {
            fullPlayControllerDownloadImg.setImageResource(R.drawable.letv_pl_play_controller_download_selected);
            fullPlayControllerDownloadText.setText("已下载");
            fullPlayControllerDownload.setOnClickListener(null);
        } else if (type == 2) {
            fullPlayControllerDownloadImg.setImageResource(R.drawable.letv_pl_play_controller_download_disable);
            fullPlayControllerDownloadText.setText("下载");
            fullPlayControllerDownload.setOnClickListener(null);
        }
    }

    /**
     * 0 shows the normal icon and a tap adds a favorite. 1 shows the selected icon and a tap
     * removes it. 2 removes the listener. Other values are ignored.
     */
    @Override
    public void favorite(int type) {
        if (type == 0) {
            fullPlayControllerFavoriteImg.setImageResource(R.drawable.letv_pl_play_controller_collect);
            fullPlayControllerFavorite.setOnClickListener(favoriteClick);
        } else if (type == 1) {
            fullPlayControllerFavoriteImg.setImageResource(R.drawable.letv_pl_play_controller_collect_selected);
            fullPlayControllerFavorite.setOnClickListener(cancelFavoriteClick);
        } else if (type == 2) {
            fullPlayControllerFavoriteImg.setImageResource(R.drawable.letv_pl_play_controller_collect_normal);
            fullPlayControllerFavorite.setOnClickListener(null);
        }
    }

    /**
     * Resets the overlay to a blank state between videos: controls disabled, introduction cleared,
     * episode views emptied.
     */
    @Override
    public void format() {
        Inoperable();
        IntroductionBuilder.clear(fullPlayControllerRightContentIntroduction);
        clearVideos();
    }

    /**
     * Maps the stored level to the label shown on the Hd button. Levels 0, 1 and 3 read their
     * labels from preferences and level 2 uses a fixed string. Any other level returns an empty
     * string.
     */
    public String getPlayLevelText(){
        String text="";
        switch (PreferencesManager.getInstance().getPlayLevel()) {
        case 0:
            text=PreferencesManager.getInstance().getPlayLow_zh();
            break;
        case 1:
            text=PreferencesManager.getInstance().getPlayNormal_zh();
            break;
        case 2:
            text="原画";
            break;
        case 3:
            text=PreferencesManager.getInstance().getPlayHigh_zh();
            break;
        }
        return text;
    }
    
    /**
     * Clearing the show flag makes startHandlerHide and both clickShowAndHide variants no-ops
     * until show() runs again.
     */
    @Override
    public void hide() {
        setShow(false);
        fullPlayControllerLayoutt.setVisibility(View.GONE);
        stopHandlerHide();
        if(fullPlayControllerRightContent.getVisibility()==View.VISIBLE){
            fullPlayControllerRightContent.setVisibility(View.GONE);
            fullPlayControllerRightContentIntroduction.setVisibility(View.GONE);
            fullPlayControllerRightContentVideos.setVisibility(View.GONE);
            fullPlayControllerRightBarIntroduction.setSelected(false);
            fullPlayControllerRightBarVideos.setSelected(false);
        }
    }

    /**
     * Hides the same way as hide() but leaves the show flag set, so a later toggle can bring the
     * overlay back.
     */
    public void hideNoState() {
        fullPlayControllerLayoutt.setVisibility(View.GONE);
        stopHandlerHide();
        if(fullPlayControllerRightContent.getVisibility()==View.VISIBLE){
            fullPlayControllerRightContent.setVisibility(View.GONE);
            fullPlayControllerRightContentIntroduction.setVisibility(View.GONE);
            fullPlayControllerRightContentVideos.setVisibility(View.GONE);
            fullPlayControllerRightBarIntroduction.setSelected(false);
            fullPlayControllerRightBarVideos.setSelected(false);
        }
    }

    /**
     * Only ever switches the button to the disabled state, when the video cannot be downloaded or
     * the store is not complete. The enabled state must come from a separate download(0) call.
     */
    @Override
    public void initDownload(AlbumNew album, Video video, boolean isStoreCompleted) {
        if (!video.canDownload() || !isStoreCompleted) {
            download(2);
        }
    }

    /**
     * Fills the introduction panel from the owner's album and only then arms the introduction tab.
     */
    @Override
    public void initIntroduction() {
        IntroductionBuilder.build(playAlbumController.getAlbum(), fullPlayControllerRightContentIntroduction);
        fullPlayControllerRightBarIntroduction.setOnClickListener(introductionBarClick);
    }

    /**
     * The only place that enables the progress bar after initState or Inoperable disabled it. Both
     * values are scaled by 1000 before LetvUtil.stringForTime formats them; for example, a max of
     * 2700 is passed as 2,700,000. updateProgress later moves the bar but never refreshes this
     * text.
     */
    @Override
    public void initProgress(int max, int progress, int secondaryProgress) {

        fullPlayControllerSeekbar.setMax(max);
        fullPlayControllerSeekbar.setProgress(progress);
        fullPlayControllerSeekbar.setSecondaryProgress(secondaryProgress);
        fullPlayControllerProgressText.setText(LetvUtil.stringForTime(progress * 1000) + " / " + LetvUtil.stringForTime(max * 1000));

        // Skip markers and quality labels are refreshed here, so they match the new duration and
        // the CloudBeanNew URLs for this video.
        updateSkipState();
        // 设置画质文字
        initHighOrLow();

        // The listener is attached after the setProgress calls above. Those calls are not
        // user-originated anyway, so even a listener left from an earlier call does not seek.
        fullPlayControllerSeekbar.setOnSeekBarChangeListener(playSeekBarChangeListener);
        fullPlayControllerSeekbar.setEnabled(true);
        	
    }

    @Override
    public void initVideos() {

    }

    /**
     * Makes the icon visible on the first report. Only BATTERY_STATUS_CHARGING counts as charging,
     * and any other status shows a level icon. Level icons step every 20: 80+ → 5, 60–79 → 4,
     * 40–59 → 3, 20–39 → 2, 0–19 → 1. For example, 55 gives icon 3. A negative level leaves the
     * previous icon.
     */
    @Override
    public void onBatteryChange(int status, int level) {
        boolean isCharging = false;
        if (fullPlayControllerBattery.getVisibility() != View.VISIBLE) {
            fullPlayControllerBattery.setVisibility(View.VISIBLE);
        }

        switch (status) {
        case BatteryManager.BATTERY_STATUS_CHARGING:
            isCharging = true;
            break;
        }
        if (isCharging) {
            fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery_charge);
        } else {
            if (level >= 80) {
                fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery5);
            } else if (level >= 60) {
                fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery4);
            } else if (level >= 40) {
                fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery3);
            } else if (level >= 20) {
                fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery2);
            } else if (level >= 0) {
                fullPlayControllerBattery.setImageResource(R.drawable.letv_pl_battery1);
            }
        }
    }

    /**
     * Makes the icon visible, then picks a drawable for each of codes 0–3 from
     * NetWorkTypeUtils.getNetType. Codes −1, 4 and any other value keep whatever icon was already
     * set.
     */
    @Override
    public void onNetChange() {
        if (this.fullPlayControllerNet.getVisibility() != View.VISIBLE) {
        	fullPlayControllerNet.setVisibility(View.VISIBLE);
        }

        switch (NetWorkTypeUtils.getNetType()) {

        case -1:
            break;
        case 0:
        	fullPlayControllerNet.setImageResource(R.drawable.letv_pl_net_no);
            break;
        case 1:
        	fullPlayControllerNet.setImageResource(R.drawable.letv_pl_net_wifi);
            break;
        case 2:
        	fullPlayControllerNet.setImageResource(R.drawable.letv_pl_net_2g);
            break;
        case 3:
        	fullPlayControllerNet.setImageResource(R.drawable.letv_pl_net_3g);
            break;
        case 4:
            break;
        }
    }

    /**
     * Shows the current local time on a 24-hour clock, with each part passed through
     * LetvUtil.getStringTwo. For example, 9:05 passes "9" and "5".
     */
    @Override
    public void onTimeChange() {
        if (this.fullPlayControllerTime.getVisibility() != View.VISIBLE) {
        	fullPlayControllerTime.setVisibility(View.VISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        fullPlayControllerTime.setText(LetvUtil.getStringTwo(String.valueOf(hour)) + ":" + LetvUtil.getStringTwo(String.valueOf(minute)));
    }

    /**
     * The maximum is set before the progress because SeekBar clamps progress to its current max.
     * Setting the progress first could cut a new, larger value down to the old max.
     */
    @Override
    public void onVolumeChange(int maxVolume, int progress) {
    	fullPlayControllerSoundSeekbar.setMax(maxVolume);
    	fullPlayControllerSoundSeekbar.setProgress(progress);
        changeSoundState(progress, maxVolume);
    }

    /**
     * Called when playback pauses. It shows the play icon and arms playClick, which resumes
     * playback and restarts the countdown.
     */
    @Override
    public void pause() {

        fullPlayControllerPlay.setImageResource(R.drawable.letv_pl_play_controller_play_btn);
        fullPlayControllerPlay.setOnClickListener(playClick);
    }

    @Override
    public void setTitle(String title) {
        fullPlayControllerTitle.setText(title);
    }

    @Override
    public void share(int type) {}

    /**
     * Sets the show flag even while the owner is locked. The overlay appears and the countdown
     * starts only when it is not locked.
     */
    @Override
    public void show() {
        setShow(true);
        if (!playAlbumController.isLock()) {
            fullPlayControllerLayoutt.setVisibility(View.VISIBLE);
            startHandlerHide();
        }
    }

    /**
     * Called when playback starts. It shows the pause icon and restores the pause, forward and
     * rewind listeners that Inoperable removed.
     */
    @Override
    public void star() {
        fullPlayControllerPlay.setImageResource(R.drawable.letv_pl_play_controller_pause_btn);
        fullPlayControllerPlay.setOnClickListener(pauseClick);
        fullPlayControllerForward.setOnClickListener(forwardClick);
        fullPlayControllerRewind.setOnClickListener(rewindClick);
    }

    /**
     * Moves the bar only. The listener, enabled state and time label stay as initProgress left
     * them.
     */
    @Override
    public void updateProgress(int progress, int secondaryProgress) {
        fullPlayControllerSeekbar.setProgress(progress);
        fullPlayControllerSeekbar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * A null video clears the title and disables download without touching its label. Otherwise it
     * sets the title from the video's name and picks share type 2 for paid videos and 0 for
     * others.
     */
    @Override
    public void videoChange(AlbumNew album, Video video) {
        if (video == null) {
            fullPlayControllerTitle.setText(null);
            fullPlayControllerDownloadImg.setImageResource(R.drawable.letv_pl_play_controller_download_disable);
            fullPlayControllerDownload.setOnClickListener(null);
        } else {
            fullPlayControllerTitle.setText(video.getNameCn());

            if (video.needPay()) {
                share(2);
            } else {
                share(0);
            }
        }
    }

}
