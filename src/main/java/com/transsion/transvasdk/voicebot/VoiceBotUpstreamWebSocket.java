/*
 * Sends voice-bot requests to the server over the inherited upstream WebSocket, as JSON control
 * messages plus raw audio or text payloads. A small upload state machine held in mUploadState
 * gates the overridden sendToServer methods. startSessionInternal moves it to START_TRANSCRIPTION,
 * each gated send moves it to SEND_DATA, stopSessionInternal moves it to STOP_TRANSCRIPTION and
 * destroySessionInternal returns it to INIT. query and textQuery build request JSON from
 * dispatcher ids and VA config device fields, then send it through sendDataInternal, which skips
 * the state gate. On destroy, when TransVAFeature.vaDestroyState is 5, it can upload timing stamps
 * and then asks the server to delete the session.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.UpstreamWebSocket;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.TransTimeStamp;
import com.transsion.transvasdk.utils.Utils;

import java.util.HashMap;

import com.google.gson.internal.bind.JsonTreeWriter;

import okhttp3.OkHttpClient;

import okio.ByteString;

public class VoiceBotUpstreamWebSocket extends UpstreamWebSocket {
    public static final String TAG = "VASports-VBUsWebSocket";
    /**
     * Upload states. changeState allows INIT or STOP to START, START or SEND to SEND, START or
     * SEND to STOP, and any state to INIT.
     */
    public static final int UPLOAD_STATE_INIT = 0;
    public static final int UPLOAD_STATE_START_TRANSCRIPTION = 1;
    public static final int UPLOAD_STATE_SEND_DATA = 2;
    public static final int UPLOAD_STATE_STOP_TRANSCRIPTION = 3;

    /**
     * Current upload state. It is only written through changeState and the constructor.
     */
    private int mUploadState;
    /**
     * Request id captured when query(true) runs, so the matching stop message carries the same id.
     * Also sent as "rid" in the timing upload, and reset to empty on destroy.
     */
    private String mRequestID = "";
    /**
     * Read once from config in the constructor. deleteServerSessionByWebSocket and uploadTimeStamp
     * read the bot id from config again instead of using this field.
     */
    private int mBotId;
    private DataDispatcher mDataDispatcher;
    /**
     * Set when a StopTranscription message is built and cleared by startSessionInternal. query and
     * textQuery only log when it is set and still send.
     */
    private boolean stopped;
    /**
     * Label for the kind of query the timing stamps describe: "audio" from query, "text" from
     * textQuery, empty after a session start. Sent as "state" in the timing upload.
     */
    private String mUploadTimeStampState;

    /**
     * JSON keys shared by the request, stop and delete messages.
     */
    public static final String PARAM_SESSION_ID = "sess_id";
    public static final String PARAM_REQUEST_ID = "request_id";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_QUERY = "query";
    public static final String PARAM_TTS_STREAM = "tts_stream";
    public static final String PARAM_NO_NEED_TTS = "no_need_tts";
    public static final String PARAM_NEED_VAD = "need_vad";
    public static final String PARAM_DEBUG = "debug";
    public static final String PARAM_TIME_ZONE = "time_zone";
    public static final String PARAM_COUNTRY_CODE = "country_code";
    public static final String PARAM_PROTOCOL_VERSION = "protocol_version";
    public static final String PARAM_DEVICE_TYPE = "device_type";
    public static final String PARAM_DEVICE_BRAND = "device_brand";
    public static final String PARAM_DEVICE_MODEL = "device_model";
    public static final String PARAM_DEVICE_NAME = "device_name";
    public static final String PARAM_OS_VERSION = "os_version";
    public static final String PARAM_NETWORK = "network";
    public static final String PARAM_NETWORK_OPERATER = "network_operater";
    public static final String PARAM_APP_VERSION = "app_version";
    public static final String PARAM_SYSTEM_LANGUAGE = "system_language";
    public static final String PARAM_BOT_ID = "bot_id";
    public static final String PARAM_EXTRA_DEVICE_INFO = "extra_device_info";

    /**
     * Takes the server URL and bot id from the voice-bot server config, starts in INIT and names
     * the thread the base class runs.
     */
    public VoiceBotUpstreamWebSocket(DataDispatcher dataDispatcher, DownstreamWebSocketObserver observer, OkHttpClient client) {
        super(observer, client);
        ConfigManager.ServerConfig serverConfig = ConfigManager.getInstance().getVBServerConfig();
        mServerUrl = serverConfig.url;
        mBotId = serverConfig.botId;
        mUploadState = UPLOAD_STATE_INIT;

        mDataDispatcher = dataDispatcher;
        setName("VBUSWebSocketThread");
    }

    /**
     * Builds a DeleteCctrlSession message from the dispatcher's current request and session ids
     * and the configured bot id. Sending through super.sendToServer skips the state gate, so it
     * goes out whatever upload state is current.
     */
    private void deleteServerSessionByWebSocket() {
        // send ws delete
        ConfigManager.ServerConfig serverConfig = ConfigManager.getInstance().getVBServerConfig();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(VoiceBotUpstreamWebSocket.PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        jsonObject.addProperty(VoiceBotUpstreamWebSocket.PARAM_BOT_ID, serverConfig.botId);
        jsonObject.addProperty(VoiceBotUpstreamWebSocket.PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        jsonObject.addProperty(VoiceBotUpstreamWebSocket.PARAM_STATUS, "DeleteCctrlSession");
        Log.d(TAG, "deleteServerSessionByWebSocket json = " + jsonObject);
        super.sendToServer(jsonObject.toString());
    }

    /**
     * Collects the recorded voice-bot timing stamps and the intervals between pairs of them, logs
     * them in debug mode, sends them as one JSON message, then clears the stamps.
     */
    private void uploadTimeStamp() {
        long connect_establish_time_start = TransTimeStamp.getInstance().getVbTimeStamp("connect_establish_time_start");
        long connect_establish_time_finish = TransTimeStamp.getInstance().getVbTimeStamp("connect_establish_time_finish");
        // Intervals come from getVbTimeStampOffset on a start key and an end key rather than from
        // subtracting the locals here.
        long interval_connect_establish_time = TransTimeStamp.getInstance().getVbTimeStampOffset("connect_establish_time_start", "connect_establish_time_finish");

        long text_query_start_time = TransTimeStamp.getInstance().getVbTimeStamp("text_query_start_time");
        long text_query_nlu_result_time = TransTimeStamp.getInstance().getVbTimeStamp("text_query_nlu_result_time");
        long interval_text_query_nlu = TransTimeStamp.getInstance().getVbTimeStampOffset("text_query_start_time", "text_query_nlu_result_time");

        long vb_send_audio_time_start = TransTimeStamp.getInstance().getVbTimeStamp("vb_send_audio_time_start");
        long vb_send_audio_time_stop = TransTimeStamp.getInstance().getVbTimeStamp("vb_send_audio_time_stop");
        long asr_final_result_time_receive = TransTimeStamp.getInstance().getVbTimeStamp("asr_final_result_time_receive");
        // The ASR interval runs from the end of audio sending to the final ASR result, not from
        // the start of audio.
        long interval_asr_final_result_time = TransTimeStamp.getInstance().getVbTimeStampOffset("vb_send_audio_time_stop", "asr_final_result_time_receive");

        long vb_nlu_result_time = TransTimeStamp.getInstance().getVbTimeStamp("vb_nlu_result_time");
        // The NLU interval starts at the final ASR result, so ASR and NLU latency are reported
        // separately.
        long interval_vb_cctrl_time_nlu = TransTimeStamp.getInstance().getVbTimeStampOffset("asr_final_result_time_receive", "vb_nlu_result_time");

        long tts_connect_time_start = TransTimeStamp.getInstance().getVbTimeStamp("tts_connect_time_start");
        long tts_connect_time_finish = TransTimeStamp.getInstance().getVbTimeStamp("tts_connect_time_finish");
        long tts_interval_connect_establish_time = TransTimeStamp.getInstance().getVbTimeStampOffset("tts_connect_time_start", "tts_connect_time_finish");
        long tts_send_text_time = TransTimeStamp.getInstance().getVbTimeStamp("tts_send_text_time");
        long tts_receive_audio_time = TransTimeStamp.getInstance().getVbTimeStamp("tts_receive_audio_time");
        // The TTS figures cover the TTS connection setup and the wait from sending text to
        // receiving the first audio.
        long interval_send_text_receive_audio_time = TransTimeStamp.getInstance().getVbTimeStampOffset("tts_send_text_time", "tts_receive_audio_time");

        if (DebugMode.DEBUG) {
            Log.d(TAG, " \n" + "VB_WEBSOCKET_CONNECT_START" + ":" + connect_establish_time_start + "\n" +
                    "VB_WEBSOCKET_CONNECT_FINISH" + ":" + connect_establish_time_finish + "\n" +
                    "VB_WEBSOCKET_CONNECT_TIME" + ":" + interval_connect_establish_time + "\n" +
                    "TEXT_QUERY_START" + ":" + text_query_start_time + "\n" +
                    "TEXT_QUERY_NLU_RESULT" + ":" + text_query_nlu_result_time + "\n" +
                    "TEXT_QUERY_TIME" + ":" + interval_text_query_nlu + "\n" +
                    "VB_QUERY_START" + ":" + vb_send_audio_time_start + "\n" +
                    "VB_QUERY_STOP" + ":" + vb_send_audio_time_stop + "\n" +
                    "VB_QUERY_ASR_RESULT" + ":" + asr_final_result_time_receive + "\n" +
                    "VB_QUERY_ASR_TIME" + ":" + interval_asr_final_result_time + "\n" +
                    "VB_QUERY_NLU_RESULT" + ":" + vb_nlu_result_time + "\n" +
                    "VB_QUERY_NLU_TIME" + ":" + interval_vb_cctrl_time_nlu + "\n" +
                    "TTS_WEBSOCKET_CONNECT_START" + ":" + tts_connect_time_start + "\n" +
                    "TTS_WEBSOCKET_CONNECT_FINISH" + ":" + tts_connect_time_finish + "\n" +
                    "TTS_WEBSOCKET_CONNECT_TIME" + ":" + tts_interval_connect_establish_time + "\n" +
                    "TTS_WEBSOCKET_SEND_TEXT_TIME" + ":" + tts_send_text_time + "\n" +
                    "TTS_WEBSOCKET_RECEIVE_AUDIO_TIME" + ":" + tts_receive_audio_time + "\n" +
                    "TTS_WEBSOCKET_TEXT_AUDIO_TIME" + ":" + interval_send_text_receive_audio_time);
        }

        ConfigManager.ServerConfig serverConfig = ConfigManager.getInstance().getVBServerConfig();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("path", "/auth/1/audio-query");
        jsonObject.addProperty("rid", mRequestID);
        jsonObject.addProperty("bot_id", serverConfig.botId);
        jsonObject.addProperty("sid", mDataDispatcher.getSessionID());
        jsonObject.addProperty("device_id", TransVASDK.DEVICE_ID);
        // Joins a date part and a time part with "T", giving a value shaped like
        // yyyy-MM-ddTHH:mm:ss built from the current clock.
        jsonObject.addProperty("log_time", Utils.timeStampToDate(System.currentTimeMillis(), "yyyy-MM-dd") + "T" + Utils.timeStampToDate(System.currentTimeMillis(), "HH:mm:ss"));
        jsonObject.addProperty("state", mUploadTimeStampState);
        jsonObject.addProperty("connect_establish_time_start", connect_establish_time_start);
        jsonObject.addProperty("connect_establish_time_finish", connect_establish_time_finish);
        jsonObject.addProperty("interval_connect_establish_time", interval_connect_establish_time);
        jsonObject.addProperty("text_query_start_time", text_query_start_time);
        jsonObject.addProperty("text_query_nlu_result_time", text_query_nlu_result_time);
        jsonObject.addProperty("interval_text_query_nlu", interval_text_query_nlu);
        jsonObject.addProperty("vb_send_audio_time_start", vb_send_audio_time_start);
        jsonObject.addProperty("vb_send_audio_time_stop", vb_send_audio_time_stop);
        jsonObject.addProperty("asr_final_result_time_receive", asr_final_result_time_receive);
        jsonObject.addProperty("interval_asr_final_result_time", interval_asr_final_result_time);
        jsonObject.addProperty("vb_nlu_result_time", vb_nlu_result_time);
        jsonObject.addProperty("interval_vb_cctrl_time_nlu", interval_vb_cctrl_time_nlu);
        jsonObject.addProperty("tts_connect_time_start", tts_connect_time_start);
        jsonObject.addProperty("tts_connect_time_finish", tts_connect_time_finish);
        jsonObject.addProperty("tts_interval_connect_establish_time", tts_interval_connect_establish_time);
        jsonObject.addProperty("tts_send_text_time", tts_send_text_time);
        jsonObject.addProperty("tts_receive_audio_time", tts_receive_audio_time);
        jsonObject.addProperty("interval_send_text_receive_audio_time", interval_send_text_receive_audio_time);
        Log.d(TAG, "uploadTimeStamp json = " + jsonObject);
        // Like the delete message, this bypasses the state gate through the base class send.
        super.sendToServer(jsonObject.toString());
        // Stamps are cleared only after the upload, so the next session measures from an empty
        // set.
        TransTimeStamp.getInstance().clearVbTimeStamp();
    }

    /**
     * Returns 0 and moves to the target state when the transition is allowed. Otherwise it returns
     * -1 and leaves the state as it was. For example, in INIT a request for SEND_DATA returns -1
     * and stays INIT, and an unknown value such as 7 also returns -1.
     */
    public int changeState(int state) {
        int res = 0;
        switch (state) {
            // A reset to INIT is accepted from every state.
            case UPLOAD_STATE_INIT:
                Log.d(TAG, "target state is init, reset to init");
                mUploadState = UPLOAD_STATE_INIT;
                break;
            case UPLOAD_STATE_START_TRANSCRIPTION:
                // A new transcription may follow a stop without a destroy, but not begin while
                // data is still being sent.
                if (mUploadState == UPLOAD_STATE_INIT || mUploadState == UPLOAD_STATE_STOP_TRANSCRIPTION) {
                    mUploadState = UPLOAD_STATE_START_TRANSCRIPTION;
                } else {
                    res = -1;
                }
                break;
            case UPLOAD_STATE_SEND_DATA:
                // SEND_DATA loops onto itself so every chunk after the first is accepted too.
                if (mUploadState == UPLOAD_STATE_START_TRANSCRIPTION || mUploadState == UPLOAD_STATE_SEND_DATA) {
                    mUploadState = UPLOAD_STATE_SEND_DATA;
                } else {
                    res = -1;
                }
                break;
            case UPLOAD_STATE_STOP_TRANSCRIPTION:
                // Stopping from START_TRANSCRIPTION lets a session end before any data was sent.
                if (mUploadState == UPLOAD_STATE_SEND_DATA || mUploadState == UPLOAD_STATE_START_TRANSCRIPTION) {
                    mUploadState = UPLOAD_STATE_STOP_TRANSCRIPTION;
                } else {
                    res = -1;
                }
                break;
            default:
                res = -1;
                break;
        }
        return res;
    }

    /**
     * Sends text without touching the upload state. The control messages from query and textQuery
     * go this way, so they neither need nor change a particular state.
     */
    public boolean sendDataInternal(String data) {
        return super.sendToServer(data);
    }

    /**
     * Gated text send. It fails with false and a log while in INIT or STOP_TRANSCRIPTION, and
     * otherwise moves to SEND_DATA before handing the data to the base class.
     */
    @Override
    public boolean sendToServer(String data) {
        if (changeState(UPLOAD_STATE_SEND_DATA) != 0) {
            Log.e(TAG, "can't change state from " + mUploadState + " to " + UPLOAD_STATE_SEND_DATA);
            return false;
        }
        return super.sendToServer(data);
    }

    /**
     * Binary counterpart of the ungated send, wrapping the byte array with ByteString.of.
     */
    public boolean sendDataInternal(byte[] data) {
        return super.sendToServer(ByteString.of(data));
    }

    /**
     * Gated binary send, used for audio. It follows the same transition rule as the text version.
     */
    @Override
    public boolean sendToServer(ByteString data) {
        if (changeState(UPLOAD_STATE_SEND_DATA) != 0) {
            Log.e(TAG, "can't change state from " + mUploadState + " to " + UPLOAD_STATE_SEND_DATA);
            return false;
        }
        return super.sendToServer(data);
    }

    /**
     * Runs the optional timing upload and the server-side delete only when vaDestroyState is 5,
     * and does so before the state reset. Then it returns to INIT and drops the stored request id.
     */
    @Override
    public int destroySessionInternal() {
        Log.d(TAG, "vaDestroyState = " + TransVAFeature.vaDestroyState);
        if (TransVAFeature.vaDestroyState == 5) {
            if (DebugMode.DEBUG_TIME_STAMP) {
                uploadTimeStamp();
            }
            deleteServerSessionByWebSocket();
        }
        if (changeState(UPLOAD_STATE_INIT) != 0) {
            Log.e(TAG, "destroySession can't change state from " + mUploadState + " to " + UPLOAD_STATE_INIT);
            return 401;
        }
        // Clearing the id means the next start takes a fresh one from the dispatcher.
        mRequestID = "";
        return 0;
    }

    /**
     * Disables the base connection first, then stops the Wi-Fi monitor when the dispatcher is a
     * VoiceBotWifiDispatcher. Other dispatcher types have nothing extra to stop.
     */
    @Override
    public void disableNetConnection() {
        super.disableNetConnection();
        if (mDataDispatcher instanceof VoiceBotWifiDispatcher) {
            ((VoiceBotWifiDispatcher) mDataDispatcher).stopMonitor();
        }
    }

    /**
     * Mirror of disableNetConnection: the base connection is enabled first, then Wi-Fi monitoring
     * starts.
     */
    @Override
    public void enableNetConnection() {
        super.enableNetConnection();
        if (mDataDispatcher instanceof VoiceBotWifiDispatcher) {
            ((VoiceBotWifiDispatcher) mDataDispatcher).startMonitor();
        }
    }

    /**
     * Builds a StartTranscription (start true) or StopTranscription (start false) message and
     * sends it ungated. Only the start case fetches a new request id. For example, if start stores
     * id A and the dispatcher later reports B, the stop message still carries A.
     */
    public boolean query(boolean start) {
        // Only a log. A second stop or a late start is still built and sent.
        if (stopped) {
            Log.d(TAG, "already sent stop cmd, voice bot websocket");
        }
        if (start) {
            mRequestID = mDataDispatcher.getRequestID();
        }
        JsonObject jsonObject = new JsonObject();
        // no_need_tts is the inverse of the configured need-TTS flag, so need TTS true sends
        // no_need_tts false.
        boolean needTTs = TransVASDK.getVAConfig().getNeedTTS();
        jsonObject.addProperty(PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        jsonObject.addProperty(PARAM_REQUEST_ID, mRequestID);
        jsonObject.addProperty(PARAM_BOT_ID, mBotId);
        jsonObject.addProperty(PARAM_COUNTRY_CODE, mDataDispatcher.getCountryZipCode());
        jsonObject.addProperty(PARAM_NEED_VAD, true);
        jsonObject.addProperty(PARAM_TIME_ZONE, Utils.getTimeZone());
        jsonObject.addProperty(PARAM_TTS_STREAM, true);
        jsonObject.addProperty(PARAM_NO_NEED_TTS, !needTTs);
        jsonObject.addProperty(PARAM_DEBUG, "on");
        jsonObject.addProperty(PARAM_PROTOCOL_VERSION, TransVASDK.getVAConfig().getProtocolVersion());
        jsonObject.addProperty(PARAM_DEVICE_TYPE, TransVASDK.getVAConfig().getDeviceType());
        jsonObject.addProperty(PARAM_DEVICE_BRAND, TransVASDK.getVAConfig().getDeviceBrand());
        jsonObject.addProperty(PARAM_DEVICE_MODEL, TransVASDK.getVAConfig().getDeviceModel());
        jsonObject.addProperty(PARAM_DEVICE_NAME, TransVASDK.getVAConfig().getDeviceName());
        jsonObject.addProperty(PARAM_OS_VERSION, TransVASDK.getVAConfig().getOsVersion());
        jsonObject.addProperty(PARAM_NETWORK, TransVASDK.getVAConfig().getNetwork());
        jsonObject.addProperty(PARAM_NETWORK_OPERATER, TransVASDK.getVAConfig().getNetworkOperater());
        jsonObject.addProperty(PARAM_APP_VERSION, TransVASDK.getVAConfig().getAppVersion());
        jsonObject.addProperty(PARAM_SYSTEM_LANGUAGE, TransVASDK.getVAConfig().getSystemLang());
        // serialize the device info map into a JSON tree
        Gson gson = new Gson();
        // When the map is null, extra_device_info is set to JSON null. Otherwise the map is
        // written into a JSON tree so it nests as an object instead of an escaped string.
        HashMap<String, String> deviceInfo = TransVASDK.getVAConfig().getDeviceInfo();
        JsonElement extraDeviceInfo;
        if (deviceInfo == null) {
            extraDeviceInfo = JsonNull.INSTANCE;
        } else {
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            // The map's runtime class is passed as the type for Gson to serialize with.
            gson.toJson(deviceInfo, deviceInfo.getClass(), treeWriter);
            extraDeviceInfo = treeWriter.get();
        }
        jsonObject.add(PARAM_EXTRA_DEVICE_INFO, extraDeviceInfo);

        if (start) {
            jsonObject.addProperty(PARAM_STATUS, "StartTranscription");
        } else {
            jsonObject.addProperty(PARAM_STATUS, "StopTranscription");
            // Only the stop message sets the flag, and startSessionInternal clears it again.
            stopped = true;
        }
        // When timing capture is on, the stamp marks when start or stop was sent. uploadTimeStamp
        // later uses the stop stamp as the base of the ASR interval.
        if (DebugMode.DEBUG_TIME_STAMP) {
            mUploadTimeStampState = "audio";
            if (start) {
                TransTimeStamp.getInstance().recordVbTimeStamp("vb_send_audio_time_start");
            } else {
                TransTimeStamp.getInstance().recordVbTimeStamp("vb_send_audio_time_stop");
            }
        }
        if (DebugMode.DEBUG) Log.d(TAG, "query: " + jsonObject.toString());
        // Goes through sendDataInternal, so sending a start or stop does not itself move the
        // upload state.
        return sendDataInternal(jsonObject.toString());
    }

    @Override
    public int startSessionInternal() {
        if (changeState(UPLOAD_STATE_START_TRANSCRIPTION) != 0) {
            Log.e(TAG, "startSession can't change state from " + mUploadState + " to " + UPLOAD_STATE_START_TRANSCRIPTION);
            return 401;
        }
        mUploadTimeStampState = "";
        stopped = false;
        return 0;
    }

    /**
     * Sends the start message. It does not call startSessionInternal, so the upload state is
     * unaffected.
     */
    public boolean startTranscription() {
        return query(true);
    }

    @Override
    public int stopSessionInternal() {
        if (changeState(UPLOAD_STATE_STOP_TRANSCRIPTION) != 0) {
            Log.e(TAG, "stopSession can't change state from " + mUploadState + " to " + UPLOAD_STATE_STOP_TRANSCRIPTION);
            return 401;
        }
        return 0;
    }

    /**
     * Sends the stop message and marks the socket as stopped.
     */
    public boolean stopTranscription() {
        return query(false);
    }

    /**
     * Sends a typed query with status TextQuery. The request id is read from the dispatcher on
     * every call and is not stored in mRequestID, and the stopped flag is neither set nor cleared
     * here.
     */
    public boolean textQuery(String query) {
        if (stopped) {
            Log.d(TAG, "already sent stop cmd, voice bot websocket");
        }
        JsonObject jsonObject = new JsonObject();
        boolean needTTs = TransVASDK.getVAConfig().getNeedTTS();
        jsonObject.addProperty(PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        jsonObject.addProperty(PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        jsonObject.addProperty(PARAM_BOT_ID, mBotId);
        jsonObject.addProperty(PARAM_COUNTRY_CODE, mDataDispatcher.getCountryZipCode());
        jsonObject.addProperty(PARAM_NEED_VAD, true);
        jsonObject.addProperty(PARAM_TIME_ZONE, Utils.getTimeZone());
        jsonObject.addProperty(PARAM_TTS_STREAM, true);
        jsonObject.addProperty(PARAM_NO_NEED_TTS, !needTTs);
        jsonObject.addProperty(PARAM_DEBUG, "on");
        jsonObject.addProperty(PARAM_STATUS, "TextQuery");
        jsonObject.addProperty(PARAM_QUERY, query);
        jsonObject.addProperty(PARAM_PROTOCOL_VERSION, TransVASDK.getVAConfig().getProtocolVersion());
        jsonObject.addProperty(PARAM_DEVICE_TYPE, TransVASDK.getVAConfig().getDeviceType());
        jsonObject.addProperty(PARAM_DEVICE_BRAND, TransVASDK.getVAConfig().getDeviceBrand());
        jsonObject.addProperty(PARAM_DEVICE_MODEL, TransVASDK.getVAConfig().getDeviceModel());
        jsonObject.addProperty(PARAM_DEVICE_NAME, TransVASDK.getVAConfig().getDeviceName());
        jsonObject.addProperty(PARAM_OS_VERSION, TransVASDK.getVAConfig().getOsVersion());
        jsonObject.addProperty(PARAM_NETWORK, TransVASDK.getVAConfig().getNetwork());
        jsonObject.addProperty(PARAM_NETWORK_OPERATER, TransVASDK.getVAConfig().getNetworkOperater());
        jsonObject.addProperty(PARAM_APP_VERSION, TransVASDK.getVAConfig().getAppVersion());
        jsonObject.addProperty(PARAM_SYSTEM_LANGUAGE, TransVASDK.getVAConfig().getSystemLang());
        // serialize the device info map into a JSON tree
        Gson gson = new Gson();
        HashMap<String, String> deviceInfo = TransVASDK.getVAConfig().getDeviceInfo();
        JsonElement extraDeviceInfo;
        if (deviceInfo == null) {
            extraDeviceInfo = JsonNull.INSTANCE;
        } else {
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            gson.toJson(deviceInfo, deviceInfo.getClass(), treeWriter);
            extraDeviceInfo = treeWriter.get();
        }
        jsonObject.add(PARAM_EXTRA_DEVICE_INFO, extraDeviceInfo);

        if (DebugMode.DEBUG) Log.d(TAG, "text query: " + jsonObject.toString());
        // The text-query start stamp is recorded just before sending, and uploadTimeStamp measures
        // from it to text_query_nlu_result_time.
        if (DebugMode.DEBUG_TIME_STAMP) {
            TransTimeStamp.getInstance().recordVbTimeStamp("text_query_start_time");
            mUploadTimeStampState = "text";
        }
        return sendDataInternal(jsonObject.toString());
    }
}
