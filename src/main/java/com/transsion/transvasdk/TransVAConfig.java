/*
 * Holds the SDK's settings: timeouts, result save paths, model path, TTS format, device identity
 * and flags. The constructor and reset fill in defaults, and the model path prefers the tr_product
 * directory if it exists on disk. Setters clamp numbers to the MINIMUM/MAXIMUM constants,
 * lower-case the TTS format, and match device type and brand against fixed lists, falling back to
 * defaults. Several device details are fetched lazily on the first get while the field is empty,
 * and are then cached. setConfig copies another instance through the same setters.
 */
package com.transsion.transvasdk;

import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.TranDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TransVAConfig {

    /**
     * The tr_product path is tried first; see the constructor and reset.
     */
    public static final String MODEL_PATH = "/product/etc/aivoice";
    public static final String MODEL_PATH_TR = "/tr_product/etc/aivoice";
    public static final boolean USE_OFFLINE_FEATURE_DEFAULT = false;
    /**
     * Milliseconds. The setters clamp stored values to these ranges, e.g. a begin timeout of 500
     * becomes 1000.
     */
    public static final int VAD_BEGIN_TIMEOUT_DEFAULT = 4000;
    public static final int VAD_BEGIN_TIMEOUT_MAXIMUM = 180000;
    public static final int VAD_BEGIN_TIMEOUT_MINIMUM = 1000;
    public static final int VAD_END_TIMEOUT_DEFAULT = 7000;
    public static final int VAD_END_TIMEOUT_MAXIMUM = 20000;
    public static final int VAD_END_TIMEOUT_MINIMUM = 500;
    public static final String RESULT_SAVE_PATH = "/sdcard/vasdk/";
    public static final String PCM_SAVE_PATH = "/sdcard/vasdk/pcm";
    public static final String JSON_SAVE_PATH = "/sdcard/vasdk/json";
    public static final String TEXT_SAVE_PATH = "/sdcard/vasdk/txt";
    public static final boolean TTS_SYNTHESIZE_NO_STREAM = false;
    public static final boolean TTS_USE_THIRD_TTS = false;
    public static final String TTS_REQUEST_FORMAT_AAC = "aac";
    public static final String TTS_REQUEST_FORMAT_WAV = "wav";
    public static final boolean VOICE_BOT_NEED_TTS_DEFAULT = true;
    /**
     * Clamped by setNetworkTimeout, e.g. 60 becomes 30.
     */
    public static final int NETWORK_TIMEOUT_DEFAULT = 10;
    public static final int NETWORK_TIMEOUT_MINIMUM = 5;
    public static final int NETWORK_TIMEOUT_MAXIMUM = 30;
    /**
     * Clamped by setRecordTimeLimit, e.g. 2 becomes 5 and 300 becomes 120.
     */
    public static final int RECORD_TIME_LIMIT_DEFAULT = 20;
    public static final int RECORD_TIME_LIMIT_MINIMUM = 5;
    public static final int RECORD_TIME_LIMIT_MAXIMUM = 120;
    public static final int PLAYER_STREAM_TYPE_DEFAULT = AudioManager.STREAM_MUSIC;
    public static final String DEFAULT_NLU_PROTO_VERSION = "10.1";
    public static final int BARGEIN_DEFAULT_AUDIO_SOURCE = 1996;
    public static final String DEFAULT_DEVICE_TYPE = "PHONE";
    public static final String DEFAULT_DEVICE_BRAND = "TECNO";
    public static final String TAG = "VASports-TransVAConfig";

    /**
     * Public, so a direct write skips the null and empty check in setModelPath.
     */
    public String modelPath;

    /**
     * Public fields, so direct writes skip the clamps in the setters.
     */
    public int mVADBeginTimeout = VAD_BEGIN_TIMEOUT_DEFAULT;
    public int mVADEndTimeout = VAD_END_TIMEOUT_DEFAULT;

    public String mTTSRequestFormat;
    public boolean mResultSaveSwitch;
    public String mResultSavePath = RESULT_SAVE_PATH;
    public String mPCMSavePath = PCM_SAVE_PATH;
    public String mJSONSavePath = JSON_SAVE_PATH;
    public String mTextSavePath = TEXT_SAVE_PATH;
    /**
     * Null until setInternalStoragePath is called; neither the constructor nor reset sets it.
     */
    public String mInternalStoragePath;

    public boolean useOfflineFeature;

    /*
    voice bot response need tts or not
     */
    public boolean needTTS;
    public int networkTimeout;
    public int recordTimeLimit;

    public int streamType;
    public boolean useThirdTTS;
    public String mDeviceType;
    public String mDeviceBrand;
    public String mProtocolVersion;
    public int mBargeInAudioSource;
    /**
     * Stored and returned as the same map reference, so changes made through getDeviceInfo's
     * result show up here.
     */
    private HashMap<String, String> mDeviceInfo;
    /**
     * An empty value here means the getter must look it up; see getDeviceModel and the other lazy
     * getters.
     */
    private String mDeviceModel;
    private String mDeviceName;
    private String mOsVersion;
    private String mNetwork;
    private String mNetworkOperater;
    private String mAppVersion;
    private String mSystemLang;

    public TransNamePrefixCallback namePrefixCallback;

    public TransVAConfig() {
        // The file system is checked once, here and again in reset, not on each getModelPath call.
        if (new File(MODEL_PATH_TR).exists()) {
            modelPath = MODEL_PATH_TR;
        } else {
            modelPath = MODEL_PATH;
        }

        if (DebugMode.DEBUG) Log.d(TAG, "modelPath = " + modelPath);
        mTTSRequestFormat = TTS_REQUEST_FORMAT_WAV;
        mResultSaveSwitch = false;
        useOfflineFeature = USE_OFFLINE_FEATURE_DEFAULT;
        needTTS = VOICE_BOT_NEED_TTS_DEFAULT;
        networkTimeout = NETWORK_TIMEOUT_DEFAULT;
        recordTimeLimit = RECORD_TIME_LIMIT_DEFAULT;
        streamType = PLAYER_STREAM_TYPE_DEFAULT;
        useThirdTTS = TTS_USE_THIRD_TTS;
        namePrefixCallback = null;
        mBargeInAudioSource = BARGEIN_DEFAULT_AUDIO_SOURCE;
        mProtocolVersion = DEFAULT_NLU_PROTO_VERSION;
        mDeviceType = DEFAULT_DEVICE_TYPE;
        mDeviceBrand = DEFAULT_DEVICE_BRAND;
        // Empty strings make the first call to each lazy getter fetch the real value.
        mDeviceModel = "";
        mDeviceName = "";
        mOsVersion = "";
        mNetwork = "";
        mNetworkOperater = "";
        mAppVersion = "";
        mSystemLang = "";

        mDeviceInfo = new HashMap<>();
    }

    public int getVADBeginTimeout() {
        return mVADBeginTimeout;
    }
    public int getVADEndTimeout() {
        return mVADEndTimeout;
    }
    public String getModelPath() {return modelPath;}
    public String getTTSRequestFormat() {
        return mTTSRequestFormat;
    }
    public boolean getResultSaveSwitch() {
        return mResultSaveSwitch;
    }
    public String getResultSavePath() {
        return mResultSavePath;
    }
    public String getPCMSavePath() {
        return mPCMSavePath;
    }
    public String getJSONSavePath() {
        return mJSONSavePath;
    }
    public String getTEXTSavePath() {
        return mTextSavePath;
    }

    public boolean getUseOfflineFeature() {
        return useOfflineFeature;
    }
    public boolean getNeedTTS() {
        return needTTS;
    }
    public int getNetworkTimeout() {
        return networkTimeout;
    }
    public int getRecordTimeLimit() {
        return recordTimeLimit;
    }
    public int getStreamType() {
        return streamType;
    }
    public boolean getUseThirdTTS() {
        return useThirdTTS;
    }
    public String getProtocolVersion() {
        return mProtocolVersion;
    }
    public int getBargeInAudioSource() {
        return mBargeInAudioSource;
    }
    public String getDeviceType(){
        return mDeviceType;
    }
    public String getDeviceBrand() {
        return mDeviceBrand;
    }
    /**
     * The live map is returned, not a copy.
     */
    public HashMap<String, String> getDeviceInfo() {
        return mDeviceInfo;
    }
    public String getInternalStoragePath() {
        return  mInternalStoragePath;
    }
    public String  getDeviceModel() {
        // Fetched only while the cached value is empty. A setter given an empty string makes the
        // next call fetch it again, and any other value is returned as is.
        if (TextUtils.isEmpty(mDeviceModel)) mDeviceModel = TranDeviceInfo.getDeviceModel();
        return mDeviceModel;
    }
    public String  getDeviceName() {
        if (TextUtils.isEmpty(mDeviceName)) mDeviceName = TranDeviceInfo.getDeviceName();
        return mDeviceName;
    }
    public String  getOsVersion() {
        if (TextUtils.isEmpty(mOsVersion)) mOsVersion = TranDeviceInfo.getOsVersion();
        return mOsVersion;
    }
    public String  getNetwork() {
        // The network type is read once and kept, so later network changes show only after
        // setNetwork("") or a new value is set.
        if (TextUtils.isEmpty(mNetwork)) mNetwork = NetworkStateObserver.getInstance().getNetworkTypeStr();
        return mNetwork;
    }
    public String  getNetworkOperater() {
        // Passes the static TransVASDK.sContext at the time of the first call.
        if (TextUtils.isEmpty(mNetworkOperater)) mNetworkOperater = TranDeviceInfo.getMncSim(TransVASDK.sContext);
        return mNetworkOperater;
    }
    public String  getAppVersion() {
        if (TextUtils.isEmpty(mAppVersion)) mAppVersion = TranDeviceInfo.getAppVersionName(TransVASDK.sContext);
        return mAppVersion;
    }
    /**
     * Not lazy: it returns an empty string until setSystemLang is called.
     */
    public String getSystemLang() {
        return mSystemLang;
    }
    public TransNamePrefixCallback getNamePrefixCallback(){
        return namePrefixCallback;
    }

    public void setVADBeginTimeout(int ms) {
        if (ms > VAD_BEGIN_TIMEOUT_MAXIMUM) {
            ms = VAD_BEGIN_TIMEOUT_MAXIMUM;
        } else if (ms < VAD_BEGIN_TIMEOUT_MINIMUM) {
            ms = VAD_BEGIN_TIMEOUT_MINIMUM;
        }
        mVADBeginTimeout = ms;
    }
    // the stored end timeout is the given value less 500 ms, clamped to its limits
    public void setVADEndTimeout(int ms) {
        // Worked values: 7000 gives 6500; 25000 gives 24500, which is over the maximum, so 20000
        // is stored; 600 gives 100, which is under the minimum, so 500 is stored. The limits
        // themselves are stored without the 500 taken off.
        if ((ms - 500) > VAD_END_TIMEOUT_MAXIMUM) {
            ms = VAD_END_TIMEOUT_MAXIMUM;
        } else if ((ms - 500) < VAD_END_TIMEOUT_MINIMUM) {
            ms = VAD_END_TIMEOUT_MINIMUM;
        } else {
            ms -= 500;
        }
        mVADEndTimeout = ms;
    }


    public void setModelPath(String modelPath) {
        // A null or empty path is logged and ignored, so the previous path stays.
        if(modelPath == null || "".equals(modelPath)) {
            Log.e(TAG, "path error, setModelPath");
            return;
        }
        this.modelPath = modelPath;
    }

    public void setTTSRequestFormat(String format) {
        // format must not be null. The match ignores case, so "AAC" is stored as "aac", and
        // anything else, such as "mp3", is stored as "wav".
        String ttsFormat = format.toLowerCase();
        switch (ttsFormat) {
            case TTS_REQUEST_FORMAT_WAV:
                break;
            case TTS_REQUEST_FORMAT_AAC:
                break;
            default:
                Log.d(TAG, "the unsupported tts downstream format: "+ format + ", set default wav instead.");
                ttsFormat = TTS_REQUEST_FORMAT_WAV;
        }
        this.mTTSRequestFormat = ttsFormat;
    }

    public void setResultSaveSwitch(boolean bResultSaveSwitch) {
        mResultSaveSwitch = bResultSaveSwitch;
    }

    public void setResultSavePath(String path) {
        // A null or empty path leaves all four save paths unchanged.
        if(path == null || "".equals(path)) {
            Log.e(TAG, "result Save Path is not valid");
            return;
        }
        // The sub-paths are derived from the result path: "/data/out" becomes "/data/out/", with
        // JSON under "/data/out/json", and likewise txt and pcm. Any earlier values of the three
        // sub-paths are replaced.
        mResultSavePath = path.endsWith("/") ? path : path + "/";
        mJSONSavePath = mResultSavePath + "json";
        mTextSavePath = mResultSavePath + "txt";
        mPCMSavePath = mResultSavePath + "pcm";
    }

    public void setUseOfflineFeature(boolean bUse) { useOfflineFeature = bUse; }
    public void setNeedTTS(boolean bNeed) { needTTS = bNeed; }
    public void setNetworkTimeout(int timeoutSec) {
        if (timeoutSec > NETWORK_TIMEOUT_MAXIMUM)
            timeoutSec = NETWORK_TIMEOUT_MAXIMUM;
        else if (timeoutSec < NETWORK_TIMEOUT_MINIMUM)
            timeoutSec = NETWORK_TIMEOUT_MINIMUM;
        this.networkTimeout = timeoutSec;
    }
    public void setRecordTimeLimit(int timeLimitSec) {
        if (timeLimitSec > RECORD_TIME_LIMIT_MAXIMUM)
            timeLimitSec = RECORD_TIME_LIMIT_MAXIMUM;
        else if(timeLimitSec < RECORD_TIME_LIMIT_MINIMUM)
            timeLimitSec = RECORD_TIME_LIMIT_MINIMUM;
        this.recordTimeLimit = timeLimitSec;
    }
    public void setStreamType(int type) { this.streamType = type;  }
    public void setUseThirdTTS(boolean bUse) {
        this.useThirdTTS = bUse;
    }
    public void setNamePrefixCallback(TransNamePrefixCallback callback){
        // Null is stored as well; it is only logged.
        if (callback == null) Log.d(TAG,"setNamePrefixCallback, callback is null");
        this.namePrefixCallback = callback;
    }
    public void setProtocolVersion(String version) {
        mProtocolVersion = version;
    }
    public void setBargeInAudioSource(int audioSource) { mBargeInAudioSource = audioSource; }

    public void setDeviceType(String deviceType) {
        // Goes through verifyDevice, so an unknown type is stored as PHONE rather than rejected.
        mDeviceType = verifyDevice(deviceType);
    }
    public void setDeviceBrand(String deviceBrand) {
        mDeviceBrand = verifyBrand(deviceBrand);
    }
    public void setDeviceInfo(HashMap<String, String> deviceInfo) { mDeviceInfo = deviceInfo; }
    public void setInternalStoragePath(String path) { mInternalStoragePath = path; }
    public void setDeviceModel(String deviceModel) { mDeviceModel = deviceModel;}
    public void setDeviceName(String deviceName) { mDeviceName = deviceName;}
    public void setOsVersion(String osVersion) { mOsVersion = osVersion;}
    public void setNetwork(String network) { mNetwork = network;}
    public void setNetworkOperater(String operator) { mNetworkOperater = operator;}
    public void setAppVersion(String appVersion) { mAppVersion = appVersion;}
    public void setSystemLang(String lang) { mSystemLang = lang;}


    public String verifyDevice(String deviceTypeInput) {
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.add("PHONE");
        deviceList.add("TV");
        deviceList.add("WATCH");
        deviceList.add("BAND");
        deviceList.add("GLASSES");
        deviceList.add("SOUNDBOX");
        // deviceTypeInput must not be null. The input is trimmed and upper-cased before the match,
        // so " tv " returns "TV", while "car" falls back to "PHONE".
        if (deviceList.contains(deviceTypeInput.trim().toUpperCase())) {
            return deviceTypeInput.trim().toUpperCase();
        } else {
            Log.d(TAG, "input device str is: "+ deviceTypeInput + ", don't match any known, use default.");
            return "PHONE";
        }
    }

    public String verifyBrand(String deviceBrandInput) {
        ArrayList<String> brandList = new ArrayList<>();
        brandList.add("TECNO");
        brandList.add("INFINIX");
        brandList.add("ITEL");
        // Matched the same way as verifyDevice: " infinix" returns "INFINIX", and anything else
        // returns "TECNO".
        if (brandList.contains(deviceBrandInput.trim().toUpperCase())) {
            return deviceBrandInput.trim().toUpperCase();
        } else {
            Log.d(TAG, "input brand str is: "+ deviceBrandInput + ", don't match any known, use default.");
            return "TECNO";
        }
    }
    /**
     * Restores the constructor defaults for the fields listed here, and checks the model directory
     * again. mResultSavePath, the device details, the device info map, the system language and the
     * internal storage path keep their current values.
     */
    public void reset(){
        mVADBeginTimeout = VAD_BEGIN_TIMEOUT_DEFAULT;
        mVADEndTimeout = VAD_END_TIMEOUT_DEFAULT;
        mPCMSavePath = PCM_SAVE_PATH;
        mJSONSavePath = JSON_SAVE_PATH;
        mTextSavePath = TEXT_SAVE_PATH;
        if (new File(MODEL_PATH_TR).exists()) {
            modelPath = MODEL_PATH_TR;
        } else {
            modelPath = MODEL_PATH;
        }
        mTTSRequestFormat = TTS_REQUEST_FORMAT_WAV;
        mResultSaveSwitch = false;
        useOfflineFeature = USE_OFFLINE_FEATURE_DEFAULT;
        needTTS = VOICE_BOT_NEED_TTS_DEFAULT;
        networkTimeout = NETWORK_TIMEOUT_DEFAULT;
        recordTimeLimit = RECORD_TIME_LIMIT_DEFAULT;
        streamType = PLAYER_STREAM_TYPE_DEFAULT;
        useThirdTTS = TTS_USE_THIRD_TTS;
        namePrefixCallback = null;
        mBargeInAudioSource = BARGEIN_DEFAULT_AUDIO_SOURCE;
        mProtocolVersion = DEFAULT_NLU_PROTO_VERSION;
        mDeviceType = DEFAULT_DEVICE_TYPE;
        mDeviceBrand = DEFAULT_DEVICE_BRAND;
    }

    /**
     * Copies through the setters, so every value is clamped or checked again, except the end
     * timeout, which is copied as stored. con must not be
     * null. Device details, the device info map, the system language and the internal storage path
     * are not copied.
     */
    public void setConfig(TransVAConfig con)
    {
        setVADBeginTimeout(con.getVADBeginTimeout());
        // Written directly because getVADEndTimeout already has the 500 ms taken off, and
        // setVADEndTimeout would take it off a second time.
        mVADEndTimeout = con.getVADEndTimeout();
        setResultSaveSwitch(con.getResultSaveSwitch());
        // Rebuilds the PCM, JSON and text paths from con's result path, so custom sub-paths in con
        // are not carried over.
        setResultSavePath(con.getResultSavePath());
        setUseOfflineFeature(con.getUseOfflineFeature());
        setNeedTTS(con.getNeedTTS());
        setNetworkTimeout(con.getNetworkTimeout());
        setRecordTimeLimit(con.getRecordTimeLimit());
        setStreamType(con.getStreamType());
        setUseThirdTTS(con.getUseThirdTTS());
        setNamePrefixCallback(con.getNamePrefixCallback());
        setModelPath(con.getModelPath());
        setTTSRequestFormat(con.getTTSRequestFormat());
        setBargeInAudioSource(con.getBargeInAudioSource());
        setProtocolVersion(con.getProtocolVersion());
        setDeviceType(con.getDeviceType());
        setDeviceBrand(con.getDeviceBrand());
    }

}
