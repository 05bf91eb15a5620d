/*
 * Extends the three basic user fields with sixteen more, and fills all of them from either a JSON
 * string or a Parcel. Both Parcel directions are handled here in full, so writeToParcel and this
 * class's CREATOR round-trip all nineteen values. The JSON constructor maps server keys onto
 * fields and never throws. Bad input leaves the fields at their defaults.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import logging.AppLogger;

import org.json.JSONObject;

public final class UserProfile extends BasicUserInfo {

	/**
	 * Hides BasicUserInfo.CREATOR, so unparceling through UserProfile yields a UserProfile built
	 * by the Parcel constructor below rather than a three-field base object.
	 */
	public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object createFromParcel(Parcel parcel) {
			return new UserProfile(parcel);
		}
		@Override
		public final Object[] newArray(int size) {
			return new UserProfile[size];
		}
	};
	/**
	 * 手机号
	 */
	public String phone;
	/**
	 * 生日
	 */
	public String birthday;
	/**
	 * 性别
	 */
	public int gender;
	/**
	 * 地址省
	 */
	public String state;
	/**
	 * 地址市
	 */
	public String city;
	/**
	 * 国家
	 */
	public String country;
	/**
	 * 职业
	 */
	public String profession;
	/**
	 * 邮箱
	 */
	public String email;
	public boolean statesFlag;
	/**
	 * 是否设置密码
	 */
	public boolean hasPassword;
	/**
	 * 姓名
	 */
	public String fullName;
	/**
	 * 个性签名
	 */
	public String signature;
	/**
	 * 用户名剩余修改次数
	 */
	public int usernameModifyRemainTimes;
	/**
	 * 账号ID
	 */
	public String accountId;
	/**
	 * 是否设置地址
	 */
	public boolean hasAddress;
	/**
	 * 当前用户的openId
	 */
	public String openId;

	/**
	 * Reads the nineteen values in exactly the order and types that writeToParcel writes them. A
	 * change to either method must be mirrored in the other, or every later field is read from the
	 * wrong position.
	 */
	public UserProfile(Parcel parcel) {
		super();

		this.nickName = parcel.readString();
		this.userName = parcel.readString();
		this.avatarUrl = parcel.readString();
		this.phone = parcel.readString();
		this.birthday = parcel.readString();
		this.gender = parcel.readInt();
		this.state = parcel.readString();
		this.city = parcel.readString();
		this.country = parcel.readString();
		this.profession = parcel.readString();
		this.email = parcel.readString();
		this.statesFlag = (parcel.readByte() != 0);
		this.hasPassword = (parcel.readByte() != 0);
		this.fullName = parcel.readString();
		this.signature = parcel.readString();
		this.usernameModifyRemainTimes = parcel.readInt();
		this.accountId = parcel.readString();
		this.hasAddress = (parcel.readByte() != 0);
		this.openId = parcel.readString();
	}
	/**
	 * Reads the lowercase keys nickname and username, unlike the camel-case keys that
	 * BasicUserInfo(String) reads, so the same JSON can fill the two classes differently.
	 */
	public UserProfile(String json) {
		try {
			// Only this constructor can throw here. The opt calls return 0, false or an empty
			// string for missing or unconvertible keys instead of failing.
			final JSONObject object = new JSONObject(json);

			this.nickName = object.optString("nickname");
			this.userName = object.optString("username");
			this.avatarUrl = object.optString("avatarUrl");
			this.phone = object.optString("phone");
			this.birthday = object.optString("birthday");
			this.gender = object.optInt("gender");
			this.state = object.optString("state");
			this.city = object.optString("city");
			this.country = object.optString("country");
			this.profession = object.optString("profession");
			this.email = object.optString("email");
			// Keys and fields differ in name here and below: states fills statesFlag,
			// existPassword fills hasPassword, xuanniaoId fills accountId and haveAddress fills
			// hasAddress.
			this.statesFlag = object.optBoolean("states");
			this.hasPassword = object.optBoolean("existPassword");
			this.fullName = object.optString("fullName");
			this.signature = object.optString("signature");
			this.usernameModifyRemainTimes = object.optInt("usernameModifyRemainTimes");
			this.accountId = object.optString("xuanniaoId");
			this.hasAddress = object.optBoolean("haveAddress");
			this.openId = object.optString("openId");
		} catch (Exception e) {
			// Only the JSONObject constructor can throw, and it runs before any assignment, so on
			// failure every field keeps its Java default (null, 0 or false) and the error is only
			// logged.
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
	public final int describeContents() {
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
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickName);
		dest.writeString(userName);
		dest.writeString(avatarUrl);
		dest.writeString(phone);
		dest.writeString(birthday);
		dest.writeInt(gender);
		dest.writeString(state);
		dest.writeString(city);
		dest.writeString(country);
		dest.writeString(profession);
		dest.writeString(email);
		dest.writeByte((byte) (statesFlag ? 1 : 0));
		dest.writeByte((byte) (hasPassword ? 1 : 0));
		dest.writeString(fullName);
		dest.writeString(signature);
		dest.writeInt(usernameModifyRemainTimes);
		dest.writeString(accountId);
		dest.writeByte((byte) (hasAddress ? 1 : 0));
		dest.writeString(openId);
	}
}
