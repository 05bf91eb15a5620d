/*
 * Runs recorded audio through two recognizers at once. Each speech frame goes to the voice-bot
 * server over the upstream web socket, and growing windows of cached frames go to the on-device
 * ASR model thread. sendData(byte[], int) keeps a ring buffer of audio, counts frames against a
 * 300-frame limit, and cuts the model input at a VAD point once it runs long. Model text comes
 * back through onAsrData and is sent to the parent dispatcher, while server results of types 104
 * and 105 are dropped in addCallbackResult. initInternal must run before any session call, and
 * each start, stop or destroy call resets the frame counters.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.google.gson.JsonElement;
import com.transsion.transvasdk.ASRModelResultHandler;
import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.asr.ASRModelThread;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.textnormalizer.English2Digits;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.ByteString;

public class VoiceBotFusedDispatcher extends DataDispatcher implements ASRModelResultHandler {

    public static final String TAG = "VASports-VBFusedDispatcher";

    /**
     * 最多录制300帧
     */
    private final int FRAME_SUM = 300;
    /**
     * 模型帧数超过78帧后按VAD查找截断点
     */
    private final int VAD_CUT_FRAME_NUM = 78;
    /**
     * 帧时长
     */
    private int FRAME_TIME = 64;
    /**
     * 每样本占用字节数，16BIT
     */
    private int BITS_PER_SAMPLE = 2;
    /**
     * 采样率
     */
    private int SAMPLE_RATE = 16000;
    /**
     * 2048 bytes, which is 64 ms of 2-byte samples at 16000 samples per second: 64 * 2 * 16000 /
     * 1000.
     */
    private int FRAME_SIZE = FRAME_TIME * BITS_PER_SAMPLE * SAMPLE_RATE / 1000; // (frameTime * bitPerSample * sampleRate)/1000
    /**
     * Byte unit that handleCutoff uses to turn a cutoff count into a length: a count of 15 keeps
     * 15 * 32 = 480 bytes.
     */
    private int HALF_FRAME_SIZE = 32;
    /**
     * 204800 bytes, room for 100 frames.
     */
    private int cacheSize = FRAME_SIZE * 100;
    /**
     * 20480 bytes, or ten frames: the first chunk handed to the model once six speech frames have
     * arrived.
     */
    private int MODEL_INFER_FRAME_LEN = FRAME_SIZE * 10;

    private VoiceBotUpstreamWebSocket mVBUpstreamWebSocket;

    private VoiceBotDownstreamWebSocket mVoiceBotDownstreamWebSocket;

    private OkHttpClient mOkHttpClient;

    private AudioCache audioCache;

    private ASRModelThread mASRModelThread;

    // records frame count that has send to asr model and server
    private int modelFrameCount;

    // records frame count that are record
    private int frameAccumulateCount;

    /**
     * Builds one OkHttpClient whose connect, read and write timeouts all use the configured
     * network timeout in seconds. The downstream socket is created first because the upstream
     * socket is given a reference to it.
     */
    public VoiceBotFusedDispatcher(Dispatcher dispatcher) {
        super(dispatcher);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int networkTimeout = TransVASDK.getVAConfig().getNetworkTimeout();
        builder.readTimeout((long) networkTimeout, TimeUnit.SECONDS);
        builder.writeTimeout((long) networkTimeout, TimeUnit.SECONDS);
        builder.connectTimeout((long) networkTimeout, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
        mVoiceBotDownstreamWebSocket = new VoiceBotDownstreamWebSocket(this);
        mVBUpstreamWebSocket
                = new VoiceBotUpstreamWebSocket(
                this, mVoiceBotDownstreamWebSocket, mOkHttpClient);
    }

    @Override
    public void addCallbackResult(CallBackResult cbr) {
        // A result that is not a VoiceBotCallBackResult throws ClassCastException here.
        VoiceBotCallBackResult vcbr = (VoiceBotCallBackResult) cbr;
        int type = vcbr.type;
        // Server recognition results of types 104 and 105 stop here. The on-device model's text
        // still arrives, because onAsrData calls mDispatcher directly and so never passes through
        // this filter.
        if (type == 104 || type == 105) {
            if (DebugMode.DEBUG_VOICE_BOT) {
                Log.d(TAG, "fused mode, ignoring server asr result.");
            }
            return;
        } else if (type == 106) {
            // A 106 result also produces a 105 result built from its "query" field, sent before
            // the 106 itself. Every type other than 104 and 105 still reaches the parent
            // dispatcher through the last line.
            JsonElement queryJson = vcbr.jsonObject.get("query");
            // Without a query field only a log line is written, and the 106 is still passed on
            // below.
            if (queryJson != null) {
                String asrResult = queryJson.getAsString();
                VoiceBotCallBackResult result = new VoiceBotCallBackResult(105, asrResult);
                mDispatcher.addCallbackResult(result);
            } else {
                Log.d(TAG, "query is null in nlu confirmed result.");
            }
        }
        mDispatcher.addCallbackResult(cbr);
    }

    @Override
    public void deInitInternal() {
        // After this, initInternal must run again before sessions or sendData, since both read
        // audioCache.
        audioCache = null;
        mDispatcher.removeUpstreamWebSocketList(mVBUpstreamWebSocket);
    }

    /**
     * Clears the counters and the cache, then destroys the upstream session before the downstream
     * one. A nonzero status from the upstream call is returned at once, leaving the downstream
     * session as it is.
     */
    @Override
    public int destroySessionInternal() {
        // destroy session means all data will be reset.
        modelFrameCount = 0;
        frameAccumulateCount = 0;
        transferStarted = false;
        audioCache.clear();
        if (DebugMode.DEBUG) {
            Log.d(TAG, "destroySessionInternal");
        }
        int status = mVBUpstreamWebSocket.destroySession();
        if (status != 0) {
            Log.e(TAG, "destroySessionInternal failed.");
            return status;
        }

        status = mVoiceBotDownstreamWebSocket.destroySession();
        if (status != 0) {
            Log.e(TAG, "vb downstream web socket stop session failed.");
            return status;
        }
        return 0;
    }

    @Override
    public void initInternal() {
        modelFrameCount = 0;
        frameAccumulateCount = 0;
        // The shared model thread and a fresh 100-frame cache are set up here, which is why this
        // must precede any session call or sendData.
        mASRModelThread = ASRModelThread.getInstance();
        audioCache = new AudioCache(cacheSize);
        mDispatcher.addUpstreamWebSocketList(mVBUpstreamWebSocket);
    }

    @Override
    public int startSessionInternal() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "startSessionInternal");
        }
        modelFrameCount = 0;
        frameAccumulateCount = 0;
        transferStarted = false;
        audioCache.clear();
        // Emptying the committed model text keeps an earlier session's words from prefixing this
        // session's results.
        modelResultBuilder.setLength(0);
        // start the downstream session first, then the upstream one.
        int status = mVoiceBotDownstreamWebSocket.startSession();
        // A failure here returns before the upstream session is started.
        if (status != 0) {
            Log.e(TAG, "vb downstream web socket start session failed.");
            return status;
        }
        status = mVBUpstreamWebSocket.startSession();
        if (status != 0) {
            Log.e(TAG, "vb upstream web socket start session failed.");
            return status;
        }
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "stopSessionInternal");
        }
        modelFrameCount = 0;
        frameAccumulateCount = 0;
        transferStarted = false;
        // Upstream is stopped before downstream. Unlike destroySessionInternal, the cache and the
        // committed model text are left as they are.
        int status  = mVBUpstreamWebSocket.stopSession();
        if (status != 0) {
            Log.e(TAG, "vb upstream web socket stop session failed.");
            return status;
        }

        // then stop the downstream connection.
        status = mVoiceBotDownstreamWebSocket.stopSession();
        if (status != 0) {
            Log.e(TAG, "vb downstream web socket stop session failed.");
            return status;
        }
        return 0;
    }

    @Override
    public boolean sendData(String data) {
        Log.e(TAG, "doest support sendData with String parameter.");
        return false;
    }

    /**
     * Touches neither the cache, the model nor the server; recorded audio is handled by the
     * two-argument overload below.
     */
    @Override
    public boolean sendData(byte[] data) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "send byte[] data");
        }
        return true;
    }

    /**
     * Set when the first model chunk is sent, so the type 100 result is reported once per session;
     * reset by start, stop and destroy.
     */
    private boolean transferStarted;

    /**
     * Called once per recorded frame with the recorder's status, and always returns true. After
     * 300 frames, the 301st call reports a type 3 "exceed_record_time" result and every later
     * frame is ignored. Statuses 1 and -1 are speech; 2 and 3 end the turn with a type 3 "vad"
     * result. Any other status only keeps a short lead-in in the cache.
     */
    public boolean sendData(byte[] data, int status) {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "asr recorder data arrives, data size:" + data.length + ", status:" + status);
        }
        if (frameAccumulateCount == FRAME_SUM) {
            Log.d(TAG, "reach to frame time limit, stop session.");
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(3, 0, "exceed_record_time");
            // Goes through this class's addCallbackResult, which passes type 3 on to the parent.
            addCallbackResult(result);
            frameAccumulateCount++;
            return true;
        } else if (frameAccumulateCount > FRAME_SUM) {
            Log.d(TAG, "exceed frame time limit, ignoring data.");
            return true;
        }
        frameAccumulateCount++;
        switch (status) {
            case 1:
            case -1:
                if (DebugMode.DEBUG_VOICE_BOT) {
                    Log.d(TAG, "frameAccumulateCount:" + frameAccumulateCount
                            + ", modelFrameCount:" + modelFrameCount + ", status:" + status);
                }
                modelFrameCount++;
                // With 2048-byte frames, the cache here holds five lead-in frames from the default
                // branch plus five speech frames, so the 20480-byte request is met. That chunk
                // goes to the model as mode 0 and to the server, and the count rises by 20480 /
                // 2048 = 10 to 16. If the cache returns null, nothing is sent and the count moves
                // on past 6, so this check is not met again.
                if (modelFrameCount == 6) {
                    // model need infer with 6 frames at least.
                    byte[] modelData = audioCache.getAudioWithoutConsume(MODEL_INFER_FRAME_LEN);
                    if (modelData != null) {
                        mASRModelThread.addAudioToExecuteQueue(modelData, 0, this);
                        mVBUpstreamWebSocket.sendToServer(ByteString.of(modelData));
                        modelFrameCount += modelData.length / FRAME_SIZE;
                        Log.d(TAG, "start asr, send " + modelData.length + "ms audio to server and model.");
                        if (!transferStarted) {
                            VoiceBotCallBackResult vcbr = new VoiceBotCallBackResult(100, 0);
                            mDispatcher.addCallbackResult(vcbr);
                            transferStarted = true;
                        }
                    }
                }
                // add the data to ring buffer
                int d = audioCache.add(data);
                if (d != data.length) {
                    Log.e(TAG, "only add part of buffer into ring buffer");
                }

                // when the model frames exceed VAD_CUT_FRAME_NUM, find the cutoff by vad.
                if (modelFrameCount > VAD_CUT_FRAME_NUM) {
                    // The cast requires the parent dispatcher to be a VoiceBotDispatcher. With a
                    // VAD value of 5 and a cache that is not full, vadCutOff is 20 - 5 = 15. A VAD
                    // value of 0 or below gives 20 or more, and no cut is made.
                    int vadCutFrameNum = ((VoiceBotDispatcher) mDispatcher).findVADCutOff();
                    // no cutoff offset when the cache is full
                    int vadCutOff = 0;
                    if (!audioCache.isFull()) {
                        vadCutOff = 20 - vadCutFrameNum;
                    }
                    Log.e(TAG, "vad cutoff frame:" + vadCutFrameNum + ", cutoff:" +vadCutOff);
                    // With a full cache vadCutOff is 0, so the cut always happens and no audio is
                    // carried over.
                    if (vadCutOff < 20) {
                        handleCutoff(vadCutOff);
                        // stop here and start new asr model with None status.
                        mVBUpstreamWebSocket.sendToServer(ByteString.of(data));
                        // Returning here skips the multiple-of-10 model send for this frame. The
                        // frame is already in the cache and went to the model inside the cut.
                        return true;
                    }
                }
                // send cached data to asr model.
                if (modelFrameCount % 10 == 0) {
                    // The whole window counted so far is sent again as mode 1. For example, at a
                    // count of 20 it asks for 20 * 2048 = 40960 bytes. The read does not consume,
                    // so the cache keeps growing until a cutoff empties it.
                    int needGetDataLen = modelFrameCount * FRAME_SIZE;
                    byte[] cachedData = audioCache.getAudioWithoutConsume(needGetDataLen);
                    if (cachedData != null) {
                        if (DebugMode.DEBUG_VOICE_BOT) {
                            Log.d(TAG, "needGetDateLen:" + needGetDataLen + ", cacheAudio len:" + cachedData.length);
                        }
                        mASRModelThread.addAudioToExecuteQueue(cachedData, 1, this);
                    }
                }
                // Every speech frame reaches the server here, whether or not a model call was
                // made.
                mVBUpstreamWebSocket.sendToServer(ByteString.of(data));
                break;
            case 2:
            case 3:
                addCallbackResult(new VoiceBotCallBackResult(3, 0, "vad"));
                break;
            default:
                if (audioCache.getLength() >= FRAME_SIZE * 5) { // drop the oldest data once five frames are cached
                    // Drops data.length of the oldest bytes before adding. While no speech is
                    // flagged, the cache therefore holds about five frames (10240 bytes) of
                    // lead-in, which the first model chunk picks up.
                    audioCache.getAudioBuffer(data.length);
                }
                // add the data to ring buffer
                int result = audioCache.add(data);
                if (result != data.length) {
                    Log.e(TAG, "only add " + result + " bytes into ring buffer");
                }
                break;
        }
        return true;
    }

    /**
     * Consumes the whole cache and sends everything before the last cutoffFrame * 32 bytes to the
     * model as mode 2. Those last bytes go back into the cache as the start of the next window,
     * with the count set to 1. For example, 163840 cached bytes and a cutoff of 15 send 163360
     * bytes and keep 480. cutoffFrame * 32 must not exceed the cached length, or allocating
     * audioBeforeCutoff throws NegativeArraySizeException.
     */
    public void handleCutoff(int cutoffFrame) {
        int cacheLen = audioCache.getLength();
        byte[] allData = audioCache.getAudioBuffer(cacheLen); // consume all cached data.
        int audioLenAfterCutoff = cutoffFrame * HALF_FRAME_SIZE;
        int audioLenBeforeCutoff = cacheLen - audioLenAfterCutoff;
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "audioCache len:" + cacheLen
                    + ",audioLenBeforeCutoff:" + audioLenBeforeCutoff
                    + ",audioLenAfterCutoff" + audioLenAfterCutoff);
        }
        byte[] audioAfterCutoff = new byte[audioLenAfterCutoff];
        byte[] audioBeforeCutoff = new byte[audioLenBeforeCutoff];
        System.arraycopy(allData, 0, audioBeforeCutoff, 0, audioLenBeforeCutoff);
        System.arraycopy(allData, audioLenBeforeCutoff, audioAfterCutoff, 0, audioLenAfterCutoff);
        mASRModelThread.addAudioToExecuteQueue(audioBeforeCutoff, 2, this);
        // keep the audio after the cutoff in the cache.
        audioCache.add(audioAfterCutoff);
        // reset model frame count
        modelFrameCount = 1;
    }

    public void startTranscription() {
        mVBUpstreamWebSocket.startTranscription();
    }

    public void stopTranscription() {
        mVBUpstreamWebSocket.stopTranscription();
    }

    /**
     * Holds the text of all type 2 results of this session so far. Partial and final results are
     * sent with it as a prefix.
     */
    private StringBuilder modelResultBuilder = new StringBuilder();
    /**
     * Model results by type: 0 and 1 become type 112 with the committed text as a prefix. Type 2
     * is appended to the committed text, which is then sent whole as type 114. Type 3 is passed
     * through English2Digits and sent as type 105. Other types are dropped. For example, after a
     * type 2 "hello ", a type 1 "wor" is reported as "hello wor".
     */
    @Override
    public void onAsrData(String data, int type) {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "asr model result:" + data + ", type:" + type);
        }
        VoiceBotCallBackResult result;
        switch (type) {
            case 0:
                result = new VoiceBotCallBackResult(112,
                        modelResultBuilder.toString() +
                                data); // modelResultBuilder.toString() 追加本地解码结果
                break;
            case 1:
                result = new VoiceBotCallBackResult(112,
                        modelResultBuilder.toString() + data); // modelResultBuilder.toString() 追加本地解码结果
                break;
            case 2:
                modelResultBuilder.append(data);
                result = new VoiceBotCallBackResult(114,
                        modelResultBuilder.toString()); // modelResultBuilder.toString() 追加本地解码结果
                mDispatcher.addCallbackResult(result);
                return;
            case 3:
                String dataToDigits = new English2Digits().convert(data);
                result = new VoiceBotCallBackResult(105, dataToDigits);
                break;
            default:
                return;
        }
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onAsrError(int errorCode) {
        if (DebugMode.DEBUG_VOICE_BOT) {
            Log.d(TAG, "asr model err code:" + errorCode);
        }
        // Only error code 0 is reported, as a type 2 result with code 109; any other code is at
        // most logged under debug.
        if (errorCode == 0) {
            VoiceBotCallBackResult result = new VoiceBotCallBackResult(2, 109);
            mDispatcher.addCallbackResult(result);
        }
    }
}
