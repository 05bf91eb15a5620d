/*
 * Routes voice-bot audio and text to a pair of server web sockets over OkHttp, and buffers audio
 * locally until the upstream socket is open. The constructor builds one shared client and both
 * sockets. initInternal must run before any session call or audio, since it registers the upstream
 * socket and creates the audio ring cache; deInitInternal undoes both. Each session call acts on
 * the upstream socket first and touches the downstream socket only when that returned 0. Audio
 * frames tagged with a VAD action either stream straight up, fill the cache or become begin/end
 * callbacks, and the first streamed frame of a session starts transcription and flushes the cache
 * ahead of itself.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import okhttp3.ConnectionPool;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.ByteString;

public class VoiceBotWifiDispatcher extends DataDispatcher {
    public static final String TAG = "VASports-VBWifiDispatcher";

    private VoiceBotUpstreamWebSocket mVBUpstreamWebSocket;
    private VoiceBotDownstreamWebSocket mVoiceBotDownstreamWebSocket;
    private OkHttpClient mOkHttpClient;

    private AudioCache audioCache;
    private int FRAME_TIME = 50; // ms
    private int BITS_PER_SAMPLE = 2;
    private int SAMPLE_RATE = 16 * 1000;
    /**
     * At 16000 samples per second and 2 bytes per sample, a 50 ms frame is 16000 * 50 * 2 / 1000 =
     * 1600 bytes, and the cache below holds 11 such frames, 17600 bytes.
     */
    private int FRAME_SIZE = SAMPLE_RATE * FRAME_TIME * BITS_PER_SAMPLE / 1000;
    private int AUDIO_CACHE_SIZE = FRAME_SIZE * 11;
    /**
     * True once the transcription start and the cached audio have gone out in this session; start,
     * stop and destroy each reset it so the next streamed frame repeats that step.
     */
    private boolean zeroFrameSent;

    /**
     * Last VAD action seen by sendData, used by stopTranscription to name its callback when no
     * transcription was running.
     */
    private int vadAction;
    private boolean transcriptionStarted = false;

    /**
     * Latest text waiting for the socket to open; a newer nluQuery overwrites it, and a send or
     * destroySessionInternal clears it.
     */
    private String textQuery = null;

    public VoiceBotWifiDispatcher(VoiceBotDispatcher dispatcher) {
        super(dispatcher);

        int networkTimeout = TransVASDK.getVAConfig().getNetworkTimeout();
        // 保持10秒的ws连接
        ConnectionPool pool = new ConnectionPool(4, 10000L, TimeUnit.MILLISECONDS);
        // The pool keeps up to 4 idle connections, and the configured timeout is used in seconds
        // for connect, read and write alike.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionPool(pool);
        builder.readTimeout(networkTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(networkTimeout, TimeUnit.SECONDS);
        builder.connectTimeout(networkTimeout, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();

        // The downstream socket is made first because the upstream socket takes it, with the
        // shared client, as a constructor argument.
        mVoiceBotDownstreamWebSocket = new VoiceBotDownstreamWebSocket(this);
        mVBUpstreamWebSocket = new VoiceBotUpstreamWebSocket(this, mVoiceBotDownstreamWebSocket, mOkHttpClient);
    }

    @Override
    public void addCallbackResult(CallBackResult result) {
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void deInitInternal() {
        // The cache is set to null here, so audio passed to sendData(byte[], int) after this needs
        // another initInternal first.
        audioCache.clear();
        audioCache = null;

        mDispatcher.removeUpstreamWebSocketList(mVBUpstreamWebSocket);
        mVBUpstreamWebSocket.deInit();

        NetworkUtils.deInit();
    }

    @Override
    public int destroySessionInternal() {
        if (DebugMode.DEBUG) Log.d(TAG, "destroySessionInternal");

        // Unlike startSessionInternal, this also drops any pending text query.
        zeroFrameSent = false;
        textQuery = null;

        // On a nonzero result from the upstream socket, the cache and the downstream socket are
        // left as they are and that code is returned.
        int ret = mVBUpstreamWebSocket.destroySession();
        if (ret != 0) {
            Log.e(TAG, "destroySessionInternal failed.");
            return ret;
        }
        audioCache.clear();
        return mVoiceBotDownstreamWebSocket.destroySession();
    }

    @Override
    public void initInternal() {
        mDispatcher.addUpstreamWebSocketList(mVBUpstreamWebSocket);

        audioCache = new AudioCache(AUDIO_CACHE_SIZE);
        mVBUpstreamWebSocket.init();
        NetworkUtils.init(mDispatcher.getContext().getApplicationInfo().uid);
    }

    // websocket未打开时先缓存文本，待连接后由nluQueryInternal发送
    public int nluQuery(String text) {
        if (mVBUpstreamWebSocket.isWebSocketOpen()) {
            textQuery = null;
            boolean ret = mVBUpstreamWebSocket.textQuery(text);
            return ret ? 0 : -1;
        } else {
            // Returns 0 even though nothing has been sent yet, and only the latest text is kept.
            textQuery = text;
            return 0;
        }
    }

    // sends the cached text query once the web socket is open
    public int nluQueryInternal() {
        // Returns 20 when nothing was sent, because the socket is still closed or no text is
        // waiting; otherwise it returns 0 or -1 from the send, and the cached text is cleared
        // either way.
        if (mVBUpstreamWebSocket.isWebSocketOpen() && textQuery != null) {
            if (DebugMode.DEBUG) Log.d(TAG, "nluQueryInternal, text:" + textQuery);
            boolean ret = mVBUpstreamWebSocket.textQuery(textQuery);
            textQuery = null;
            return ret ? 0 : -1;
        }
        Log.d(TAG, "nluQueryInternal, websocket open:" + mVBUpstreamWebSocket.isWebSocketOpen());
        return 20;
    }

    @Override
    public boolean sendData(String text) {
        return mVBUpstreamWebSocket.sendToServer(text);
    }

    /**
     * Action 1 or -1 means audio to stream, 2 and 3 report begin_vad and end_vad callbacks of type
     * 3 without using the data, and any other value only buffers the frame. Returns true except
     * when a streamed frame fails to send.
     */
    public boolean sendData(byte[] data, int action) {
        if (DebugMode.DEBUG_VAD)
            Log.d(TAG, "recorder data arrives, data size:" + data.length + ", vad action:" + action);
        vadAction = action;
        if (action == 1 || action == -1) {
            if (mVBUpstreamWebSocket.isWebSocketOpen()) {
                if (!zeroFrameSent) {
                    startTranscription();
                    // The cached audio goes out after the transcription start and before the
                    // current frame, so the server gets audio in capture order, e.g. up to 17600
                    // cached bytes and then this frame.
                    int length = audioCache.getLength();
                    byte[] zeroBuf = audioCache.getAudioBuffer(length);
                    if (zeroBuf != null) {
                        mVBUpstreamWebSocket.sendToServer(ByteString.of(zeroBuf));
                    }
                    // Set even when the cache was empty, so the start goes out once per session.
                    zeroFrameSent = true;
                }
                return mVBUpstreamWebSocket.sendToServer(ByteString.of(data));
            } else {
                // When the cache is full, data.length bytes are read out of it and dropped first,
                // so the add below can take the new frame; a short add is only logged and the call
                // still returns true.
                if (audioCache.isFull())
                    audioCache.getAudioBuffer(data.length);
                int size = audioCache.add(data);
                if (size != data.length)
                    Log.e(TAG, "only add " + size + " bytes into ring buffer");
                return true;
            }
        } else if (action == 2) {
            CallBackResult result = new VoiceBotCallBackResult(3, 0, "begin_vad");
            addCallbackResult(result);
            return true;
        } else if (action == 3) {
            CallBackResult result = new VoiceBotCallBackResult(3, 0, "end_vad");
            addCallbackResult(result);
            return true;
        } else {
            // Frames whose action needs no other handling are kept as pre-roll in the same way,
            // ready for the flush when streaming begins.
            if (audioCache.isFull())
                audioCache.getAudioBuffer(data.length);
            int size = audioCache.add(data);
            if (size != data.length)
                Log.e(TAG, "only add " + size + " bytes into ring buffer");
            return true;
        }
    }

    @Override
    public boolean sendData(byte[] data) {
        return mVBUpstreamWebSocket.sendToServer(ByteString.of(data));
    }

    public void setError(int code) {
        mVBUpstreamWebSocket.setError(code);
    }

    public void startMonitor() {
        Log.d(TAG, "startMonitor");
        NetworkUtils.startShowNetSpeed();
    }

    @Override
    public int startSessionInternal() {
        if (DebugMode.DEBUG) Log.d(TAG, "startSessionInternal");

        // textQuery is kept here, so a query cached before the session started can still be sent
        // by nluQueryInternal once the socket opens.
        zeroFrameSent = false;

        int ret = mVBUpstreamWebSocket.startSession();
        if (ret != 0) {
            Log.e(TAG, "vb upstream web socket start session failed.");
            return ret;
        }
        // The cache is cleared only after the upstream socket has started, which drops audio
        // buffered before this session.
        audioCache.clear();
        return mVoiceBotDownstreamWebSocket.startSession();
    }

    public boolean startTranscription() {
        // The flag is set before the upstream call, so it stays true even if that call returns
        // false.
        transcriptionStarted = true;
        return mVBUpstreamWebSocket.startTranscription();
    }

    public void stopMonitor() {
        Log.d(TAG, "stopMonitor");
        NetworkUtils.stopShowNetSpeed();
    }

    @Override
    public int stopSessionInternal() {
        if (DebugMode.DEBUG) Log.d(TAG, "stopSessionInternal");

        // Stopping leaves the audio cache as it is; the next startSessionInternal clears it.
        zeroFrameSent = false;

        int ret = mVBUpstreamWebSocket.stopSession();
        if (ret != 0) {
            Log.e(TAG, "vb upstream web socket stop session failed.");
            return ret;
        }
        return mVoiceBotDownstreamWebSocket.stopSession();
    }

    /**
     * While a transcription is running, stops it on the upstream socket. Otherwise, unless
     * closeState is true, reports the last VAD action as a type 1 callback; e.g. vadAction 3 gives
     * end_vad. vadAction is reset to 0 on every path, and the path without a running transcription
     * always returns true.
     */
    public boolean stopTranscription(boolean closeState) {
        if (transcriptionStarted) {
            transcriptionStarted = false;
            vadAction = 0;
            return mVBUpstreamWebSocket.stopTranscription();
        } else if (!closeState) {
            String vad;
            if (vadAction == 2) {
                vad = "begin_vad";
            } else if (vadAction == 3) {
                vad = "end_vad";
            } else {
                vad = "unknown";
            }
            CallBackResult result = new VoiceBotCallBackResult(1, 0, vad);
            mDispatcher.addCallbackResult(result);
        }
        vadAction = 0;
        return true;
    }
}
