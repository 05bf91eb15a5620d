/*
 * Bridges the voice bot data thread to VoiceBotFusedDispatcherTemp: audio, text, session,
 * transcription and NLU calls are passed straight through to it. Each incoming callback result is
 * expanded by VoiceBotCallBackState into a list of results that is appended to the shared
 * resultQueue. The fused dispatcher is created in the constructor, but the callback state only
 * exists after initInternal. deInitInternal nulls both, and only clearAudioCache and
 * interceptCallback guard against that.
 */
package com.transsion.transvasdk.voicebot;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.VaSdkMode;

import java.util.ArrayList;

public class VoiceBotDispatcher extends Dispatcher {
    public static final String TAG = "VASports-VBDispatcher";
    private VoiceBotCallBackState voiceBotCallBackState;

    private VoiceBotFusedDispatcherTemp voiceBotFusedDispatcher;

    public VoiceBotDispatcher(Context context, DataThread dataThread) {
        super(context, dataThread);
        // The fused dispatcher gets this object so it can queue results back through
        // addCallbackResult.
        voiceBotFusedDispatcher = new VoiceBotFusedDispatcherTemp(this);
    }

    @Override
    public void initInternal() {
        voiceBotFusedDispatcher.init();
        // The callback state is bound to the data thread and rebuilt on each init.
        voiceBotCallBackState = new VoiceBotCallBackState(mDataThread);
    }

    @Override
    public void deInitInternal() {
        voiceBotFusedDispatcher.deInit();
        voiceBotFusedDispatcher = null;
        voiceBotCallBackState.reset();
        voiceBotCallBackState = null;
    }

    @Override
    public boolean sendData(String data) {
        return voiceBotFusedDispatcher.sendData(data);
    }

    @Override
    public boolean sendData(byte[] data) {
        return voiceBotFusedDispatcher.sendData(data);
    }


    public boolean sendData(byte[] data, int vadAction) {
        boolean success = voiceBotFusedDispatcher.sendData(data, vadAction);
        // On failure the error is queued here as error 24, so callers only need the returned flag.
        if (!success) {
            Log.e(TAG, new StringBuilder("onRecordData, failed to send audio recorder data, vadAction:").append(vadAction).append(", dispatchStrategy: ")
                    .append(dispatchStrategy).toString());
            addCallbackResult(new VoiceBotCallBackResult(2, 24));
        }
        return success;
    }

    @Override
    public void addCallbackResultInternal(CallBackResult data) {
        // One result can expand into several queued results; a null or empty list queues nothing.
        ArrayList list = voiceBotCallBackState.getCallBackList((VoiceBotCallBackResult) data);
        if (list != null) {
            if (list.size() != 0) {
                Log.d(TAG, "addCallbackResultInternal: " + list);
                resultQueue.addAll(list);
            } else {
                Log.d(TAG, "addCallbackResultInternal, getCallbackList returns null or empty");
            }
        } else {
            Log.d(TAG, "addCallbackResultInternal, getCallbackList returns null or empty");
        }
    }

    @Override
    public boolean interceptCallback(CallBackResult data) {
        if (voiceBotFusedDispatcher == null) {
            return false;
        }
        // Results are never intercepted once the fused dispatcher is gone, when marked manual by
        // the data thread, or in online SDK mode.
        if (data.manual) {
            return false;
        }
        if (TransVASDK.getVaSdkMode() == VaSdkMode.SDK_ONLINE) {
            return false;
        }
        return voiceBotFusedDispatcher.interceptCallback(data);
    }

    @Override
    public int startSessionInternal() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "startSessionInternal, dispatchStrategy:" + dispatchStrategy);
        // Leftover results and callback state from the previous session are dropped before the new
        // one starts.
        resultQueue.clear();
        voiceBotCallBackState.reset();
        return voiceBotFusedDispatcher.startSession();
    }

    @Override
    public int stopSessionInternal() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "stopSessionInternal");
        return voiceBotFusedDispatcher.stopSession();
    }

    @Override
    public int destroySessionInternal() {
        if (DebugMode.DEBUG)
            Log.d(TAG, "destroySessionInternal");
        return voiceBotFusedDispatcher.destroySession();
    }

    @Override
    public void clearAudioCache() {
        if (voiceBotFusedDispatcher != null) {
            voiceBotFusedDispatcher.clearAudioCache();
        }
    }

    //-------------method for call ------------------
    public int findVADCutOff() {
        return ((VoiceBotDataThread) mDataThread).findVADCutOff();
    }

    public void setLocalPreNlu(String jsonString) {
        voiceBotFusedDispatcher.setLocalPreNlu(jsonString);
    }

    public void startTranscription() {
        voiceBotFusedDispatcher.startTranscription();
    }

    public void stopTranscription(boolean hasDestroy) {
        voiceBotFusedDispatcher.stopTranscription(hasDestroy);
    }

    public void recordEnd() {
        voiceBotFusedDispatcher.recordEnd();
    }

    public void setError(int errorCode) {
        voiceBotFusedDispatcher.setError(errorCode);
    }

    public int nluQuery(String query) {
        return voiceBotFusedDispatcher.nluQuery(query);
    }

    public boolean isNLUFeatureOnly() {
        return VoiceBotDataThread.nluFeatureOnly;
    }
    public int nluQueryInternal() {
        return voiceBotFusedDispatcher.nluQueryInternal();
    }

    private int frameAccumulateCount;
    /**
     * Frames allowed by the record time limit at 50 ms each, e.g. 10 s gives 10000/50 = 200;
     * integer arithmetic rounds down.
     */
    private final int FRAME_SUM = TransVASDK.getVAConfig().getRecordTimeLimit() * 1000/50;

    private boolean isExceedDataLimit() {
        // At exactly FRAME_SUM one type-3 "exceed_record_time" result is queued; every later frame
        // is only logged, and all of them return true.
        frameAccumulateCount++;
        if (frameAccumulateCount < FRAME_SUM) {
            return false;
        }
        if (frameAccumulateCount == FRAME_SUM) {
            Log.d(TAG, "reach frame time limit, stop session, frameAccumulateCount:" + frameAccumulateCount);
            addCallbackResult(new VoiceBotCallBackResult(3, 0, "exceed_record_time"));
        } else {
            Log.e(TAG, "exceed frame time limit, ignoring data.");
        }
        return true;
    }
}
