/*
 * Holds server endpoint URLs and bot IDs for three environments (live, test, dev) as static fields
 * that initValues fills from the OnlineConfig returned by Utils. The getters read
 * TransVASDK.serverType on each call and copy the matching URL, bot ID and session-delete URL into
 * a new ServerConfig; 0 selects live, 1 selects test, and any other value falls through to dev.
 * Until initValues succeeds, URLs are "" and bot IDs are -1. The singleton instance carries no
 * state of its own, so every caller sees the same values.
 */
package com.transsion.transvasdk.utils;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVASDK;

public class ConfigManager {
    public static final String TAG = "VASports-ConfigManager";
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile ConfigManager INSTANCE = null;
    
    // live url config
    public static String WS_ASR_URL = "";
    /**
     * Live endpoints; static and public, so any code in the process can read or overwrite them.
     */
    public static String WS_TTS_URL = "";
    public static String HTTP_NLU_BOT_URL = "";// text bot
    public static String HTTP_DETELE_SESSION_URL = "";
    public static String WS_VOICE_BOT_URL = "";
    
    // test url config
    public static String WS_TEST_ASR_URL = "";
    /**
     * Test endpoints, selected when serverType is 1.
     */
    public static String WS_TEST_TTS_URL = "";
    public static String HTTP_TEST_NLU_BOT_URL = "";// text bot
    public static String WS_TEST_VOICE_BOT_URL = "";
    public static String HTTP_DELETE_SESSION_TEST_URL = "";
    /**
     * Read only through getTestNluURL, not by any ServerConfig getter.
     */
    public static String HTTP_TEST_NLU_URL = ""; // url of nlu

    // dev url config
    public static String WS_DEV_ASR_URL = "";
    /**
     * Dev endpoints, selected when serverType is neither 0 nor 1.
     */
    public static String WS_DEV_TTS_URL = "";
    public static String HTTP_DEV_NLU_BOT_URL = "";// text bot
    public static String WS_DEV_VOICE_BOT_URL = "";
    public static String HTTP_DELETE_SESSION_DEV_URL = "";

    // bot id
    public static int BOT_ID = -1;
    /**
     * The bot IDs keep -1 until initValues loads them.
     */
    public static int BOT_ID_TEST = -1;
    public static int BOT_ID_DEV = -1;
    /**
     * Returned as a bare URL by getAddressPersonServerUrl, without a ServerConfig.
     */
    public static String HTTP_ADDRESS_PERSON_URL = "";
    public static String HTTP_ADDRESS_PERSON_TEST_URL = "";
    public static String HTTP_ADDRESS_PERSON_DEV_URL = "";


    /**
     * Compared with TransVASDK.serverType in every getter.
     */
    public static final int SERVER_TYPE_LIVE = 0;
    public static final int SERVER_TYPE_TEST = 1;
    public static final int SERVER_TYPE_DEV = 2;

    public static ConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds a new ServerConfig on each call, so changing it does not touch the statics; with
     * serverType 1 it gets WS_TEST_TTS_URL, BOT_ID_TEST and HTTP_DELETE_SESSION_TEST_URL.
     */
    public ServerConfig getTTSServerConfig() {
        if (DebugMode.DEBUG) Log.d(TAG, "getTTSServerConfig, server type: " + TransVASDK.serverType);
        ServerConfig serverConfig = new ServerConfig();
        if (TransVASDK.serverType == SERVER_TYPE_LIVE) {
            serverConfig.url = WS_TTS_URL;
            serverConfig.botId = BOT_ID;
            serverConfig.deteleSessionUrl = HTTP_DETELE_SESSION_URL;
        } else if (TransVASDK.serverType == SERVER_TYPE_TEST) {
            serverConfig.url = WS_TEST_TTS_URL;
            serverConfig.botId = BOT_ID_TEST;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_TEST_URL;
        } else {
            serverConfig.url = WS_DEV_TTS_URL;
            serverConfig.botId = BOT_ID_DEV;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_DEV_URL;
        }
        return serverConfig;
    }

    /**
     * Same selection as the TTS getter, but with the ASR socket URLs.
     */
    public ServerConfig getASRServerConfig() {
        if (DebugMode.DEBUG) Log.d(TAG, "getASRServerConfig, server type: " + TransVASDK.serverType);
        ServerConfig serverConfig = new ServerConfig();
        if (TransVASDK.serverType == SERVER_TYPE_LIVE) {
            serverConfig.url = WS_ASR_URL;
            serverConfig.botId = BOT_ID;
            serverConfig.deteleSessionUrl = HTTP_DETELE_SESSION_URL;
        } else if (TransVASDK.serverType == SERVER_TYPE_TEST) {
            serverConfig.url = WS_TEST_ASR_URL;
            serverConfig.botId = BOT_ID_TEST;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_TEST_URL;
        } else {
            serverConfig.url = WS_DEV_ASR_URL;
            serverConfig.botId = BOT_ID_DEV;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_DEV_URL;
        }
        return serverConfig;
    }

