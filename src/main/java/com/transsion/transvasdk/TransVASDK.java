/*
 * Static entry point that brings the SDK up once, after the native library is loaded when the
 * class loads. It records language, device id and server options, then initializes a handler, a
 * network observer, an optional hot-word replacer, the speech synthesizer, the voice bot and a
 * debug observer, in that order. A step counter records how far setup got, so a thrown exception
 * tears down only the finished steps, in reverse. The initialized flag gates repeat setup,
 * teardown and setConfig. The accessors return instances only once LANG and DEVICE_ID differ from
 * their defaults.
 */
package com.transsion.transvasdk;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.asr.TransSpeechRecognizer;
import com.transsion.transvasdk.tts.TransSpeechSynthesizer;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.DebugModeObserver;
import com.transsion.transvasdk.utils.HotWordsReplacer;
import com.transsion.transvasdk.utils.LangEnum;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.VAHandler;
import com.transsion.transvasdk.utils.VaSdkMode;
import com.transsion.transvasdk.voicebot.TransVoiceBot;

public class TransVASDK {
    public static String TRANS_VA_SDK_VERSION = "1.0.2-20231026180527";
    public static final String TAG = "VASports-TransVASDK";
    /**
     * LANG_NONE and "none" act as unset markers; initialize, deInitialize and the accessors all
     * refuse to proceed while either one is still at its default.
     */
    public static LangEnum LANG = LangEnum.LANG_NONE;
    public static String DEVICE_ID = "none";
    public static int serverType;
    public static boolean forTest;
    public static Context sContext;
    /**
     * One shared instance; setConfig hands new values to it rather than replacing it.
     */
    public static TransVAConfig vaConfig = new TransVAConfig();

    static {
        // Runs once at class load; System.loadLibrary throws UnsatisfiedLinkError if the library
        // cannot be found.
        System.loadLibrary("vasdk_jni");
    }

    /**
     * Also read by TransVAFeature.registerListener, which returns 33 while it is false.
     */
    public static boolean initialized = false;
    public static long initTimestamp = 0;

    /**
     * SDK_ONLINE skips HotWordsReplacer in initialize, releaseInitSteps and deInitialize, so the
     * mode must not change between setup and teardown, or the two will not match.
     */
    private static VaSdkMode vaSdkMode = VaSdkMode.SDK_NORMAL;

    /**
     * Defaults: serverType 0 and test false. The boolean overload below forces serverType 1.
     */
    public static int initialize(Context context, LangEnum lang, String deviceId) {
        return TransVASDK.initialize(context, lang, deviceId, 0);
    }

    public static int initialize(Context context, LangEnum lang, String deviceId, boolean isTest) {
        return TransVASDK.initialize(context, lang, deviceId, 1, isTest);
    }

    public static int initialize(Context context, LangEnum lang, String deviceId, int serverType) {
        return TransVASDK.initialize(context, lang, deviceId, serverType, false);
    }

    public static int initialize(Context context, LangEnum lang, String deviceId, int serverType, boolean isTest) {
        // These are assigned before the guard, so a rejected call before initialization still
        // sets them; once initialized they are kept.
        if (!initialized) {
            sContext = context;
            LANG = lang;
            DEVICE_ID = deviceId;
            initTimestamp = System.currentTimeMillis();
        }
        String version = getSDKVersion();
        // Proceeds only with the recorded language and device id set and the SDK not yet
        // initialized. For example, a deviceId of "none" logs the failure and returns 3 with
        // initialized still false.
        if (LANG != LangEnum.LANG_NONE && !"none".equals(DEVICE_ID) && !initialized) {
            StringBuilder sb = new StringBuilder("VASDK initialize, version:");
            sb.append(version).append(", lang:").append(lang).append(", deviceId:");
            sb.append(deviceId).append(", serverType:").append(serverType).append(", test:");
            sb.append(isTest);
            String str = sb.toString();
            Log.d(TAG, str);
            TransVASDK.serverType = serverType;
            forTest = isTest;
            vaConfig.setInternalStoragePath(context.getFilesDir().getAbsolutePath());

            // Runs before the step counter and outside the try, so releaseInitSteps never undoes
            // it.
            ConfigManager.getInstance().initValues(context);
            // Counts finished steps for rollback. For example, if voice bot init throws, step is
            // 4, so the synthesizer, hot words (unless online), network observer and handler are
            // deInited, and the voice bot is not.
            int step = 0;
            try {
                VAHandler.getInstance().init();
                step = 1;
                NetworkStateObserver.getInstance().init(context);
                step = 2;
                if (vaSdkMode != VaSdkMode.SDK_ONLINE) {
                    HotWordsReplacer.getInstance().init(context);
                }
                step = 3;
                getSpeechSynthesizer(context).init();
                step = 4;
                getVoiceBot(context).init();
                step = 5;
                DebugModeObserver.getInstance().init(context);
            } catch (Exception e) {
                e.printStackTrace();
                releaseInitSteps(context, step);
                return 3;
            }
            initialized = true;
            return 0;
        }

        String append = "VASDK initialize failed, version:" + version + ", initialized:";
        String appendBoolean = append + initialized;
        Log.e(TAG, appendBoolean);
        return 3;
    }


