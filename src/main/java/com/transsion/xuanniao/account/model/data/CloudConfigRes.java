/*
 * Model of the cloud client configuration, plus static readers that answer feature questions from
 * a JSON copy kept in preferences. Every reader takes the string stored under key_cloud_config in
 * AccountPrefs and parses it afresh with Gson, so each call sees the latest stored value and
 * nothing is held in memory. Typed entries in cloudClientConfigs are found by their type code and
 * read through their configMap. privacyNeedAgree and privacyAgree compare the cloud policy
 * versions against the ones the user last accepted, stored in the same preferences, and record
 * them.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CloudConfigRes implements Serializable {

    //失效时间
    public long validPeriod;
    //时间戳
    public long timeStamp;
    //版本号
    public String versionId;
    //版本名称
    public String versionName;
    //服务器时间
    public long sysTime;
    //调频列表
    public ArrayList<ConfigItem> cloudClientConfigs;

    //拍照开关
    public static final int TYPE_CAPTURE_OPEN =  7;
    //验证码剩余时间
    public static final int TYPE_CODE_REMAIN_TIME = 8;
    //support
    public static final int TYPE_SUPPORT_LIST = 14;
    //隐私协议版本更新
    public static final int TYPE_PRIVACY_UPDATE = 15;

    /**
     * Values for Condition.unit: a count of times or a span of hours.
     */
    public static final String UNIT_TIMES = "times";
    public static final String UNIT_HOUR  = "hour";


    /**
     * Returns the stored versionId, or "" when no config is stored.
     */
    public static String getVersion(Context context) {
        context = context.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String data = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CloudConfigRes configRes = gson.fromJson(data, CloudConfigRes.class);
            return configRes.versionId;
        }
        return "";
    }

    /**
     * Returns the stored validPeriod; with no stored config it falls back to 60 * 1000 = 60000.
     */
    public static long getValidPeriod(Context context) {
        context = context.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String data = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CloudConfigRes configRes = gson.fromJson(data, CloudConfigRes.class);
            return configRes.validPeriod;
        }
        return 60 * 1000;
    }

    /**
     * Refresh is due when nothing is stored or when 24 * 60 * 60 * 1000 = 86,400,000 ms have
     * passed since timeStamp; that product fits in an int, and a timeStamp 23 hours old gives
     * false while one 24 hours old gives true.
     */
    public static boolean needRefresh(Context context) {
        context = context.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String data = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CloudConfigRes configRes = gson.fromJson(data, CloudConfigRes.class);
            return System.currentTimeMillis() - configRes.timeStamp >= 24 * 60 * 60 * 1000;
        }
        return true;
    }


    /**
     * Starts from 100 and only overrides it from the first entry of type TYPE_CODE_REMAIN_TIME
     * that has a remainTime key.
     */
    public static int getCount(Context context) {
        int count = 100;
        ArrayList<ConfigItem> configList = null;
        context = context.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String data = preferences.getString("key_cloud_config", "");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CloudConfigRes configRes = gson.fromJson(data, CloudConfigRes.class);
            configList = configRes.cloudClientConfigs;
        }

        if (configList != null) {
            for (int i = 0; i < configList.size(); i++) {
                if (TYPE_CODE_REMAIN_TIME == configList.get(i).type) {
                    if (configList.get(i).configMap != null && configList.get(i).configMap.containsKey("remainTime")) {
                        // The value is stringified and parsed, so it must print as a plain integer
                        // such as "60"; anything else makes parseInt throw, and that is not caught
                        // here.
                        count = Integer.parseInt(String.valueOf(configList.get(i).configMap.get("remainTime")));
                    }
                    // The break stops at the first entry of the matching type even when it lacks
                    // remainTime, leaving the default of 100.
                    break;
                }
            }
        }
        return count;
    }


    /**
     * True only when the item, its map and the capture-open key all exist and the value equals the
     * String "true"; anything else gives false.
     */
    public static boolean captureOpen(Context context) {
        ConfigItem item = getConfig(context, TYPE_CAPTURE_OPEN);
        if (item != null && item.configMap != null && item.configMap.containsKey("capture-open")) {
            return "true".equals(item.configMap.get("capture-open"));
        } else {
            return false;
        }
    }


    /**
     * Stringifies the support value and removes every occurrence of one fixed comma-prefixed
     * suffix; without the entry or key, a built-in comma-separated default is returned.
     */
    public static String support(Context context) {
        ConfigItem item = getConfig(context, TYPE_SUPPORT_LIST);
        if (item != null && item.configMap != null && item.configMap.containsKey("support")) {
            String s = String.valueOf(item.configMap.get("support"));
            String newS = s.replace(", Contoso Account", "");
            return newS;
        } else {
            return "Hi Account,X Account";
        }
    }

    /**
     * Returns true when either cloud version is numerically higher than the accepted one; accepted
     * versions default to the bundled resource strings until privacyAgree records them.
     */
    public static boolean privacyNeedAgree(Context context) {
        context = context.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem item = getConfig(context, TYPE_PRIVACY_UPDATE);
        if (item != null && item.configMap != null) {
            // A missing key stringifies to "null", which conversionVersion turns into 0, so that
            // side never triggers an update.
            String privacyVersion = String.valueOf(item.configMap.get("privacyVersion"));
            String agreementVersion = String.valueOf(item.configMap.get("userAgreementVersion"));
            // For example, cloud "3" against stored "2" gives 3 > 2, so true; cloud "2" against
            // stored "2" gives false.
            boolean update1 = conversionVersion(privacyVersion) > conversionVersion(preferences.getString("privacy_version", context.getString(R.string.xn_privacy_version)));
            boolean update2 = conversionVersion(agreementVersion) > conversionVersion(preferences.getString("user_agreement_version", context.getString(R.string.xn_user_agreement_version)));
            if (update1 || update2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the cloud privacyVersion as text: "null" if the item lacks the key, "" if there is
     * no item.
     */
    public static String privacyVersion(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem item = getConfig(context, TYPE_PRIVACY_UPDATE);
        if (item != null && item.configMap != null) {
            return String.valueOf(item.configMap.get("privacyVersion"));
        }
        return "";
    }

    /**
     * Records the current cloud versions as accepted, so privacyNeedAgree stays false until a
     * cloud version rises again; it does nothing when there is no item.
     */
    public static void privacyAgree(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        ConfigItem item = getConfig(context, TYPE_PRIVACY_UPDATE);
        if (item != null && item.configMap != null) {
            String privacyVersion = String.valueOf(item.configMap.get("privacyVersion"));
            String agreementVersion = String.valueOf(item.configMap.get("userAgreementVersion"));

            SharedPreferences.Editor editor = preferences.edit();
            // A missing cloud key is stored as the text "null", which later converts to 0.
            editor.putString("privacy_version", privacyVersion);
            editor.putString("user_agreement_version", agreementVersion);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
    }

    /**
     * 版本号从离线配置中取时为String类型，需要转成int类型进行比较
     */
    private static int conversionVersion(String version) {
        // Empty, null or non-integer text gives 0; for example "12" gives 12, while "1.2" or
        // "null" gives 0.
        if (!TextUtils.isEmpty(version)) {
            try {
                int ver = Integer.parseInt(version);
                return ver;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Linear scan that returns the first entry with the given type, or null when no config is
     * stored or none matches.
     */
    private static ConfigItem getConfig(Context context, int configType) {
        ArrayList<ConfigItem> configList = getCloudClientConfigs(context);
        if (configList != null) {
            for (int i = 0; i < configList.size(); i++) {
                if (configType == configList.get(i).type) {
                    return configList.get(i);
                }
            }
        }
        return null;
    }

    private static ArrayList<ConfigItem> getCloudClientConfigs(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        final String data = preferences.getString("key_cloud_config", "");
        // The whole stored document is parsed on every call; a malformed string makes Gson throw,
        // and a document without the list gives null.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            CloudConfigRes configRes = gson.fromJson(data, CloudConfigRes.class);
            return configRes.cloudClientConfigs;
        }
        return null;
    }

    /**
     * One typed cloud entry; configMap holds its settings as Gson decoded them, so values are
     * Objects that callers stringify.
     */
    public static class ConfigItem implements Serializable {
        //配置类型码
        public int type;
        //配置名称
        public String typeName;
        //配置id
        public String configId;
        //配置名称
        public String configName;
        //混合配置
        public HashMap<String, Object> configMap;
    }

    public static class Condition implements Serializable {

        //时间单位  times 限定次数  hour 限定时间
        public String unit;
        //时间范围
        public int range;
    }
}
