/*
 * Opens a WebSocket to the configured TTS server, sends each text request as a JSON message, and
 * forwards server replies to the observer. postRequest stores the text in toBeSentText. If the
 * socket is open, the text is sent at once; otherwise onOpen sends it after a 101 handshake.
 * mWebSocketState is updated by the listener callbacks, and sendText sends only while the state is
 * OPEN or MSG. Every request, stop and destroy restarts a 30-second handler task that closes the
 * socket, so an idle link is dropped and the next startSession reconnects.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.DownstreamWebSocketObserver;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AuthUtil;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.TransTimeStamp;
import com.transsion.transvasdk.utils.VAHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import logging.LogHelper;

public class TTSUpstreamWebSocket {
    public static final String TAG = "VASports-TTSUsWs";

    /**
     * Idle delay in milliseconds (30 s) before CloseWsRunnable closes the socket.
     */
    private static final int WEB_SOCKET_CLOSE_TIME = 30 * 1000;
    /**
     * A single reused instance, so removeCallbacks can cancel the pending close before a new one
     * is posted.
     */
    private CloseWsRunnable mCloseWsRunnable = new CloseWsRunnable();


    private DownstreamWebSocketObserver mObserver;
    private Dispatcher mDispatcher;
    private WebSocket mWebSocket;
    private OkHttpClient mOkHttpClient;

    // Define the constant variables for the request protocol
    public static final String PARAM_HEADER             = "header";
    public static final String PARAM_HEADER_NAMESPACE   = "namespace";
    public static final String PARAM_HEADER_TOKEN       = "token";
    public static final String PARAM_HEADER_TASK_ID     = "task_id";
    public static final String PARAM_HEADER_NAMESPACE_VALUE = "SpeechSynthesizer";

    public static final String PARAM_PAYLOAD            = "payload";
    public static final String PARAM_PAYLOAD_TEXT       = "text";
    public static final String PARAM_PAYLOAD_FORMAT     = "format";
    public static final String PARAM_PAYLOAD_DEBUG      = "debug_flag";
    public static final String PARAM_PAYLOAD_BITRATE    = "bit_rate";
    public static final String PARAM_PAYLOAD_CUT_SEN    = "cut_sen";
    public static final String PARAM_PAYLOAD_SPLIT_THRESHOLD    = "split_threshold";
    public static final String PARAM_PAYLOAD_CHUNK_SIZE = "chunk_size";

    public static final boolean PARAM_PAYLOAD_DEBUG_VALUE = true;
    public static final boolean PARAM_PAYLOAD_CUT_SEN_VALUE = true;
    public static final int PARAM_PAYLOAD_SPLIT_THRESHOLD_VALUE = 20;

    private static final int WEB_SOCKET_STATE_OPEN = 0;
    private static final int WEB_SOCKET_STATE_MSG = 1;
    private static final int WEB_SOCKET_STATE_FAILURE = 2;
    private static final int WEB_SOCKET_STATE_CLOSING = 3;
    private static final int WEB_SOCKET_STATE_CLOSED = 4;
    /**
     * Starts CLOSED; becomes OPEN only on a 101 handshake and MSG after any message, and both
     * count as usable.
     */
    private int mWebSocketState;

    public final static int PING_INTERVAL = 20;
    private String mServerUrl;
    /**
     * At most one pending text waiting for the socket to open; a newer request replaces an unsent
     * older one.
     */
    private String toBeSentText;

    public TTSUpstreamWebSocket(Dispatcher dispatcher, DownstreamWebSocketObserver observer,
                                OkHttpClient client) {
        mObserver = observer;
        mServerUrl = ConfigManager.getInstance().getTTSServerConfig().url;
        mDispatcher = dispatcher;
        toBeSentText = null;
        mOkHttpClient = client;
        mWebSocketState = WEB_SOCKET_STATE_CLOSED;
    }

    /**
     * Remove-then-post restarts the timer: requests at 0 s and 20 s move the close from 30 s to 50
     * s.
     */
    private void sendWsCloseRunnable() {
        VAHandler.getInstance().getHandler().removeCallbacks(mCloseWsRunnable);
        VAHandler.getInstance().getHandler().postDelayed(mCloseWsRunnable, WEB_SOCKET_CLOSE_TIME);

    }

    /**
     * Builds a header with a placeholder token and the dispatcher's request ID as task_id, and a
     * payload with the text, chunk_size 16000, split_threshold 20, cut_sen and debug_flag true,
     * the configured format and bit_rate "32k". Returns false only when the state is not OPEN or
     * MSG; the result of WebSocket.send is not checked.
     */
    private boolean sendText(String text) {
        if (mWebSocketState != WEB_SOCKET_STATE_OPEN &&
                mWebSocketState != WEB_SOCKET_STATE_MSG) {
            Log.e(TAG, "web socket connection state is abnormal.");
            return false;
        }

        final String format = TransVASDK.getVAConfig().getTTSRequestFormat();

        if (DebugMode.DEBUG) {
            LogHelper.logText("tts request DownStreamFormat :", format, TAG);
        }

        JsonObject request = new JsonObject();
        // header
        JsonObject header = new JsonObject();
        header.addProperty(PARAM_HEADER_TOKEN , "token_unknown");
        header.addProperty(PARAM_HEADER_TASK_ID, mDispatcher.getRequestID());
        request.add(PARAM_HEADER, header);
        // payload
        JsonObject payload = new JsonObject();
        payload.addProperty(PARAM_PAYLOAD_TEXT, text);
        payload.addProperty(PARAM_PAYLOAD_CHUNK_SIZE, 16000);
        payload.addProperty(PARAM_PAYLOAD_SPLIT_THRESHOLD, PARAM_PAYLOAD_SPLIT_THRESHOLD_VALUE);
        payload.addProperty(PARAM_PAYLOAD_CUT_SEN, true);
        payload.addProperty(PARAM_PAYLOAD_DEBUG, true);
        payload.addProperty(PARAM_PAYLOAD_FORMAT, format);
        payload.addProperty(PARAM_PAYLOAD_BITRATE, "32k");
        request.add(PARAM_PAYLOAD, payload);

        if (DebugMode.DEBUG) {
            Log.d(TAG, "tts request:" + request.toString());
        }
        DebugMode.PerfTimestampStart("tts send to server");
        ((TTSDownstreamWebSocket)mObserver).updateRequestList(text);
        mWebSocket.send(request.toString());
        if (DebugMode.DEBUG_TIME_STAMP) {
            TransTimeStamp.getInstance().recordVbTimeStamp("tts_send_text_time");
        }

        return true;
    }

    /**
     * Both the state and a non-null socket are required; a socket still open in OkHttp but marked
     * CLOSING or FAILURE here counts as closed.
     */
    private boolean isWebSocketOpen() {
        boolean state = (mWebSocketState == WEB_SOCKET_STATE_OPEN ||
                mWebSocketState == WEB_SOCKET_STATE_MSG) && mWebSocket != null;
        if (DebugMode.DEBUG) {
            Log.d(TAG, "wesocket is opend:" + state);
        }
        return state;
    }

    /**
     * Connects asynchronously: the state stays CLOSED until onOpen reports a 101. A null URL
     * returns without a socket, leaving any cached text unsent.
     */
    private void initConnection () {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "init connection: " + mServerUrl);
        }
        if (mServerUrl == null) {
            Log.e(TAG, "init, fatal error: remote url is null");
            return;
        }
        // Three auth headers from AuthUtil, computed for the device ID, are attached to the
        // handshake request.
        AuthUtil.Auth auth = AuthUtil.getAuthMsg(TransVASDK.DEVICE_ID);

        Request.Builder builder = new Request.Builder();
        builder.addHeader("tr_origin", auth.tr_origin);
        builder.addHeader("tr_signature", auth.tr_signature);
        builder.addHeader("tr_version", auth.tr_version);

        builder.url(mServerUrl);
        Request autoRequest = builder.build();
        mWebSocket = mOkHttpClient.newWebSocket(autoRequest, new ResultWebSocketListener());
        if (DebugMode.DEBUG_TIME_STAMP) {
            TransTimeStamp.getInstance().recordVbTimeStamp("tts_connect_time_start");
        }
    }

    /**
     * Public methods called by TTSWifiDispatcher.
     */
    public int startSession() {
        // Drops any text left from an earlier request that never went out.
        toBeSentText = null;
        if (!isWebSocketOpen()) {
            // Resets a FAILURE or CLOSING state before reconnecting, so the new socket starts from
            // CLOSED.
            mWebSocketState = WEB_SOCKET_STATE_CLOSED;
            initConnection();
        }
        return 0;
    }

    /**
     * Does not close immediately; it only restarts the idle timer, so the connection can be reused
     * by the next session.
     */
    public int stopSession() {
        toBeSentText = null;
        sendWsCloseRunnable();
        return 0;
    }

    public int destroySession() {
        toBeSentText = null;
        sendWsCloseRunnable();
        return 0;
    }

    /**
     * Shares its lock with the onOpen block, so text cached here cannot slip between onOpen's
     * check and its send. Returns true even when the socket is not open yet; the text then waits
     * for onOpen.
     */
    public synchronized boolean postRequest(String text) {
        sendWsCloseRunnable();

        // Only one text can wait; the unsent earlier one is discarded with a warning.
        if (toBeSentText != null) {
            Log.e(TAG, "warning, last sent text hasn't upload to server.");
            toBeSentText = null;
        }
        toBeSentText = text;
        if (isWebSocketOpen()) {
            sendText(toBeSentText);
            toBeSentText = null;
        }
        return true;
    }

    /**
     * @Brief: WebSocketListener for TTSUpstreamWebSocket
     */
    public class ResultWebSocketListener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Any message marks the link as MSG, which still counts as open for sending.
            mWebSocketState = WEB_SOCKET_STATE_MSG;
            if (DebugMode.DEBUG) {
                Log.d(TAG, "onMessage byteString size: " + bytes.size());
            }
            mObserver.onData(bytes);
        }
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            mWebSocketState = WEB_SOCKET_STATE_MSG;
            if (DebugMode.DEBUG) {
                LogHelper.logText("onMessage String text: ", text, TAG);
            }

            if (DebugMode.DEBUG_TIME_STAMP) {
                TransTimeStamp.getInstance().recordVbTimeStamp("tts_receive_audio_time");
            }

            ((TTSDownstreamWebSocket)mObserver).onData(webSocket,text);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            if (response != null) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "onOpen, code:" + response.code() + " msg:" + response.message());
                }
                // 101 means the protocol switch succeeded. Any other code reports error 21 and
                // leaves the state unchanged.
                if (response.code() == 101) {
                    if (DebugMode.DEBUG_TIME_STAMP) {
                        TransTimeStamp.getInstance().recordVbTimeStamp("tts_connect_time_finish");
                    }
                    // Same lock as postRequest; the cached text is sent once and cleared here.
                    synchronized (TTSUpstreamWebSocket.this) {
                        mWebSocketState= WEB_SOCKET_STATE_OPEN;
                        if (toBeSentText != null) {
                            sendText(toBeSentText);
                            toBeSentText = null;
                        } else {
                            Log.e(TAG, "websocket onOpen, cached send text is null.");
                        }
                    }
                } else {
                    Log.e(TAG, "websocket open response code is not 101, reconnecting");
                    mObserver.onError(21);
                }
                // The handshake response is closed after its code is read.
                response.close();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            if (DebugMode.DEBUG) {
                LogHelper.logText("web socket Closed, normal closure reason:", reason, TAG);
            }
            // Only the current socket may change the state or the reference, so a late callback
            // from a replaced socket leaves the new one alone.
            if (webSocket == mWebSocket) {
                mWebSocketState= WEB_SOCKET_STATE_CLOSED;
            }
            // 1000 (normal closure) and 1005 (no status) are treated as clean; any other code is
            // reported as error 23.
            if (code != 1000 && code != 1005) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "onClosed, code: " + code + " reason: " + reason);
                }

                mObserver.onError(23);
            }
            if (webSocket == mWebSocket) {
                mWebSocket = null;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Unlike onClosed and onFailure, this sets the state without checking which socket
            // called.
            mWebSocketState= WEB_SOCKET_STATE_CLOSING;
            if (code != 1000 && code != 1005) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "onClosing, code: " + code + " reason: " + reason);
                }
                mObserver.onError(23);
            } else {
                LogHelper.logText("web socket Closing, normal closure reason:", reason, TAG);
            }
            // Answers the peer's close with 1000 to finish the closing handshake, which leads to
            // onClosed.
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);

            if (response != null) {
                Log.e(TAG, "response message: " + response.message());
                response.close();
            }

            if (t != null) {
                Log.e(TAG, "throwable: " + t.toString());
            }

            if (DebugMode.DEBUG) {
                Log.d(TAG, "onFailure response");
            }

            // Error 22 goes to the observer for any socket, but only the current one has its state
            // and reference cleared.
            if (webSocket == mWebSocket) {
                mWebSocketState= WEB_SOCKET_STATE_FAILURE;
            }
            mObserver.onError(22);
            if (webSocket == mWebSocket) {
                mWebSocket = null;
            }
        }
    }

    /**
     * Runs on the VAHandler handler thread after 30 s without activity, closing with code 1000 so
     * the close callbacks report no error.
     */
    public class CloseWsRunnable implements Runnable {
        private CloseWsRunnable() {
        }

        @Override
        public void run() {
            if (null != mWebSocket) {
                if (DebugMode.DEBUG) {
                    Log.d(TAG, "close wesocket for nothing to do in 30s");
                }
                mWebSocket.close(1000, "timer close");
            }
        }
    }
}
