/*
 * Parcelable.Creator for PhotoInfoModel: createFromParcel rebuilds an instance through the Parcel
 * constructor, and newArray returns an array of the requested size with every slot null.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoInfoModel$1 implements Parcelable.Creator<PhotoInfoModel> {
	public PhotoInfoModel createModel(Parcel parcel) {
		return new PhotoInfoModel(parcel);
	}

	@Override
	public PhotoInfoModel createFromParcel(Parcel parcel) {
		return createModel(parcel);
	}

	@Override
	public PhotoInfoModel[] newArray(int size) {
		return createArray(size);
	}

	public PhotoInfoModel[] createArray(int size) {
		return new PhotoInfoModel[size];
	}
}
