package com.transsion.landator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one auth call: the calling app, what it asks for and which login pages it
 * allows. It travels inside VelbeLorRequest.
 */
public class VelbeLorParam implements Parcelable {

    private String appid;
    private String pkgName;
    private String appSign;
    private String state;
    private String scopes;
    private boolean reqToken;
    private boolean showPrevLogin;
    private boolean showTPLogin = true;

    public VelbeLorParam() {
    }

    public String getAppid() {
        return appid;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getState() {
        return state;
    }

    public String getScopes() {
        return scopes;
    }

    public boolean isReqToken() {
        return reqToken;
    }

    public boolean isShowPrevLogin() {
        return showPrevLogin;
    }

    public boolean isShowTPLogin() {
        return showTPLogin;
    }

    /**
     * The OAuth fields of the call, for the authorize and token requests: client_id, scope and
     * state, those that are set.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        if (appid != null) map.put("client_id", appid);
        if (scopes != null) map.put("scope", scopes);
        if (state != null) map.put("state", state);
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match VelbeLorParam(Parcel). Booleans travel as ints, where 1 means true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(pkgName);
        dest.writeString(appSign);
        dest.writeString(state);
        dest.writeString(scopes);
        dest.writeInt(reqToken ? 1 : 0);
        dest.writeInt(showPrevLogin ? 1 : 0);
        dest.writeInt(showTPLogin ? 1 : 0);
    }

    protected VelbeLorParam(Parcel in) {
        appid = in.readString();
        pkgName = in.readString();
        appSign = in.readString();
        state = in.readString();
        scopes = in.readString();
        reqToken = in.readInt() == 1;
        showPrevLogin = in.readInt() == 1;
        showTPLogin = in.readInt() == 1;
    }

    public static final Creator<VelbeLorParam> CREATOR = new Creator<VelbeLorParam>() {
        @Override
        public VelbeLorParam createFromParcel(Parcel source) {
            return new VelbeLorParam(source);
        }

        @Override
        public VelbeLorParam[] newArray(int size) {
            return new VelbeLorParam[size];
        }
    };
}
