/*
 * Holds one signed-in account's display fields (nick name, user name, avatar URL), its logged id
 * and a target app, and carries them between components as an Android Parcelable. Instances are
 * filled through the setters or rebuilt from a parcel by CREATOR, which reads the five strings
 * back in the order writeToParcel wrote them. isLogged treats the account as signed in only when a
 * logged id is present.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PalmLoggedInfo implements Parcelable {
    private String nickName;
    private String userName;
    private String avatarUrl;
    private String loggedId;
    private String targetApp;

    public PalmLoggedInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering either side would
     * silently swap values between fields.
     */
    public PalmLoggedInfo(Parcel source) {
        nickName = source.readString();
        userName = source.readString();
        avatarUrl = source.readString();
        loggedId = source.readString();
        targetApp = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLoggedId() {
        return loggedId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTargetApp() {
        return targetApp;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * A null or zero-length loggedId counts as not logged in, whatever the other fields hold.
     */
    public boolean isLogged() {
        return !TextUtils.isEmpty(loggedId);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLoggedId(String loggedId) {
        this.loggedId = loggedId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTargetApp(String targetApp) {
        this.targetApp = targetApp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        dest.writeString(loggedId);
        dest.writeString(targetApp);
    }

    public static final Creator<PalmLoggedInfo> CREATOR = new Creator<PalmLoggedInfo>() {

        @Override
        public PalmLoggedInfo createFromParcel(Parcel source) {
            return new PalmLoggedInfo(source);
        }

        @Override
        public PalmLoggedInfo[] newArray(int size) {
            return new PalmLoggedInfo[size];
        }
    };

}
