/*
 * Carries a teacher's certification record, filled from a server JSON object by parseJson or from
 * a Parcel by the Parcel constructor, and written out by writeToParcel. The Parcel constructor and
 * writeToParcel must keep the same field order. The nested annotation types pair each status code
 * from 0 to 3 with its display text, which getAuthStatusText looks up.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import com.meltavex.teach.teacher.json.JsonObject;

/**
 * 老师认证信息
 * 
 */
public class TeacherAuthInfo implements Parcelable {
	/**
	 * 老师id
	 */
	public long teacherId;
	/**
	 * 认证id
	 */
	public long authId;
	/**
	 * 证件照地址列表
	 */
	public String authUrls;
	/**
	 * 证件照类型
	 */
	public int authMethod;
	/**
	 * 认证状态 0待上传 1待认证 2已认证 3认证失败
	 */
	public int authStatus;
	/**
	 * 认证方式名称
	 */
	public String authMethodName;
	/**
	 * 认证状态中文名称
	 */
	public String authStatusName;
	/**
	 * 附加信息
	 */
	public String additionalInfo;
	/**
	 * 认证类型名称
	 */
	public String authName;
	/**
	 * 版本号
	 */
	public int version;

	/**
	 * 老师姓名
	 */
	public String teacherName;

	/**
	 * 身份证号
	 */
	public String identityCard;

	public TeacherAuthInfo() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes: two longs, a string, two ints, four
	 * strings, an int, then two strings. Changing the order on one side only puts values into the
	 * wrong fields.
	 */
	public TeacherAuthInfo(Parcel source) {
		teacherId = source.readLong();
		authId = source.readLong();
		authUrls = source.readString();
		authMethod = source.readInt();
		authStatus = source.readInt();
		authMethodName = source.readString();
		authStatusName = source.readString();
		additionalInfo = source.readString();
		authName = source.readString();
		version = source.readInt();
		teacherName = source.readString();
		identityCard = source.readString();
	}

	/**
	 * A null object leaves every field as it was. When authMethod or authStatus is missing it
	 * becomes -1, which getAuthStatusText turns into "". version is not set here, so it keeps its
	 * earlier value, 0 on a new object.
	 */
	public void parseJson(JsonObject json) {
		if (json != null) {
			teacherId = json.getNum("teacherId");
			authId = json.getNum("authId");
			authUrls = json.getString("authUrls");
			authMethod = (int) json.getNum("authMethod", -1L);
			authMethodName = json.getString("authMethodName");
			additionalInfo = json.getString("additionalInfo");
			authStatus = (int) json.getNum("authStatus", -1L);
			authStatusName = json.getString("authStatusName");
			teacherName = json.getString("teacherName");
			identityCard = json.getString("identityCard");
			authName = json.getString("authName");
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(teacherId);
		dest.writeLong(authId);
		dest.writeString(authUrls);
		dest.writeInt(authMethod);
		dest.writeInt(authStatus);
		dest.writeString(authMethodName);
		dest.writeString(authStatusName);
		dest.writeString(additionalInfo);
		dest.writeString(authName);
		dest.writeInt(version);
		dest.writeString(teacherName);
		dest.writeString(identityCard);
	}

	/* 认证状态名称 */
	@StringDef({ AuthStatusName.PENDING_UPLOAD, AuthStatusName.PENDING_AUTH,
			AuthStatusName.AUTHED, AuthStatusName.AUTH_FAILD })
	public @interface AuthStatusName {
		String PENDING_UPLOAD = "待上传";
		String PENDING_AUTH = "待认证";
		String AUTHED = "已认证";
		String AUTH_FAILD = "认证失败";
	}

	/* 认证状态 0待上传 1待认证 2已认证 3认证失败 */
	@IntDef({ AuthStatus.PENDING_UPLOAD, AuthStatus.PENDING_AUTH,
			AuthStatus.AUTHED, AuthStatus.AUTH_FAILD })
	public @interface AuthStatus {
		int PENDING_UPLOAD = 0;
		int PENDING_AUTH = 1;
		int AUTHED = 2;
		int AUTH_FAILD = 3;
	}

	/* 认证方式 */
	public @interface AuthMethod {
	}

	/**
	 * Maps a status code to its display name. Example: 2 gives "已认证", while -1 (the parseJson
	 * default) or any code above 3 gives an empty string.
	 */
	public static String getAuthStatusText(int authStatus) {
		String authStatusText;
		switch (authStatus) {
		case AuthStatus.PENDING_UPLOAD:
			authStatusText = AuthStatusName.PENDING_UPLOAD;
			break;
		case AuthStatus.PENDING_AUTH:
			authStatusText = AuthStatusName.PENDING_AUTH;
			break;
		case AuthStatus.AUTHED:
			authStatusText = AuthStatusName.AUTHED;
			break;
		case AuthStatus.AUTH_FAILD:
			authStatusText = AuthStatusName.AUTH_FAILD;
			break;
		default:
			authStatusText = "";
			break;
		}
		return authStatusText;
	}

	/**
	 * Android rebuilds instances from a Parcel through createFromParcel, which hands the Parcel to
	 * the matching constructor.
	 */
	public static Creator CREATOR = new Creator() {

		@Override
		public TeacherAuthInfo[] newArray(int size) {
			return null;
		}

		@Override
		public TeacherAuthInfo createFromParcel(Parcel source) {

			return new TeacherAuthInfo(source);
		}
	};
}
