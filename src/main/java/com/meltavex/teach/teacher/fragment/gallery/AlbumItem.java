/*
 * Describes one media album and moves it between components through a Parcel. writeToParcel and
 * the Parcel constructor must keep one field order: id, title, folder path, media type, cover
 * path, image count, selected count and the path list. selectedCount starts at 0 and changes only
 * through incrementSelected and decrementSelected, and it never goes below 0.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumItem implements Parcelable {
    public String albumId;// id
    public String title;// 相册标题
    public String folderPath;//相册文件夹路径
    public int mediaType;// 相册类型 图片和视频
    public String coverPath;// 相册封面图片

    public int imageCount;
    public int selectedCount;

    /**
     * Raw list written with writeStringList, so it must hold only Strings.
     */
    public ArrayList imagePaths;

    public AlbumItem(String id, String title, String path, int mediaType,
                     String coverPath, int imageCount) {
        this.albumId = id;
        this.title = title;
        this.folderPath = path;
        this.mediaType = mediaType;
        this.coverPath = coverPath;
        this.imageCount = imageCount;
        this.selectedCount = 0;

        this.imagePaths = new ArrayList();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void incrementSelected() {
        this.selectedCount += 1;
    }

    public final void decrementSelected() {
        // Stops at zero, so extra decrements have no effect.
        if (this.selectedCount > 0) this.selectedCount -= 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.albumId);
        dest.writeString(this.title);
        dest.writeString(this.folderPath);
        dest.writeInt(this.mediaType);
        dest.writeString(this.coverPath);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.selectedCount);
        dest.writeStringList(this.imagePaths);
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild items; newArray just
     * calls createArray.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final AlbumItem createFromParcel(Parcel source) {
            return new AlbumItem(source);
        }

        public final AlbumItem[] createArray(int size) {
            return new AlbumItem[size];
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };

    public AlbumItem(Parcel in) {
        this.albumId = in.readString();
        this.title = in.readString();
        this.folderPath = in.readString();
        this.mediaType = in.readInt();
        this.coverPath = in.readString();
        this.imageCount = in.readInt();
        this.selectedCount = in.readInt();
        // readStringList fills an existing list, so the list is created first.
        this.imagePaths = new ArrayList();
        in.readStringList(this.imagePaths);
    }
}
