/*
 * Static helpers that turn the current language in TransVASDK.LANG into a model index, a
 * two-letter abbreviation, config file paths and parsed Gson objects, and into a TTS dispatch
 * priority. getResouceConf goes through getConfigJsonDir and getJsonStr to read model JSON from
 * disk. getOnlineConfig and getConstsConf read app assets through a Context, and
 * getTTSDispatchPriority builds on getConstsConf. Every language-dependent helper reads LANG on
 * each call, so its result follows the language set at that moment. The class also formats
 * timestamps, converts the default time zone to an Etc/GMT name and picks a country code from the
 * SIM or the locale.
 */
package com.transsion.transvasdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.transsion.transvasdk.TransVASDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.LogHelper;

public class Utils {

    public static final String TAG = "VASports-Utils";
    private static String imei = "unknown";
    /**
     * Two-bit flags where bit 0 means offline and bit 1 means online. FEATURE_BOTH_AVAILABLE
     * (0b11) is the OR of the other two, so (value & FEATURE_ONLINE_ONLY) != 0 tests online
     * support.
     */
    public static final int FEATURE_NOT_AVAILABLE  = 0b00;
    public static final int FEATURE_OFFLINE_ONLY  = 0b01;
    public static final int FEATURE_ONLINE_ONLY  = 0b10;
    public static final int FEATURE_BOTH_AVAILABLE  = 0b11;

    public static final String CONFIG_JSON_NG = "/asr_ng_models.json";
    public static final String CONFIG_JSON_EN = "/asr_en_models.json";
    public static final String CONSTS_CONF_PATH = "sdk_config/config.json"; //note: 根据配置文件，决定TTS引擎的调度优先级
    /**
     * A prefix: getOnlineConfig appends the language abbreviation and ".json", giving
     * "sdk_config/online_config_fr.json" for French.
     */
    public static final String ONLINE_CONF_PATH = "sdk_config/online_config_";

    public static final int MODEL_LANG_EN = 0;
    public static final int MODEL_LANG_NG = 1;
    public static final int MODEL_LANG_HS = 2;
    public static final int MODEL_LANG_FR = 3;
    public static final int MODEL_LANG_IN = 4; //目前印度语言也采用英文模型

    /**
     * Any LANG without its own case falls to MODEL_LANG_EN (0). A null LANG makes the enum switch
     * throw NullPointerException.
     */
    public static int getLanguage() {
        int lang = 0;
        switch (TransVASDK.LANG) {
            case LANG_PIDGIN:
                lang = MODEL_LANG_NG;
                break;
            case LANG_HAUSA:
                lang = MODEL_LANG_HS;
                break;
            case LANG_FRENCH:
                lang = MODEL_LANG_FR;
                break;
            case LANG_INDIA:
                lang = MODEL_LANG_IN;
                break;
            default:
                lang = MODEL_LANG_EN;
                break;
        }

        return lang;
    }

    /**
     * Uses the same case split as getLanguage but returns a string, which picks the online config
     * asset.
     */
    public static String getLanguageAbbr() {
        String lang = "en";
        switch (TransVASDK.LANG) {
            case LANG_PIDGIN:
                lang = "ng";
                break;
            case LANG_HAUSA:
                lang = "hs";
                break;
            case LANG_FRENCH:
                lang = "fr";
                break;
            case LANG_INDIA:
                lang = "in";
                break;
            default:
                lang = "en";
                break;
        }

        return lang;
    }


    /**
     * Only Pidgin reads the NG file. Hausa, French, India and English all get modelPath +
     * "/asr_en_models.json".
     */
    public static String getConfigJsonDir() {

        if(getLanguage() != MODEL_LANG_NG) {
            return TransVASDK.getVAConfig().getModelPath() + CONFIG_JSON_EN;
        } else {
            return TransVASDK.getVAConfig().getModelPath() + CONFIG_JSON_NG;
        }
    }

    /**
     * Returns null only when the file does not exist. An existing file that fails to read still
     * yields "", which is handed to Gson.
     */
    public static ResourceConfig getResouceConf() {

        Gson mGson = new Gson();
        String content = getJsonStr(getConfigJsonDir());

        if(content == null) {
            return null;
        }

        ResourceConfig resConf = mGson.fromJson(content, ResourceConfig.class);

        return resConf;
    }



