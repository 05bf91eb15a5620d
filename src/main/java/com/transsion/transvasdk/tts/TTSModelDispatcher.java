/*
 * Forwards text to the shared TTSModelThread singleton and relays that thread's stream and error
 * callbacks to the parent dispatcher as TTSCallBackResult objects. It passes itself as the
 * TTSModelResultHandler with each text, so results come back to this instance. initInternal must
 * run before sendData or destroySessionInternal, since it sets mTTSModelThread. Byte input is
 * refused, and the start and stop hooks do nothing.
 */
package com.transsion.transvasdk.tts;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.TTSModelResultHandler;

public class TTSModelDispatcher extends DataDispatcher implements TTSModelResultHandler{
    public static final String TAG = "VASports-TTSModelDispatcher";
    private TTSModelThread mTTSModelThread;
    public TTSModelDispatcher(Dispatcher dispatcher) {
        super(dispatcher);
    }
    
    @Override
    public void initInternal()  {
        // The model thread is a shared instance, so cleanQueue in destroySessionInternal clears
        // that shared thread's queue.
        mTTSModelThread = TTSModelThread.getInstance();
    }
    @Override
    public void deInitInternal()  {
        
    }
    
    @Override
    public int startSessionInternal()  {
        return 0;
    }

    @Override
    public int stopSessionInternal()  {
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        mTTSModelThread.cleanQueue();
        return 0;
    }

    @Override
    public boolean sendData(String input) {
        // Returns true whatever addText does; queuing is not checked.
        mTTSModelThread.addText(input, this);
        return true;
    }

    @Override
    public boolean sendData(byte[] input) {
        // Returns false to signal that byte input is not accepted.
        return false;
    }

    @Override
    public void addCallbackResult(CallBackResult result) {
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamStart() {
        // Start and end events carry stream data with no payload (first arguments 0 and 2,
        // callback codes 104 and 106); data events use code 105 with the model's data as given.
        TTSStreamData data = new TTSStreamData(0, null,
                false);
        TTSCallBackResult result = new TTSCallBackResult(104,
                data);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamData(TTSStreamData data) {
        TTSCallBackResult result = new TTSCallBackResult(105,
                data);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamEnd() {
        TTSStreamData data = new TTSStreamData(2, null,
                false);
        TTSCallBackResult result = new TTSCallBackResult(106,
                 data);
        mDispatcher.addCallbackResult(result);
    }

    /**
     * Posts nothing; the end of a stream is reported through onStreamEnd.
     */
    @Override
    public void onDone() {
    }

    @Override
    public void onError(String requestID, int errorId) {
        // Both error callbacks post the same type-2 result with only errorId; requestID is
        // ignored, so the receiver cannot tell an early error from a midway one.
        TTSCallBackResult result = new TTSCallBackResult(2,
                errorId);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onErrorMidway(String requestID, int errorId) {
        TTSCallBackResult result = new TTSCallBackResult(2,
                errorId);
        mDispatcher.addCallbackResult(result);
    }
}
