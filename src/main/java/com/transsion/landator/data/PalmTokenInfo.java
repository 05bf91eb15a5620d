/*
 * Parses a token payload from JSON into access and refresh tokens, open id, lifetime and last
 * update time. It writes the tokens back out as JSON or to a parcel. The JSON constructor accepts
 * two payload shapes. A parse failure is logged and leaves every field at its Java default (null
 * or 0). Fields are public and mutable, so callers such as VelbeLorResult read them directly.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import logging.AppLogger;

import org.json.JSONObject;

public class PalmTokenInfo extends VelbeLorInfo implements Parcelable {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    private long update_time;

    public PalmTokenInfo(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // With a "token" key only token and refreshToken are read, so expires_in stays 0,
            // openid null and update_time 0; otherwise the snake_case keys are used.
            if (json.has("token")) {
                access_token = json.optString("token");
                refresh_token = json.optString("refreshToken");
            } else {
                access_token = json.optString("access_token");
                refresh_token = json.optString("refresh_token");
                // optInt falls back to 7199 when the key is absent or not numeric.
                expires_in = json.optInt("expires_in", 7199);
                openid = json.optString("open_id");
                update_time = json.optLong("update_time");
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Copies field by field; the strings are immutable, so sharing them with the source is
     * harmless.
     */
    public PalmTokenInfo(PalmTokenInfo other){
        this.access_token = other.access_token;
        this.expires_in = other.expires_in;
        this.refresh_token = other.refresh_token;
        this.openid = other.openid;
        this.update_time = other.update_time;
    }

    public long getExpireTime() {
        // Treats expires_in as seconds and returns milliseconds; the 1000L literal forces long
        // arithmetic, e.g. 7199 gives 7199000.
        return expires_in * 1000L;
    }

    public long getLastUpdateTime() {
        return update_time;
    }

    public String toJson() {
        try {
            // Only the two tokens and the open id are written, so a PalmTokenInfo rebuilt from
            // this string gets expires_in 7199 and update_time 0; a null field is dropped, because
            // JSONObject.put with a null value removes the key.
            return new JSONObject()
                    .put("access_token", access_token)
                    .put("refresh_token", refresh_token)
                    .put("open_id", openid)
                    .toString();
        } catch (Exception e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
            return null;
        }
    }

    /////////////////////////////// Parcelable //////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order differs from the field declaration order; it must stay identical to the
        // read order in PalmTokenInfo(Parcel).
        out.writeString(access_token);
        out.writeString(refresh_token);
        out.writeString(openid);
        out.writeInt(expires_in);
        out.writeLong(update_time);
    }

    public PalmTokenInfo(Parcel in) {
        access_token = in.readString();
        refresh_token = in.readString();
        openid = in.readString();
        expires_in = in.readInt();
        update_time = in.readLong();
    }

    public static final Creator<PalmTokenInfo> CREATOR = new Creator<PalmTokenInfo>() {
        @Override
        public PalmTokenInfo createFromParcel(Parcel in) {
            return new PalmTokenInfo(in);
        }

        @Override
        public PalmTokenInfo[] newArray(int size) {
            return new PalmTokenInfo[size];
        }
    };
}