    /**
     * Returns null when the asset cannot be opened or read, or when the read returns 0 bytes. The
     * bytes decode with the platform default charset.
     */
    public static OnlineConfig getOnlineConfig(Context ctx) {
        InputStream mIS = null;
        OnlineConfig sConf = null;

        try {
            mIS = ctx.getAssets().open(ONLINE_CONF_PATH + getLanguageAbbr()+ ".json");
            // The buffer is sized from available() and filled by a single read call, so the whole
            // asset is expected in one read.
            byte[] buffer = new byte[mIS.available()];
            int len = mIS.read(buffer);
            if(len != 0) {
                String jsonStr = new String(buffer);
                Gson gson = new Gson();
                sConf = gson.fromJson(jsonStr, OnlineConfig.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally  {
            if(mIS != null) {
                try {
                    mIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sConf;
    }

    /**
     * Follows the same read-and-parse steps as getOnlineConfig but uses the fixed path
     * CONSTS_CONF_PATH, independent of language.
     */
    public static ConstsConfig getConstsConf(Context ctx) {
        InputStream mIS = null;
        ConstsConfig sConf = null;

        try {
            mIS = ctx.getAssets().open(CONSTS_CONF_PATH);
            byte[] buffer = new byte[mIS.available()];
            int len = mIS.read(buffer);
            if(len != 0) {
                String jsonStr = new String(buffer);
                Gson gson = new Gson();
                sConf = gson.fromJson(jsonStr, ConstsConfig.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally  {
            if(mIS != null) {
                try {
                    mIS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sConf;
    }

    /**
     * Returns null if the file is missing and "" if reading fails. Otherwise every line is
     * concatenated with its line breaks dropped, which leaves JSON meaning unchanged because
     * newlines there are only whitespace.
     */
    public static String getJsonStr(String jsonPath) {

        File configFile = new File(jsonPath);

        if(!configFile.exists()){
            return null;
        }

        String result = "";
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile)));

            StringBuffer sbf = new StringBuffer();
            String line = "";
            while ( (line = reader.readLine()) != null ) {
                sbf.append(line);
            }
            result = sbf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * timeStamp to date
     * @param secs timeStamp in milliseconds
     * @return result formatted with the given pattern, or an empty string for 0
     */
    public static String timeStampToDate(long secs, String pattern) {
        String res = "";
        if(secs != 0) {
            Date  date  =  new  Date(secs);
            // Locale.US keeps month and day names and digits the same whatever the device locale
            // is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            res  =  simpleDateFormat.format(date);
        }
        return  res;
    }

    /**
     * GMT+XX/GMT-XX
     * Etc/GMT+XX
     * @return timezone
     */

    public static String getTimeZone() {

        // Example: a short name of "GMT+03:00" becomes "Etc/GMT-3". A name with no "XXX+" or
        // "XXX-" prefix, such as "GMT", passes through as "Etc/GMT".
        String tz = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if(DebugMode.DEBUG) {
            LogHelper.logText("timezone short standard form: ", tz, TAG);
        }

        StringBuilder rawTz = new StringBuilder("Etc/");
        // frags[0] keeps the part before ':' ("GMT+03"), so minutes are not used. pat gets the
        // text before the digits (["GMT+"]), and fgs splits off the three letters and sign (["",
        // "03"]).
        String[] frags = tz.split(":");
        String[] pat =frags[0].split("\\d{1,2}");
        String[] fgs = frags[0].split("\\p{Alpha}\\p{Alpha}\\p{Alpha}[+-]");

        if(fgs.length == 2) {
            int num = Integer.valueOf(fgs[1]);
            // Parsing and reprinting drops leading zeros, turning "03" into "3".
            tz = Integer.valueOf(num).toString();
            // Etc/GMT zone names use the opposite sign to the UTC offset, so a + offset becomes
            // GMT- and a - offset becomes GMT+.
            if("GMT+".equals(pat[0])) {
                rawTz.append("GMT-");
            }else {
                rawTz.append("GMT+");
            }
        }
        rawTz.append(tz);
        return rawTz.toString();
    }

    /**
     * Prefers the SIM country ISO in upper case, then the first configured locale's country, and
     * returns "UNKNOWN" if both are empty.
     */
    public static String getCountryZipCode(Context ctx){
        String CountryID = "";
        TelephonyManager telMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        CountryID=telMgr.getSimCountryIso().toUpperCase();
        if("".equals(CountryID)) {
            String country = ctx.getResources().getConfiguration().getLocales().get(0).getCountry();
            if(country == null || "".equals(country)) {
                CountryID = "UNKNOWN";
            }else {
                CountryID = country;
            }
        }

        if(DebugMode.DEBUG) {
            LogHelper.logText("countryID: ", CountryID, TAG);
        }

        return CountryID;
    }



    /**
     * Requires sdk_config/config.json to exist and parse to an object, because its getters are
     * called on the result without a check. Each language reads its own priority field, and
     * English and unlisted languages share getEnglishTTS.
     */
    public static int getTTSDispatchPriority(Context ctx){

        int priority = 3;
        ConstsConfig config = getConstsConf(ctx);
        switch (TransVASDK.LANG) {
            case LANG_PIDGIN:
                priority = config.getPidgenTTS();
                break;
            case LANG_HAUSA:
                priority = config.getHausaTTS();
                break;
            case LANG_FRENCH:
                priority = config.getFrenchTTS();
                break;
            case LANG_INDIA:
                priority = config.getIndiaTTS();
                break;
            default:
                priority = config.getEnglishTTS();
                break;
        }

        return priority;
    }

}
