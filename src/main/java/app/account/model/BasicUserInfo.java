package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import logging.AppLogger;

import org.json.JSONObject;

/**
 * Nickname, user name and avatar URL, parceled as three strings in that order.
 */
public class BasicUserInfo implements Parcelable {

	public static final Parcelable.Creator<BasicUserInfo> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new BasicUserInfo(parcel);
		}
		@Override
		public final Object[] newArray(int size) {
			return new BasicUserInfo[size];
		}
	};
	/**
	 * 昵称
	 */
	public String nickName;
	/**
	 * 用户名
	 */
	public String userName;
	/**
	 * 头像URL
	 */
	public String avatarUrl;

	public BasicUserInfo() {

	}

	/**
	 * Must read in the order writeToParcel writes: nickName, userName, avatarUrl.
	 */
	public BasicUserInfo(Parcel parcel) {
		this.nickName = parcel.readString();
		this.userName = parcel.readString();
		this.avatarUrl = parcel.readString();
	}
	/**
	 * Reads the camelCase keys "nickName" and "userName", and a missing key gives "". On a parse
	 * failure the error is logged and all fields stay null.
	 */
	public BasicUserInfo(String json) {
		try {
			final JSONObject object = new JSONObject(json);

			this.nickName = object.optString("nickName");
			this.userName = object.optString("userName");
			this.avatarUrl = object.optString("avatarUrl");
		} catch (Exception e) {
			AppLogger.INSTANCE.error(Log.getStackTraceString(e));
		}
	}

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation.
	 *
	 * @return a bitmask indicating the set of special object types marshaled by
	 * the Parcelable.
	 */
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param dest  The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written.
	 *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickName);
		dest.writeString(userName);
		dest.writeString(avatarUrl);
	}
}
