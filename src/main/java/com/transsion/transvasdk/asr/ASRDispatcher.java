/*
 * Front dispatcher for recognition audio. sendData counts incoming bytes against the configured
 * recording time limit and passes each buffer to the model dispatcher. Failures and the limit
 * event are posted as callback results, which addCallbackResultInternal appends to resultQueue.
 * Session start, stop and destroy fan out to the VAD and the model dispatcher, and also to the
 * Wi-Fi dispatcher when dispatchStrategy is 1. initInternal creates the VAD, the pre-VAD cache and
 * the model dispatcher, so it must run before any session call or deInit.
 */
package com.transsion.transvasdk.asr;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.recorder.VoiceActivityDetector;
import com.transsion.transvasdk.utils.AudioCache;
import com.transsion.transvasdk.utils.DebugMode;

public class ASRDispatcher extends Dispatcher {
    private ASRWifiDispatcher mASRWifiDispatcher = null;
    private ASRModelHeapDispatcher mASRModelDispatcher = null;
    private VoiceActivityDetector mVAD = null;

    private int dataAccumulation;
    private boolean exceedDataLimit;
    private int recordDataLimit;
    private AudioCache audioCacheBeforeVad; //调用asrModel时需要使用10帧之前的数据,存储10帧前的数据大小

    public static final String TAG = "VASports-ASRDispatcher";
    public final int FRAME_SUM_BEFORE_VAD = 10; //录音数据能返回几帧之前
    public final int FRAME_TIME = 64;    //一帧的录音时长（毫秒）
    public final int BITS_PER_SAMPLE = 2;  //采样位深度（bit）
    public final int SAMPLE_RATE = 16000;  //采样率
    /**
     * 20480 bytes: 16 samples per ms × 64 ms per frame × 10 frames × 2 bytes per sample, so the
     * pre-VAD cache holds 640 ms of audio.
     */
    public final int AUDIO_CACHE_LEN_BEFORE_VAD = (SAMPLE_RATE/1000)*FRAME_TIME*FRAME_SUM_BEFORE_VAD*BITS_PER_SAMPLE;

    public ASRDispatcher(Context context, DataThread dataThread) {
        super(context, dataThread);
        mASRWifiDispatcher = new ASRWifiDispatcher(this);
    }

    /**
     * Hands a recorded buffer to the model dispatcher with action 1; if it refuses, a type-2
     * result with error 24 is queued and the buffer is lost.
     */
    private void vadPointCheckAndSend(byte[] buffer) {
        int size = buffer.length;
        if (dispatchStrategy == 1) {
            boolean suc = mASRModelDispatcher.sendData(buffer, 1);
            if(!suc){
                Log.e(TAG, "onRecordData, failed to send audio recorder data, action:-1, dispatchStrategy: "
                        + dispatchStrategy);
                ASRCallBackResult cbResult = new ASRCallBackResult(2, 24);
                addCallbackResult(cbResult);
            }
        } else {
            boolean suc = mASRModelDispatcher.sendData(buffer, 1);
            if(!suc){
                Log.e(TAG, "onRecordData, failed to send audio recorder data, action:-1, dispatchStrategy: "
                        + dispatchStrategy);
                ASRCallBackResult cbResult = new ASRCallBackResult(2, 24);
                addCallbackResult(cbResult);
            }
        }
    }

    @Override
    public void addCallbackResultInternal(CallBackResult cbResult) {
        if (DebugMode.DEBUG)
            Log.d(TAG, "addCallbackResultInternal add cb result, state: " + mState);
        resultQueue.add(cbResult);
    }

    @Override
    public void deInitInternal() {
        // Requires a prior initInternal, because the model dispatcher and VAD are only created
        // there and would be null otherwise. The Wi-Fi dispatcher is nulled too, so the next
        // initInternal recreates it.
        mASRWifiDispatcher.deInit();
        mASRWifiDispatcher = null;

        mASRModelDispatcher.deInit();
        mASRModelDispatcher = null;

        audioCacheBeforeVad = null;

        mVAD.deInit();
        mVAD = null;
    }

