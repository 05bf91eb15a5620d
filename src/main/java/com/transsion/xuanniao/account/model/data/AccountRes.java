/*
 * Account profile data decoded from JSON by Gson using the field names, with helpers that default
 * the gender, map it to an older code scheme and test for contact details.
 */
package com.transsion.xuanniao.account.model.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AccountRes extends BaseEncryptRes {

    /**
     * Both the lower-case and camel-case JSON keys are accepted for username and nickname.
     */
    @SerializedName(value = "username", alternate = {"userName"})
    public String username;
    @SerializedName(value = "nickname", alternate = {"nickName"})
    public String nickname;
    public String phone;
    public String email;
    public String avatarUrl;
    /**
     * Kept private and boxed, so an absent gender is null until getGender replaces it.
     */
    private Integer gender;
    public String birthday;
    public String country;
    public String state;
    public String city;
    public String profession;
    public String fullName;
    public String signature;
    public boolean existPassword;
    public boolean haveAddress;
    public boolean states;
    public String openId;
    public String xuanniaoId;
    public String uniqueId;
    public String base64Avatar;
    public String countryCode;
    public String countryName;
    public int usernameModifyRemainTimes;

    /**
     * A missing gender is stored as 0 on first read, so later reads and getOlderGender see 0
     * rather than null.
     */
    public Integer getGender() {
        if (gender == null) {
            gender = 0;
        }
        return gender;
    }

    /**
     * Maps 2 to 1 and 1 to 0; every other value, such as 0 or 3, passes through unchanged, so
     * inputs 1 and 0 both give 0.
     */
    public int getOlderGender() {
        int gender = getGender();
        if (gender == 2) {
            return 1;
        } else if (gender == 1) {
            return 0;
        } else {
            return gender;
        }
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public boolean havePhoneOrEmail() {
        // True if phone or email is non-empty; null and "" both count as absent.
        return !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(email);
    }
}
