/*
 * Reads the device model, device name, OS release, SIM operator code and app version name from
 * Build, TelephonyManager and PackageManager.
 */
package com.transsion.transvasdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device details sent to the servers with each session.
 */
public class TranDeviceInfo {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * MCC and MNC of the SIM operator, empty without a SIM.
     */
    public static String getMncSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no telephony service is available.
        return manager == null ? "" : manager.getSimOperator();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }
}
