/*
 * Routes TTS session control and text to one of two backends and filters every callback result
 * through a TTSCallbackState before it enters the shared result queue. Strategies 1 and 2 go to a
 * fused dispatch thread, and otherwise an offline model dispatcher is used. initInternal must run
 * before the other methods because it creates the state and both backends; deInitInternal tears
 * them down and leaves the fields null. Starting a session resets the callback state first, so the
 * new session's begin result is accepted.
 */
package com.transsion.transvasdk.tts;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.ArrayList;

/**
 * 语音合成数据分发
 */
public class TTSDispatcher extends Dispatcher {
    public static final String TAG = "VASports-TTSDispatcher";
    private TTSCallbackState ttsCallBackState;
    private TTSFusedDataDispatchThread mFusedDispatchThread;
    //离线TTS 数据处理线程
    private TTSModelDispatcher mTTTSModelDispatcher;


    public TTSDispatcher(Context context, DataThread dataThread) {
        super(context, dataThread);
    }


    @Override
    public void addCallbackResultInternal(CallBackResult cbResult) {
        if (DebugMode.DEBUG_TTS) {
            Log.d(TAG, "addCallbackResultInternal add cb result, state: " + mState);
        }

        // The filter may return several results to queue in order (for example error, destroy,
        // end), an empty list when the result is dropped, or null once the session has ended.
        ArrayList<TTSCallBackResult> callList = ttsCallBackState.getCallBackList((TTSCallBackResult) cbResult);
        if (callList == null) {
            Log.d(TAG, "addCallbackResultInternal, getCallbackList returns null");
            return;
        }
        for (TTSCallBackResult result : callList) {
            if (DebugMode.DEBUG_TTS) {
                Log.d(TAG, "add callback, type:" + result.type);
            }
            resultQueue.add(result);
        }


    }

    @Override
    public void deInitInternal() {
        mTTTSModelDispatcher.deInit();
        mTTTSModelDispatcher = null;
        mFusedDispatchThread.deInit();
        mFusedDispatchThread = null;
        ttsCallBackState.reset();
        ttsCallBackState = null;
    }

    @Override
    public int destroySessionInternal() {
        int ret = 0;
        // Session control sends strategies 1 and 2 to the fused thread and every other value, 0
        // included, to the offline model dispatcher.
        if (dispatchStrategy == 1
                || dispatchStrategy == 2) {
            ret = mFusedDispatchThread.destroySession();
        } else {
            ret = mTTTSModelDispatcher.destroySession();
        }
        return ret;
    }

    @Override
    public boolean sendData(String data) {
        if (dispatchStrategy == 1
                || dispatchStrategy == 2) {
            mFusedDispatchThread.sendText(data);
        } else if (dispatchStrategy == 0) {
            /* 纯离线模式 */
            if (DebugMode.DEBUG) {
                Log.d(TAG, "use offline tts.");
            }

            mTTTSModelDispatcher.sendData(data);
        }
        return true;

    }

    @Override
    public boolean sendData(byte[] data) {
        // Raw bytes are rejected with false; this dispatcher takes text only.
        return false;
    }

    public boolean getDataThreadNonStop() {
        TTSDataThread dataThread = (TTSDataThread) mDataThread;
        return dataThread.nonStopMode;
    }

    @Override
    public void initInternal() {
        ttsCallBackState = new TTSCallbackState(mDataThread);
        mFusedDispatchThread = new TTSFusedDataDispatchThread(this);
        mFusedDispatchThread.init();
        mTTTSModelDispatcher = new TTSModelDispatcher(this);
        mTTTSModelDispatcher.init();
    }

    @Override
    public int startSessionInternal() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "startSessionInternal, dispatchStrategy:" + dispatchStrategy);
        }
        int ret = 0;
        // Resetting before the backend starts clears the previous session's end flag, so results
        // of the new session are not discarded.
        ttsCallBackState.reset();
        if (dispatchStrategy == 1
                || dispatchStrategy == 2) {
            ret = mFusedDispatchThread.startSession();
        } else {
            ret = mTTTSModelDispatcher.startSession();
        }
        return ret;

    }

    @Override
    public int stopSessionInternal() {
        int ret = 0;
        if (dispatchStrategy == 1
                || dispatchStrategy == 2) {
            ret = mFusedDispatchThread.stopSession();
        } else {
            ret = mTTTSModelDispatcher.stopSession();
        }
        return ret;
    }

    public void stopPlay() {

    }
}
