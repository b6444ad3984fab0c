package com.meltavex.teach.teacher.fragment.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One local media album, passed between components as a Parcelable.
 */
public class AlbumItem implements Parcelable {
    public String albumId;// id
    public String title;// 相册标题
    public String folderPath;//相册文件夹路径
    public int mediaType;// 相册类型 图片和视频
    public String coverPath;// 相册封面图片

    public int imageCount;
    public int selectedCount;

    public ArrayList imagePaths;

    public AlbumItem(String id, String title, String path, int mediaType,
                     String coverPath, int imageCount) {
        this.albumId = id;
        this.title = title;
        this.folderPath = path;
        this.mediaType = mediaType;
        this.coverPath = coverPath;
        this.imageCount = imageCount;
        // New albums start with no selections, and imagePaths is empty rather than null.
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
        // Never drops below zero. A decrement at zero is ignored.
        if (this.selectedCount > 0) this.selectedCount -= 1;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.albumId);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.folderPath);
        paramParcel.writeInt(this.mediaType);
        paramParcel.writeString(this.coverPath);
        paramParcel.writeInt(this.imageCount);
        paramParcel.writeInt(this.selectedCount);
        // writeStringList treats each element as a String, so imagePaths must hold only Strings.
        paramParcel.writeStringList(this.imagePaths);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public final AlbumItem createFromParcel(Parcel paramParcel) {
            return new AlbumItem(paramParcel);
        }

        public final AlbumItem[] createArray(int paramInt) {
            return new AlbumItem[paramInt];
        }

        @Override
        public Object[] newArray(int paramInt) {
            return createArray(paramInt);
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them. imagePaths is rebuilt as a new
     * list.
     */
    public AlbumItem(Parcel paramParcel) {
        this.albumId = paramParcel.readString();
        this.title = paramParcel.readString();
        this.folderPath = paramParcel.readString();
        this.mediaType = paramParcel.readInt();
        this.coverPath = paramParcel.readString();
        this.imageCount = paramParcel.readInt();
        this.selectedCount = paramParcel.readInt();
        this.imagePaths = new ArrayList();
        paramParcel.readStringList(this.imagePaths);
    }
}
