/*
 * Ends the TTS duty chain: a string request that reaches it is logged, reported to the dispatcher
 * as a callback result of type 2 carrying the error id, and then marks the link inactive. Once the
 * error is posted, it ends the session and tells the owning dispatch thread that the chain is free
 * for the next request. It casts mDispatchThread to TTSFusedDataDispatchThread for session status
 * and completion. Its lifecycle hooks do nothing.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.DutyChainElement;

public class TTSErrorDuty extends DutyChainElement {
    public TTSErrorDuty(DutyChainElement nextDutyChainElement, Dispatcher
            dispatcher, Thread dispatchThread) {
        super(nextDutyChainElement, dispatcher, dispatchThread);
        TAG = TAG + "TTSError";
        mValid = true;
        // No link follows this one; the next element given to the constructor is overwritten here.
        mNextChainRing = null;
        mDispatchThread = dispatchThread;
    }

    @Override
    public void configValidityInternal() {
        mValid = true;
    }

    @Override
    public void destroySessionInternal() {
    }

    @Override
    public void cleanUpInternal() {
    }

    @Override
    public boolean initInternal()  {
        return true;
    }

    @Override
    public boolean deInitInternal()  {
        return true;
    }

    @Override
    public void startSessionInternal() {
    }
    
    @Override
    public void stopSessionInternal() {
    }

    @Override
    public void doneProcessNextRequestInternal() {
        // The session is destroyed first, then the dispatch thread sets chainReady and wakes its
        // loop so the next queued text can go in.
        destroySession();
        ((TTSFusedDataDispatchThread)mDispatchThread).doneProcessNextRequest();
    }

    @Override
    public boolean dispatcherSessionStartedInternal() {
        // Counts as started only while the dispatch thread's status is SESSION_STATUS_STARTED.
        return ((TTSFusedDataDispatchThread)mDispatchThread).getDisPatchThreadStatus();
    }

    @Override
    public void sendDataInternal(String input, int errorId) {
        Log.e(TAG, "TTS error:" + errorId + ", duty chain ends.");
        startSession();
        TTSCallBackResult result = new TTSCallBackResult(2,
                errorId);
        mDispatcher.addCallbackResult(result);
        mActivated = false;
        doneProcessNextRequestInternal();
    }

    @Override
    public void sendDataInternal(byte[] input, int errorId) {
        // Unlike the string path, this reports the error without calling
        // doneProcessNextRequestInternal, so the dispatch thread is not signalled from here.
        Log.e(TAG, "TTS don't support input buffer.");
        TTSCallBackResult result = new TTSCallBackResult(2,
                errorId);
        mDispatcher.addCallbackResult(result);
        mActivated = false;
    }
}