    @Override
    public int destroySessionInternal() {
        dataAccumulation = 0;
        mVAD.destroySession();
        int ret;
        // With strategy 1 the model dispatcher's return code is discarded and the Wi-Fi
        // dispatcher's is reported; otherwise the model dispatcher's is reported.
        if (dispatchStrategy == 1) {
            mASRModelDispatcher.destroySession();
            ret = mASRWifiDispatcher.destroySession();
        } else {
            ret = mASRModelDispatcher.destroySession();
        }

        return ret;
    }

    @Override
    public void initInternal() {
        mVAD = new VoiceActivityDetector();
        mVAD.init();

        audioCacheBeforeVad = new AudioCache(AUDIO_CACHE_LEN_BEFORE_VAD);

        // The wifi dispatcher is built in the constructor and rebuilt after deInit, but the model
        // dispatcher is rebuilt on every init.
        if (mASRWifiDispatcher == null) {
            mASRWifiDispatcher = new ASRWifiDispatcher(this);
        }
        mASRWifiDispatcher.init();
        mASRModelDispatcher = new ASRModelHeapDispatcher(this);
        mASRModelDispatcher.init();
    }

    @Override
    public boolean sendData(String data) {
        // Only state 1 accepts data, and text input is refused even then.
        if (mState != 1) {
            Log.e(TAG, "ignore sendData String, dispatcher state: " + mState);
            return false;
        }

        Log.e(TAG, "does't support sendData String.");
        return false;
    }

    @Override
    public int startSessionInternal() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "startSessionInternal, dispatchStrategy:" + dispatchStrategy);

        int recordTimeLimit = TransVASDK.getVAConfig().getRecordTimeLimit();    //seconds
        dataAccumulation = 0;
        // Bytes allowed per session: seconds × 16 samples/ms × 2 bytes × 1000 ms, which is 32000
        // bytes per second; a 10 s limit gives 320000 bytes.
        recordDataLimit = recordTimeLimit * (SAMPLE_RATE / 1000) * BITS_PER_SAMPLE * 1000;
        exceedDataLimit = false;

        mVAD.startSession();
        // Emptied so audio from an earlier session is never carried into this one.
        audioCacheBeforeVad.clear();
        int ret;
        if (dispatchStrategy == 1) {
            mASRModelDispatcher.startSession();
            ret = mASRWifiDispatcher.startSession();
        } else {
            ret = mASRModelDispatcher.startSession();
        }

        return ret;
    }

    @Override
    public int stopSessionInternal() {
        dataAccumulation = 0;
        // Only the counter and the VAD are reset here; the pre-VAD cache is cleared at the next
        // start.
        mVAD.stopSession();
        int ret;
        if (dispatchStrategy == 1) {
            mASRModelDispatcher.stopSession();
            ret = mASRWifiDispatcher.stopSession();
        } else {
            ret = mASRModelDispatcher.stopSession();
        }

        return ret;
    }

    @Override
    public boolean sendData(byte[] buffer) {
        if (mState != 1) {
            Log.e(TAG, "ignore sendData byte[], dispatcher state: " + mState);
            return false;
        }

        // Counted before the limit check, so the buffer that crosses the limit is itself dropped.
        dataAccumulation += buffer.length;

        if (dataAccumulation > recordDataLimit) {
            // The type-3 result is queued once per session; later buffers are dropped but still
            // return true, so the caller sees no failure.
            if (!exceedDataLimit) {
                Log.e(TAG, "exceed recording time limit:" + recordDataLimit + ", stop session");
                ASRCallBackResult cbResult = new ASRCallBackResult(3, 0);
                addCallbackResult(cbResult);
                exceedDataLimit = true;
            }
            return true;
        }

        vadPointCheckAndSend(buffer);
        return true;
    }
}
