/*
 * Sends recognition audio to the server in fixed chunks. Incoming buffers go into an AudioCache of
 * 32000 bytes, and a frame is sent upstream only once FRAME_LEN bytes are available. Session
 * start, stop and destroy go first to the downstream socket and then to the upstream one, and only
 * the upstream status is returned. Stopping first flushes the partial frame left in the cache.
 * Results are passed on to the parent ASRDispatcher.
 */
package com.transsion.transvasdk.asr;

import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.ByteString;

public class ASRWifiDispatcher extends DataDispatcher {
    public static final String TAG = "VASports-ASRWifiDispatcher";
    private OkHttpClient mOkHttpClient;
    private ASRDownstreamWebSocket mDownstreamWebSocket;
    private ASRUpstreamWebSocket mUpstreamWebSocket;
    private AudioCache audioCache;
    /**
     * Frame size in bytes, half the cache capacity set in the constructor.
     */
    public final static int FRAME_LEN = 16000;

    @Override
    public boolean sendData(byte[] buffer) {
        // If the cache takes fewer bytes than offered, the rest is dropped and only logged.
        if (audioCache.add(buffer) != buffer.length) {
            Log.e(TAG, "only add part of audio buffer into AudioCache");
        }
        byte[] data = audioCache.getAudioBuffer(FRAME_LEN);
        // At most one frame is sent per call. A null means no frame was taken, and the call
        // reports success without sending anything.
        if (data != null) {
            if (DebugMode.DEBUG_ASR) {
                Log.d(TAG, "sending audio cache, audio byte len:" + data.length);
            }

            // This goes through the state-checked override, so audio that arrives before the
            // upstream session has started returns false.
            return mUpstreamWebSocket.sendToServer(ByteString.of(data));
        } else {
            return true;
        }
    }

    @Override
    public boolean sendData(String dataString) {
        return mUpstreamWebSocket.sendToServer(dataString);
    }

    @Override
    public void initInternal() {
        mDispatcher.addUpstreamWebSocketList(mUpstreamWebSocket);
    }

    @Override
    public void deInitInternal() {
        mDispatcher.removeUpstreamWebSocketList(mUpstreamWebSocket);
    }

    @Override
    public int startSessionInternal() {
        mDownstreamWebSocket.startSession();

        // The downstream start result is ignored; only the upstream status decides the result.
        int startStatus = mUpstreamWebSocket.startSession();
        return startStatus;
    }

    @Override
    public int stopSessionInternal() {
        mDownstreamWebSocket.stopSession();

        // The tail shorter than a frame goes out before the stop, so none is left for the next
        // session.
        byte[] tail = audioCache.getAudioBuffer(audioCache.getLength());
        if (tail != null) {
            mUpstreamWebSocket.sendToServer(ByteString.of(tail));
        }
        int stopStatus = mUpstreamWebSocket.stopSession();
        return stopStatus;
    }

    @Override
    public int destroySessionInternal() {
        mDownstreamWebSocket.destroySession();

        int destroyStatus = mUpstreamWebSocket.destroySession();
        return destroyStatus;
    }

    @Override
    public void addCallbackResult(CallBackResult result) {
        mDispatcher.addCallbackResult(result);
    }

    public ASRWifiDispatcher(ASRDispatcher dispatcher) {
        super(dispatcher);
        int timeout = TransVASDK.getVAConfig().getNetworkTimeout();
        // network timeouts, in seconds
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS);
        // One client is shared by the upstream socket created below.
        mOkHttpClient = builder.build();

        audioCache = new AudioCache(32000);

        // generate Downstream WebSocket
        mDownstreamWebSocket = new ASRDownstreamWebSocket(this);

        // generate Upstream WebSocket
        mUpstreamWebSocket = new ASRUpstreamWebSocket(this, mDownstreamWebSocket, mOkHttpClient);
    }
}