    /**
     * Undoes steps in reverse order of setup. A single try covers all of them, so the first
     * exception skips the remaining deInit calls and is only printed.
     */
    private static void releaseInitSteps(Context context, int step) {
        try {
            if (step >= 5) {
                getVoiceBot(context).deInit();
            }
            if (step >= 4) {
                getSpeechSynthesizer(context).deInit();
            }
            if (step >= 3 && vaSdkMode != VaSdkMode.SDK_ONLINE) {
                HotWordsReplacer.getInstance().deInit();
            }
            if (step >= 2) {
                NetworkStateObserver.getInstance().deInit();
            }
            if (step >= 1) {
                VAHandler.getInstance().deInit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown order differs from rollback: the synthesizer goes before the voice bot, and the
     * debug observer is also released. On an exception it returns 4 and initialized stays true.
     * LANG and DEVICE_ID are kept, but the next initialize overwrites them.
     */
    public static int deInitialize(Context context) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "VASDK deInitialize");
        }
        if (LANG != LangEnum.LANG_NONE && !"none".equals(DEVICE_ID) && initialized) {
            try {
                getSpeechSynthesizer(context).deInit();
                getVoiceBot(context).deInit();
                if (vaSdkMode != VaSdkMode.SDK_ONLINE) {
                    HotWordsReplacer.getInstance().deInit();
                }
                NetworkStateObserver.getInstance().deInit();
                VAHandler.getInstance().deInit();
                DebugModeObserver.getInstance().deInit();
            } catch (Exception e) {
                e.printStackTrace();
                return 4;
            }
            initialized = false;
            return 0;
        }
        String appendBoolean = "VASDK deInitialize failed, initialized:" + initialized;
        Log.e(TAG, appendBoolean);
        return 4;
    }

    /**
     * Short code used in log lines; LANG_NONE and any value without a case give "unknown".
     */
    public static String getLanguage() {
        switch (LANG) {
            case LANG_ENGLISH:
                return "en";
            case LANG_PIDGIN:
                return "ng";
            case LANG_HAUSA:
                return "hs";
            case LANG_FRENCH:
                return "fr";
            case LANG_INDIA:
                return "in";
            default:
                return "unknown";
        }
    }

    public static String getSDKVersion() {
        return TRANS_VA_SDK_VERSION;
    }

    /**
     * Returns null until initialize has recorded a real language and device id, even if
     * initialization itself later failed.
     */
    public static TransSpeechRecognizer getSpeechRecognizer(Context context) {
        if (LANG != LangEnum.LANG_NONE && !"none".equals(DEVICE_ID)) {
            return TransSpeechRecognizer.getInstance(context);
        }
        Log.e(TAG, "Language or deviceId is null, can't return TransSpeechRecognizer instance");
        return null;
    }

    public static TransSpeechSynthesizer getSpeechSynthesizer(Context context) {
        if (LANG != LangEnum.LANG_NONE && !"none".equals(DEVICE_ID)) {
            return TransSpeechSynthesizer.getInstance(context);
        }
        Log.e(TAG, "Language or deviceId is null, can't return TransSpeechSynthesizer instance");
        return null;
    }
    public static VaSdkMode getVaSdkMode() {
        return vaSdkMode;
    }

    public static TransVoiceBot getVoiceBot(Context context) {
        if (LANG != LangEnum.LANG_NONE && !"none".equals(DEVICE_ID)) {
            return TransVoiceBot.getInstance(context);
        }
        Log.e(TAG, "Language or deviceId is null, can't return TransVoiceBot instance");
        return null;
    }

    public static TransVAConfig getVAConfig() {
        return vaConfig;
    }

    /**
     * Returns 26 for a null config or once the SDK is initialized, so the config must be set
     * before initialize.
     */
    public static int setConfig(TransVAConfig transVAConfig) {
        if (transVAConfig == null || initialized) {
            String appendBoolean = "error occurs in VA SDK set config, initialized:" + initialized;
            Log.e(TAG, appendBoolean);
            return 26;
        }
        vaConfig.setConfig(transVAConfig);
        return 0;
    }

    /**
     * Not guarded by initialized.
     */
    public static void setVaSdkMode(VaSdkMode vaSdkMode) {
        TransVASDK.vaSdkMode = vaSdkMode;
    }

}
