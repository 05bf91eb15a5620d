/*
 * Holds an authorization code and its open id, parsed from the JSON keys auth_code and open_id and
 * carried through parcels. VelbeLorResult builds this variant instead of PalmTokenInfo when the
 * token text mentions auth_code.
 */
package com.transsion.landator.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

class VelbeLorCodeInfo extends VelbeLorInfo implements Parcelable{

    public String authCode;
    public String openid;

    public VelbeLorCodeInfo(String jsonString){
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString returns an empty string for a missing key; if the text is not valid JSON,
            // the stack trace is printed and both fields stay null.
            this.authCode = json.optString("auth_code");
            this.openid = json.optString("open_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(authCode);
        dest.writeString(openid);
    }

    public VelbeLorCodeInfo(Parcel in) {
        this.authCode = in.readString();
        this.openid = in.readString();
    }


    public static final Creator<VelbeLorCodeInfo> CREATOR = new Creator<VelbeLorCodeInfo>() {
        @Override
        public VelbeLorCodeInfo createFromParcel(Parcel in) {
            return new VelbeLorCodeInfo(in);
        }

        @Override
        public VelbeLorCodeInfo[] newArray(int size) {
            return new VelbeLorCodeInfo[size];
        }
    };
}
