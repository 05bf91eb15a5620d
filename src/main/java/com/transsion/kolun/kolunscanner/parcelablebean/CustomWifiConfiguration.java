/*
 * Carries one Wi-Fi network description (SSID, BSSID, channel, FQDN and pre-shared key) across
 * process boundaries as an Android Parcelable. An instance is built either from the five-argument
 * constructor or, on the receiving side, by CREATOR, which calls the Parcel constructor and so
 * readFromParcel. writeToParcel emits the same five values in the same order. Only readFromParcel
 * changes a field after construction, and equals is not overridden, so two instances compare by
 * identity.
 */
package com.transsion.kolun.kolunscanner.parcelablebean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomWifiConfiguration implements Parcelable {
    private String SSID;
    private String BSSID;
    private int apChannel;
    private String FQDN;
    private String preSharedKey;

    public CustomWifiConfiguration(Parcel in) {
        readFromParcel(in);
    }

    public CustomWifiConfiguration(String SSID, String BSSID, int apChannel, String FQDN, String preSharedKey) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.apChannel = apChannel;
        this.FQDN = FQDN;
        this.preSharedKey = preSharedKey;
    }

    public static final Parcelable.Creator<CustomWifiConfiguration> CREATOR = new Parcelable.Creator<CustomWifiConfiguration>() {
        @Override
        public CustomWifiConfiguration createFromParcel(Parcel in) {
            return new CustomWifiConfiguration(in);
        }

        @Override
        public CustomWifiConfiguration[] newArray(int size) {
            return new CustomWifiConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getApChannel() {
        return apChannel;
    }

    public String getBSSID() {
        return BSSID;
    }

    public String getFQDN() {
        return FQDN;
    }

    public String getPreSharedKey() {
        return preSharedKey;
    }

    public String getSSID() {
        return SSID;
    }

    /**
     * Reads string, string, int, string, string, which is exactly the order writeToParcel writes
     * them. Reordering one method without the other would shift every later value into the wrong
     * field. A string written as null is read back as null.
     */
    public void readFromParcel(Parcel in) {
        this.SSID = in.readString();
        this.BSSID = in.readString();
        this.apChannel = in.readInt();
        this.FQDN = in.readString();
        this.preSharedKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SSID);
        dest.writeString(this.BSSID);
        dest.writeInt(this.apChannel);
        dest.writeString(this.FQDN);
        dest.writeString(this.preSharedKey);
    }
}
