/*
 * Runs the client side of a speech transcription stream over a WebSocket. A session sends a JSON
 * start command that names PCM format at 16000 Hz, then audio or text frames, then a JSON stop
 * command. An upload state machine gates these steps: startSessionInternal and stopSessionInternal
 * must move the state before they send their command, and the sendToServer overrides move it to
 * send-data before passing frames on. query sends commands through sendDataInternal, which calls
 * the parent directly and so skips that check. setupConnection opens the socket with auth headers
 * and gives up after a few reconnects.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.UpstreamWebSocket;
import com.transsion.transvasdk.utils.AuthUtil;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.ByteString;

public class ASRUpstreamWebSocket extends UpstreamWebSocket {
    public static final String TAG = "VASports-ASRUsWebSocket";
    public static final String PARAM_HEADER = "header";
    public static final String PARAM_HEADER_NAMESPACE = "namespace";
    public static final String PARAM_HEADER_NAMESPACE_VALUE = "SpeechTranscriber";
    public static final String PARAM_HEADER_NAME = "name";
    public static final String PARAM_HEADER_NAME_START = "StartTranscription";
    public static final String PARAM_HEADER_NAME_STOP = "StopTranscription";

    public static final String PARAM_PAYLOAD = "payload";
    public static final String PARAM_PAYLOAD_FORMAT = "format";
    public static final String PARAM_PAYLOAD_FORMAT_VALUE = "pcm";
    public static final String PARAM_PAYLOAD_SAMPLE_RATE = "sample_rate";
    public static final int PARAM_PAYLOAD_SAMPLE_RATE_VALUE = 16000;

    public static final String PARAM_SETTINGS = "settings";
    public static final String PARAM_SETTINGS_PUNC = "punc_enabled";
    public static final String PARAM_SETTINGS_NUM = "num_trans_enabled";

    private DataDispatcher mDataDispatcher;
    /**
     * Holds one of the UPLOAD_STATE_* values. It starts at INIT in the constructor and changes
     * only through changeState.
     */
    private int mUploadState;
    private int mBotId;

    public static final int UPLOAD_STATE_INIT = 0;
    public static final int UPLOAD_STATE_START_TRANSCRIPTION = 1;
    public static final int UPLOAD_STATE_SEND_DATA = 2;
    public static final int UPLOAD_STATE_STOP_TRANSCRIPTION = 3;

    /**
     * Calls the parent's sendToServer directly rather than the override below, so JSON commands go
     * out without needing or changing the send-data state.
     */
    public boolean sendDataInternal(byte[] buffer) {
        return super.sendToServer(ByteString.of(buffer));
    }

    public boolean sendDataInternal(String string) {
        return super.sendToServer(string);
    }

    @Override
    public boolean sendToServer(ByteString byteString) {
        // Frames are allowed only after a start. In INIT or STOP the change fails and false is
        // returned without sending: after stopSession the state is 3, so audio is refused until
        // the next start.
        int ret = changeState(UPLOAD_STATE_SEND_DATA);
        if (ret != 0) {
            Log.e(TAG, "sendToServer ByteString param, can't change state from " + mUploadState + " to " + UPLOAD_STATE_SEND_DATA);
            return false;
        }
        return super.sendToServer(byteString);
    }

    @Override
    public boolean sendToServer(String data) {
        int ret = changeState(UPLOAD_STATE_SEND_DATA);
        if (ret != 0) {
            Log.e(TAG, "sendToServer string param, can't change state from " + mUploadState + " to " + UPLOAD_STATE_SEND_DATA);
            return false;
        }
        return super.sendToServer(data);
    }

    /**
     * Allowed moves: INIT from any state; START from INIT or STOP; SEND_DATA from START or
     * SEND_DATA; STOP from START or SEND_DATA. Returns 0 on success and -1 otherwise, with the
     * state left unchanged; an unknown target also gives -1. For example, a second start in a row
     * fails because the state is already 1.
     */
    public int changeState(int targetState) {
        int ret = 0;
        switch (targetState) {
            case UPLOAD_STATE_INIT:
                Log.d(TAG, "target state is init, reset to init");
                mUploadState = UPLOAD_STATE_INIT;
                break;
            case UPLOAD_STATE_START_TRANSCRIPTION:
                if (mUploadState == UPLOAD_STATE_INIT || mUploadState == UPLOAD_STATE_STOP_TRANSCRIPTION) {
                    mUploadState = UPLOAD_STATE_START_TRANSCRIPTION;
                    break;
                } else {
                    ret = -1;
                }
                break;
            case UPLOAD_STATE_SEND_DATA:
                if (mUploadState == UPLOAD_STATE_START_TRANSCRIPTION || mUploadState == UPLOAD_STATE_SEND_DATA) {
                    mUploadState = UPLOAD_STATE_SEND_DATA;
                    break;
                } else {
                    ret = -1;
                }
                break;
            case UPLOAD_STATE_STOP_TRANSCRIPTION:
                if (mUploadState == UPLOAD_STATE_SEND_DATA || mUploadState == UPLOAD_STATE_START_TRANSCRIPTION) {
                    mUploadState = UPLOAD_STATE_STOP_TRANSCRIPTION;
                    break;
                } else {
                    ret = -1;
                }
                break;
            default:
                ret = -1;
                break;
        }
        return ret;
    }

    @Override
    public int destroySessionInternal() {
        int ret = 0;
        int result = changeState(UPLOAD_STATE_INIT);
        if (result != 0) {
            ret = 105;
            Log.e(TAG, "destroySession can't change state from " + mUploadState + " to " + UPLOAD_STATE_INIT);
        }

        return ret;
    }

    @Override
    public int startSessionInternal() {
        int ret = 0;
        int result = changeState(UPLOAD_STATE_START_TRANSCRIPTION);
        // If the state can't move, 105 is returned and no start command is sent.
        if (result != 0) {
            ret = 105;
            Log.e(TAG, "startSession can't change state from " + mUploadState + " to " + UPLOAD_STATE_START_TRANSCRIPTION);
        } else {
            query(true);
        }

        return ret;
    }

    @Override
    public int stopSessionInternal() {
        int ret = 0;
        int result = changeState(UPLOAD_STATE_STOP_TRANSCRIPTION);
        if (result != 0) {
            ret = 105;
            Log.e(TAG, "stopSession can't change state from " + mUploadState + " to " + UPLOAD_STATE_STOP_TRANSCRIPTION);
        } else {
            // The state is already STOP here; the stop command still goes out because query uses
            // sendDataInternal, which bypasses the state check.
            query(false);
        }

        return ret;
    }

    /**
     * Start builds
     * {"settings":{"punc_enabled":false,"num_trans_enabled":true},"payload":{"format":"pcm","sample_rate":16000},"header":{"namespace":"SpeechTranscriber","name":"StartTranscription"}}.
     * Stop leaves out the payload and uses the name "StopTranscription". The result of the send is
     * ignored.
     */
    public void query(boolean start) {
        JsonObject rootObject = new JsonObject();

        JsonObject settingsObject = new JsonObject();
        settingsObject.addProperty(PARAM_SETTINGS_PUNC, false);
        settingsObject.addProperty(PARAM_SETTINGS_NUM, true);
        rootObject.add(PARAM_SETTINGS, settingsObject);

        JsonObject header = new JsonObject();
        header.addProperty(PARAM_HEADER_NAMESPACE, PARAM_HEADER_NAMESPACE_VALUE);

        if (start) {
            header.addProperty(PARAM_HEADER_NAME, PARAM_HEADER_NAME_START);

            JsonObject payload = new JsonObject();
            payload.addProperty(PARAM_PAYLOAD_FORMAT, PARAM_PAYLOAD_FORMAT_VALUE);
            payload.addProperty(PARAM_PAYLOAD_SAMPLE_RATE, PARAM_PAYLOAD_SAMPLE_RATE_VALUE);
            rootObject.add(PARAM_PAYLOAD, payload);
        } else {
            header.addProperty(PARAM_HEADER_NAME, PARAM_HEADER_NAME_STOP);
        }

        rootObject.add(PARAM_HEADER, header);

        if (DebugMode.DEBUG) {
            Log.d(TAG, "query: " + rootObject.toString());
        }
        sendDataInternal(rootObject.toString());
    }

    /**
     * Returns without connecting when the URL is null, the network is down, mWebSocketState is
     * neither 2 nor 4, or reconnectTimes is already above 3.
     */
    public void setupConnection() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "setup connection: " + mServerUrl);
        }

        if (mServerUrl == null) {
            Log.e(TAG, "fatal error: remote url is null");
            return ;
        }

        boolean isHaveNet = NetworkStateObserver.getInstance().getNetworkState();
        if (!isHaveNet) {
            Log.d(TAG, "no network, ignore connection");
            return ;
        }

        if (mWebSocketState == 2 || mWebSocketState == 4) {
            if (reconnectTimes > 3) {
                Log.e(TAG, "reconnect so many times: " + mServerUrl);
                return ;
            }

            // The auth fields come from AuthUtil for TransVASDK.DEVICE_ID and are sent as request
            // headers.
            AuthUtil.Auth authMsg = AuthUtil.getAuthMsg(TransVASDK.DEVICE_ID);
            Request.Builder builder = new Request.Builder();
            builder.addHeader("tr_origin", authMsg.tr_origin);
            builder.addHeader("tr_signature", authMsg.tr_signature);
            builder.addHeader("tr_version", authMsg.tr_version);
            builder.addHeader("token", "your token");
            builder.addHeader("task_id", "YOUR_TASK_ID");

            builder.url(mServerUrl);
            Request request = builder.build();
            // OkHttp's newWebSocket connects asynchronously and reports events to the parent's
            // mWebSocketListener. Each attempt counts toward the reconnect limit, whether it
            // succeeds or not.
            mWebSocket = mOkHttpClient.newWebSocket(request, mWebSocketListener);

            reconnectTimes++;
        }
    }

    /**
     * The server URL and bot id come from the ASR server config, and the upload state starts at
     * INIT, ready for a start.
     */
    public ASRUpstreamWebSocket(DataDispatcher dataDispatcher, DownstreamWebSocketObserver observer, OkHttpClient okHttpClient) {
        super(observer, okHttpClient);

        ConfigManager.ServerConfig config = ConfigManager.getInstance().getASRServerConfig();
        mServerUrl = config.url;
        mBotId = config.botId;

        mUploadState = UPLOAD_STATE_INIT;

        mDataDispatcher = dataDispatcher;
    }
}
