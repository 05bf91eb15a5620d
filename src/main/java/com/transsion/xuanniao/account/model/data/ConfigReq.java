/*
 * Builds a serializable snapshot of the device, the app and the signed-in account for a
 * configuration query. generateReq is the entry point: it fills the fields from system properties,
 * Build constants, the package manager, connectivity and telephony state, a content provider and
 * two singleton holders, then returns the object. getOsVersion, getOperatorMccOrLegacy and
 * getCpuId each supply one field and are public, so they can also be called on their own.
 * versionId and openId are not assigned in this class and stay null.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Method;

import app.account.AccountStore;

import ads.AdvertisingIdHelper;

import account.SdkConfig;

public class ConfigReq implements Serializable {

    public String osVersion;
    public String gaid;
    public String mcc;
    public String language;
    public String brand;
    public String androidVersion;
    public String buildNumber;
    public String businessGroup;
    public String appVersion;
    public String network;
    public String accountId;
    public String cpuId;
    public String versionId;
    public String appId;
    public String openId;

    /**
     * to query configuration requirements
     */
    public static ConfigReq generateReq(Context context) {
        ConfigReq req = new ConfigReq();
        req.osVersion = getOsVersion();
        req.gaid = AdvertisingIdHelper.getGaid();
        // When context is null, mcc and language are left null.
        req.mcc = null == context ? null : getOperatorMccOrLegacy(context);
        // The language comes from the current configuration's locale and is forced to lower case,
        // e.g. "en".
        req.language = null == context ? null : context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // Each of these ternaries yields the Build value itself, so a null constant simply gives a
        // null field.
        req.brand = null == Build.BRAND ? null : Build.BRAND;
        req.androidVersion = null == Build.VERSION.RELEASE ? null : Build.VERSION.RELEASE;
        req.buildNumber = null == Build.DISPLAY ? null : Build.DISPLAY;
        // businessGroup is always sent as an empty string.
        req.businessGroup = "";
        // Starting from "" means a failed package lookup gives an empty appVersion. If context is
        // null, the assignment below is skipped and the field stays null.
        String appVersion = "";
        if (null != context) {
            String appPackage = context.getPackageName();
            try {
                // Looks up the versionName of the calling app's own package, with no extra flags.
                appVersion = context.getPackageManager().getPackageInfo(appPackage, 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            req.appVersion = appVersion;
        }
        // get network type
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // "none" is kept when there is no connectivity service or no available active network. It
        // is also kept when neither the Wi-Fi nor the mobile network is CONNECTED or CONNECTING.
        String netWorkStatus = "none";
        if (null != cm) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                // Wi-Fi is tested first, so a connected or connecting Wi-Fi network reports "wifi"
                // even if mobile data is also up.
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State state;
                if (networkInfo != null && (null != (state = networkInfo.getState())) && (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.CONNECTING == state)) {
                    netWorkStatus = "wifi";
                } else {
                    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (null != networkInfo) {
                        state = networkInfo.getState();
                        String strSubTypeName = networkInfo.getSubtypeName();
                        if (null != state && (NetworkInfo.State.CONNECTED == state || NetworkInfo.State.CONNECTING == state)) {
                            // The generation comes from the active network's subtype, while the
                            // connected/connecting test above uses the mobile network's state.
                            switch (netWorkInfo.getSubtype()) {
                                //2G
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    netWorkStatus = "2G";
                                    break;
                                //3G
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                    netWorkStatus = "3G";
                                    break;
                                // 4G
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    netWorkStatus = "4G";
                                    break;
                                // 5G
                                default:
                                    // Subtypes not listed above fall back to the subtype name. For
                                    // example, "WCDMA" maps to "3G", while any other name maps to
                                    // "5G".
                                    if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") ||
                                            strSubTypeName.equalsIgnoreCase("WCDMA") ||
                                            strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                        netWorkStatus = "3G";
                                    } else {
                                        netWorkStatus = "5G";
                                    }
                                    break;
                            }
                        }
                    }
                }

            }
        }
        req.network = netWorkStatus;
        // accountId stays null when the store holds no account info.
        AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(context);
        if (null != accountRes) {
            req.accountId = accountRes.xuanniaoId;
        }
        req.cpuId = getCpuId(context);
        req.appId = SdkConfig.Holder.INSTANCE.appId;
        return req;
    }

    /**
     * Reads the "cpuid" column of the first row returned by the device-info content provider. It
     * returns null when the query yields no cursor or no rows, or when it throws. The isClosed
     * checks keep the catch block and the finally block from closing the same cursor twice.
     */
    public static String getCpuId(Context context) {
        Cursor cursor = null;
        String cpuId = null;
        ContentResolver resolver = context.getContentResolver();
        Uri CONTENT_URI = Uri.parse("content://com.hoffnung.DeviceInfoProvider");
        try {
            cursor = resolver.query(CONTENT_URI, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                //获取CPID的值
                cursor.moveToFirst();
                cpuId = cursor.getString(cursor.getColumnIndex("cpuid"));
            }
        } catch (Exception e) {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cpuId;
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(String) through reflection. The
     * invoke target is therefore null. Any failure, such as a missing class or a denied method, is
     * printed and gives null.
     */
    public static String SystemPropertiesGet(String key) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", String.class);
            return (String) method.invoke(null, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the second property only when the first is null or empty. The result can itself be null
     * or empty if neither property is set.
     */
    public static String getOsVersion() {
        String build = ConfigReq.SystemPropertiesGet("ro.tranos.version");
        if (TextUtils.isEmpty(build)) {
            build = ConfigReq.SystemPropertiesGet("ro.os_product.version");
        }
        return build;
    }

    /**
     * The network operator string starts with the three-digit MCC followed by the MNC, e.g.
     * "310260" gives "310". An empty operator string, or one shorter than three characters, gives
     * null.
     */
    public static String getOperatorMccOrLegacy(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        String mcc = null;
        if (!TextUtils.isEmpty(operator)) {
            if (operator.length() > 2) {
                mcc = operator.substring(0, 3);
            }
        }
        return mcc;
    }
}
