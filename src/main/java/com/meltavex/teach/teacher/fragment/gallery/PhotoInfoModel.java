/*
 * Photo entry that can be passed between components as a Parcelable. Identity rests on key alone,
 * which the two-argument constructor sets to the file path. So two entries with the same path but
 * different titles are equal and hash alike.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfoModel implements Parcelable {
	public String title;
	public String key;
	public String filePath;
	public String thumbnailPath;

	public PhotoInfoModel(String title, String filePath) {
		this.title = title;
		this.filePath = filePath;
		this.key = this.filePath;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		PhotoInfoModel photoInfoModel = (PhotoInfoModel)o;
		if (key == null) {
			if (photoInfoModel.key != null)
				return false;
		} else if (!key.equals(photoInfoModel.key))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, a null key gives 31 * 1 + 0 = 31.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order of title, filePath, key, thumbnailPath must match the read order in the
		// Parcel constructor.
		dest.writeString(title);
		dest.writeString(filePath);
		dest.writeString(key);
		dest.writeString(thumbnailPath);
	}
	
	public PhotoInfoModel(Parcel in) {
		title = in.readString();
		filePath = in.readString();
		key = in.readString();
		thumbnailPath = in.readString();
	}
	
	public static final Parcelable.Creator CREATOR = new PhotoInfoModel$1();
}
