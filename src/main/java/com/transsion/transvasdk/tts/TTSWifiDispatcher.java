/*
 * Connects the TTS session lifecycle to a pair of socket helpers and turns results into callback
 * results for the parent dispatcher. Text requests go out through TTSUpstreamWebSocket.
 * TTSDownstreamWebSocket is built with this class as its handler, and the handler methods wrap
 * errors and stream start, data and end events into TTSCallBackResult objects queued on
 * mDispatcher. The OkHttp client is built once in the constructor and handed to the upstream
 * helper. initInternal must run before sendData or any session call, because the helpers are
 * created there and cleared in deInitInternal.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import okhttp3.ConnectionPool;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TTSModelResultHandler;
import com.transsion.transvasdk.TransVASDK;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TTSWifiDispatcher extends DataDispatcher implements TTSModelResultHandler {
    public static final String TAG = "VASports-TTSWifiDispatcher";

    private TTSDownstreamWebSocket mTTSDownstreamWebSocket;
    private TTSUpstreamWebSocket mTTSUpstreamWebSocket;
    private OkHttpClient mOkHttpClient;

    @Override
    public boolean sendData(String text) {
        return mTTSUpstreamWebSocket.postRequest(text);
    }

    @Override
    public boolean sendData(byte[] buffer) {
        // Only text requests exist for this channel; byte buffers are refused with false.
        Log.e(TAG, "can't send byte[] type, error");
        return false;
    }

    @Override
    public void addCallbackResult(CallBackResult result) {
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onError(String requestID, int error) {
        // onError and onErrorMidway both produce a result of type 2 carrying the error code.
        TTSCallBackResult result = new TTSCallBackResult(2, error);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onErrorMidway(String requestID, int error) {
        TTSCallBackResult result = new TTSCallBackResult(2, error);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onStreamStart() {
        TTSStreamData data = new TTSStreamData(TTSStreamData.TTS_STREAM_START, null);
        // Stream events use result codes 104 (start), 105 (data) and 106 (end); start and end
        // carry a TTSStreamData with null audio.
        TTSCallBackResult result = new TTSCallBackResult(104, data);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamData(TTSStreamData ttsStreamData) {
        TTSCallBackResult result = new TTSCallBackResult(105, ttsStreamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamEnd() {
        TTSStreamData data = new TTSStreamData(TTSStreamData.TTS_STREAM_END, null);
        TTSCallBackResult result = new TTSCallBackResult(106, data);
        mDispatcher.addCallbackResult(result);
    }

    public TTSWifiDispatcher(Dispatcher dispatcher) {
        super(dispatcher);

        int timeout = TransVASDK.getVAConfig().getNetworkTimeout();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps at most 2 idle connections and evicts each after 10 s without use.
        ConnectionPool pool = new ConnectionPool(2, 10000L, TimeUnit.MILLISECONDS);
        builder.connectionPool(pool);
        // The configured timeout is read as seconds for read, write and connect; a value of 10
        // allows 10 s for each.
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    @Override
    public void initInternal() {
        // The downstream helper is built first because the upstream one takes it as its observer
        // and forwards server replies to it.
        mTTSDownstreamWebSocket = new TTSDownstreamWebSocket(mDispatcher, this);
        mTTSUpstreamWebSocket = new TTSUpstreamWebSocket(mDispatcher,
                mTTSDownstreamWebSocket,
                mOkHttpClient);
    }

    @Override
    public void deInitInternal() {
        // Only the references are dropped; a socket close already scheduled by the upstream helper
        // still runs on the handler.
        mTTSUpstreamWebSocket = null;
        mTTSDownstreamWebSocket = null;
    }

    @Override
    public int startSessionInternal() {
        mTTSUpstreamWebSocket.startSession();
        mTTSDownstreamWebSocket.startSession();
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        mTTSUpstreamWebSocket.stopSession();
        mTTSDownstreamWebSocket.stopSession();
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        mTTSUpstreamWebSocket.destroySession();
        mTTSDownstreamWebSocket.destroySession();
        return 0;
    }
}
