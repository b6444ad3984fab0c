package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One teaching district of the teacher's profile. The profile reads districtCode and
 * districtDetailName from the server's "teachScopeAddress" entries; the district editor fills
 * districtName from the chooser's address parts joined with "-". The list travels between the
 * profile editor and the district editor as a parcelable list, and stays in the serializable
 * TeacherProfile.
 */
public class TeachDistrictMode implements Parcelable, Serializable {
	public String districtCode;
	public String districtName;
	public String districtDetailName;

	public TeachDistrictMode() {
	}

	public TeachDistrictMode(Parcel in) {
		districtCode = in.readString();
		districtName = in.readString();
		districtDetailName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order must match the read order in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(districtCode);
		dest.writeString(districtName);
		dest.writeString(districtDetailName);
	}

	public static final Parcelable.Creator<TeachDistrictMode> CREATOR = new Parcelable.Creator<TeachDistrictMode>() {
		@Override
		public TeachDistrictMode createFromParcel(Parcel in) {
			return new TeachDistrictMode(in);
		}

		@Override
		public TeachDistrictMode[] newArray(int size) {
			return new TeachDistrictMode[size];
		}
	};
}