    /**
     * The NLU config uses the text-bot HTTP URLs with the same bot IDs and session-delete URLs.
     */
    public ServerConfig getNLUServerConfig() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "getNLUServerConfig, server type: " + TransVASDK.serverType);
        ServerConfig serverConfig = new ServerConfig();
        if (TransVASDK.serverType == SERVER_TYPE_LIVE) {
            serverConfig.url = HTTP_NLU_BOT_URL;
            serverConfig.botId = BOT_ID;
            serverConfig.deteleSessionUrl = HTTP_DETELE_SESSION_URL;
        } else if (TransVASDK.serverType == SERVER_TYPE_TEST) {
            serverConfig.url = HTTP_TEST_NLU_BOT_URL;
            serverConfig.botId = BOT_ID_TEST;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_TEST_URL;
        } else {
            serverConfig.url = HTTP_DEV_NLU_BOT_URL;
            serverConfig.botId = BOT_ID_DEV;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_DEV_URL;
        }
        return serverConfig;
    }

    /**
     * The voice-bot config uses the voice-bot socket URLs.
     */
    public ServerConfig getVBServerConfig() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "getVBServerConfig, server type: " + TransVASDK.serverType);
        ServerConfig serverConfig = new ServerConfig();
        if (TransVASDK.serverType == SERVER_TYPE_LIVE) {
            serverConfig.url = WS_VOICE_BOT_URL;
            serverConfig.botId = BOT_ID;
            serverConfig.deteleSessionUrl = HTTP_DETELE_SESSION_URL;
        } else if (TransVASDK.serverType == SERVER_TYPE_TEST) {
            serverConfig.url = WS_TEST_VOICE_BOT_URL;
            serverConfig.botId = BOT_ID_TEST;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_TEST_URL;
        } else {
            serverConfig.url = WS_DEV_VOICE_BOT_URL;
            serverConfig.botId = BOT_ID_DEV;
            serverConfig.deteleSessionUrl = HTTP_DELETE_SESSION_DEV_URL;
        }
        return serverConfig;
    }

    /**
     * Same three-way selection, returning only the address-person URL.
     */
    public String getAddressPersonServerUrl(){
        if(DebugMode.DEBUG) Log.d(TAG, "getAddressPersonServerUrl, server type: " + TransVASDK.serverType);
        String url = "";
        if (TransVASDK.serverType == SERVER_TYPE_LIVE) {
            url = HTTP_ADDRESS_PERSON_URL;
        } else if (TransVASDK.serverType == SERVER_TYPE_TEST) {
            url = HTTP_ADDRESS_PERSON_TEST_URL;
        } else {
            url = HTTP_ADDRESS_PERSON_DEV_URL;
        }
        return url;
    }

    /**
     * Must run before the getters give usable values; if OnlineConfig is null it returns early and
     * leaves every field as it was.
     */
    public void initValues(Context context) {
        OnlineConfig onlineConfig = Utils.getOnlineConfig(context);
        if (null == onlineConfig) {
            Log.e(TAG, "get OnlineConfig failed");
            return;
        }
        WS_ASR_URL = onlineConfig.getAsrURL();
        WS_TTS_URL = onlineConfig.getTtsURL();
        HTTP_NLU_BOT_URL = onlineConfig.getTextBotURL();
        WS_VOICE_BOT_URL = onlineConfig.getVoiceBotURL();
        HTTP_DETELE_SESSION_URL = onlineConfig.getDeleteSessionURL();
        WS_TEST_ASR_URL = onlineConfig.getAsrTestURL();
        WS_TEST_TTS_URL = onlineConfig.getTtsTestURL();
        HTTP_TEST_NLU_BOT_URL = onlineConfig.getTextBotTestURL();
        WS_TEST_VOICE_BOT_URL = onlineConfig.getVoiceBotTestURL();
        HTTP_DELETE_SESSION_TEST_URL = onlineConfig.getDeleteSessionTestURL();
        WS_DEV_ASR_URL = onlineConfig.getAsrDevURL();
        WS_DEV_TTS_URL = onlineConfig.getTtsDevURL();
        HTTP_DEV_NLU_BOT_URL = onlineConfig.getTextBotDevURL();
        WS_DEV_VOICE_BOT_URL = onlineConfig.getVoiceBotDevURL();
        HTTP_DELETE_SESSION_DEV_URL = onlineConfig.getDeleteSessionDevURL();
        HTTP_TEST_NLU_URL = onlineConfig.getNluTestURL();
        BOT_ID = onlineConfig.getBotId();
        BOT_ID_TEST = onlineConfig.getBotTestId();
        BOT_ID_DEV = onlineConfig.getBotDevId();
        HTTP_ADDRESS_PERSON_URL = onlineConfig.getAddressPersonURL();
        HTTP_ADDRESS_PERSON_TEST_URL = onlineConfig.getAddressPersonTestURL();
        HTTP_ADDRESS_PERSON_DEV_URL = onlineConfig.getAddressPersonDevURL();
    }

    /**
     * Returns the test URL whatever serverType is set.
     */
    public String getTestNluBotURL() {
        return HTTP_TEST_NLU_BOT_URL;
    }

    public String getTestNluURL() {
        return HTTP_TEST_NLU_URL;
    }

    /**
     * A per-call copy of one environment's URL, bot ID and session-delete URL.
     */
    public static class ServerConfig {
        public String url;
        public int botId;
        public String deteleSessionUrl;
    }
}
