// Stand-in for com.letv.android.sdk.play.BasePlayController of the Letv video SDK (not served by
// any registry): the base of the player's control layers (half screen, full screen). It keeps
// whether the layer is shown; the player calls the abstract methods as playback, album, network,
// battery and volume change.
package com.letv.android.sdk.play;

import com.letv.android.sdk.bean.AlbumNew;
import com.letv.android.sdk.bean.Video;

public abstract class BasePlayController {
    private boolean show;
    private boolean favorite;

    public BasePlayController() {
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** The user added (true) or removed (false) the album as a favourite; the button follows. */
    public void favorite(boolean isFavorite) {
        favorite = isFavorite;
        favorite(isFavorite ? 1 : 0);
    }

    /** Puts the controls into a state where nothing can be played. */
    public abstract void Inoperable();

    public abstract void albumChange(AlbumNew album);

    public abstract void videoChange(AlbumNew album, Video video);

    public abstract void clickShowAndHide(boolean display);

    public abstract boolean clickShowAndHide();

    public abstract void show();

    public abstract void hide();

    public abstract void closeDownload();

    /** 0 download possible, 1 downloaded, 2 not possible. */
    public abstract void download(int type);

    /** 0 not a favourite, 1 a favourite, 2 favourites not possible. */
    public abstract void favorite(int type);

    public abstract void share(int type);

    public abstract void format();

    public abstract void initDownload(AlbumNew album, Video video, boolean isStoreCompleted);

    public abstract void initIntroduction();

    public abstract void initVideos();

    public abstract void initProgress(int max, int progress, int secondaryProgress);

    public abstract void updateProgress(int progress, int secondaryProgress);

    public abstract void onBatteryChange(int status, int level);

    public abstract void onNetChange();

    public abstract void onTimeChange();

    public abstract void onVolumeChange(int maxVolume, int progress);

    public abstract void setTitle(String title);

    /** Playback started. */
    public abstract void star();

    public abstract void pause();
}
