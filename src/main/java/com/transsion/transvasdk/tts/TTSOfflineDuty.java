/*
 * Serves text-to-speech requests from the local model as one ring of a duty chain, and hands
 * anything it cannot serve to the next ring. sendDataInternal starts a session and queues the text
 * on the shared TTSModelThread, which reports back through the TTSModelResultHandler callbacks.
 * Stream start, data and end are posted to the dispatcher as results 104, 105 and 106.
 * initInternal must run first, since it fetches the model thread that sending and session teardown
 * use.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.DutyChainElement;
import com.transsion.transvasdk.TTSModelResultHandler;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.Utils;
import com.transsion.transvasdk.utils.VaSdkMode;

public class TTSOfflineDuty extends DutyChainElement implements TTSModelResultHandler {

    private TTSModelThread mTTSModelThread;

    public TTSOfflineDuty(DutyChainElement nextDuty, Dispatcher dispatcher, Thread dispatchThread) {
        super(nextDuty, dispatcher, dispatchThread);
        // TAG is inherited, so the log tag becomes the base tag followed by "TTSOffline".
        TAG += "TTSOffline";
    }

    @Override
    public void cleanUpInternal() {
        // Posts result 110 with value 0; the online ring posts the same pair on cleanup.
        TTSCallBackResult result = new TTSCallBackResult(110, 0);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void configValidityInternal() {
        // A priority of 2 has bit 0 clear, so mValid becomes false and every text is forwarded
        // with reason 34.
        int priority = Utils.getTTSDispatchPriority(mDispatcher.getContext());
        // bit 0 enables the offline ring
        if ((priority & 1) == 1) {
            mValid = true;
        } else {
            mValid = false;
        }
    }

    @Override
    public boolean deInitInternal() {
        return true;
    }


    @Override
    public void destroySessionInternal() {
        // Throws if initInternal has not yet set mTTSModelThread.
        mTTSModelThread.cleanQueue();
    }

    @Override
    public boolean dispatcherSessionStartedInternal() {
        // The cast assumes the chain was built with a TTSFusedDataDispatchThread.
        boolean isDispatchThreadRunning = ((TTSFusedDataDispatchThread)mDispatchThread).getDisPatchThreadStatus();
        return isDispatchThreadRunning;
    }

    @Override
    public void doneProcessNextRequestInternal() {
        // The queued text is cleared before the dispatch thread is told this request is done.
        destroySession();
        ((TTSFusedDataDispatchThread)mDispatchThread).doneProcessNextRequest();
    }

    @Override
    public boolean initInternal() {
        mTTSModelThread = TTSModelThread.getInstance();
        return true;
    }

    @Override
    public void onDone() {
        doneProcessNextRequestInternal();
        mActivated = false;
    }

    @Override
    public void onError(String text, int errorCode) {
        // Unlike the online ring, this runs even when mActivated is already false.
        cleanUpInternal();
        mActivated = false;
        destroySession();
        if (mEnd) {
            Log.e(TAG, "end of chain.");
        } else {
            sendToNext(text, errorCode);
        }
    }

    @Override
    public void onErrorMidway(String text, int errorCode) {
        // Clearing mActivated before forwarding makes a second midway error do nothing.
        if (mActivated) {
            mActivated = false;
            sendToEnd(text, errorCode);
        }
    }

    @Override
    public void onStreamData(TTSStreamData streamData) {
        TTSCallBackResult result = new TTSCallBackResult(105, streamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamEnd() {
        // Type 2 is the end marker that TTSPlayThread turns into results 108 and possibly 1.
        TTSStreamData streamData = new TTSStreamData(2, null, false);
        TTSCallBackResult result = new TTSCallBackResult(106, streamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamStart() {
        TTSStreamData streamData = new TTSStreamData(0, null, false);
        TTSCallBackResult result = new TTSCallBackResult(104, streamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void sendDataInternal(String text, int reason) {
        // The local model is used only when the ring is valid and the SDK mode is not SDK_ONLINE.
        if (mValid && TransVASDK.getVaSdkMode() != VaSdkMode.SDK_ONLINE) {
            Log.d(TAG, "TTS local ring send to ttsmodelthread");
            startSession();
            mTTSModelThread.addText(text, this);
        } else {
            Log.d(TAG, "Current language: " + Utils.getLanguageAbbr() + ", do not support offline, goto next duty ring.");
            mActivated = false;
            sendToNext(text, 34);
        }
    }

    @Override
    public void sendDataInternal(byte[] data, int reason) {
        Log.d(TAG, "TTS do not send data buffer, will send to end error process");
        mActivated = false;
        // Raw bytes are never synthesized here; they are forwarded with reason 34.
        sendToNext(data, 34);
    }

    @Override
    public void startSessionInternal() {
    }

    @Override
    public void stopSessionInternal() {
    }
}
