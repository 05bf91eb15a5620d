/*
 * Forwards NLU lifecycle calls and text queries to one NLUWifiDispatcher created in the
 * constructor. Text is sent only while the base session state is started. Byte arrays are always
 * refused, and callback results are only queued.
 */
package com.transsion.transvasdk.nlu;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataThread;
import com.transsion.transvasdk.Dispatcher;

/**
 * Sends NLU queries through the wifi dispatcher; text only.
 */
public class NLUDispatcher extends Dispatcher {
    public static final String TAG = "VASports-NLUDispatcher";
    private NLUWifiDispatcher mNLUWifiDispatcher;

    public NLUDispatcher(Context context, DataThread dataThread) {
        super(context, dataThread);
        mNLUWifiDispatcher = new NLUWifiDispatcher(this);
    }

    @Override
    public void initInternal() {
        mNLUWifiDispatcher.init();
    }

    @Override
    public void deInitInternal() {
        mNLUWifiDispatcher.deInit();
    }

    @Override
    public int startSessionInternal() {
        return mNLUWifiDispatcher.startSession();
    }

    @Override
    public int stopSessionInternal() {
        return mNLUWifiDispatcher.stopSession();
    }

    @Override
    public int destroySessionInternal() {
        return mNLUWifiDispatcher.destroySession();
    }

    @Override
    public boolean sendData(String data) {
        // Outside the started state the query is dropped and false is returned; nothing is
        // buffered for later.
        if (mState != DISPATCHER_SESSION_STATE_STARTED) {
            Log.e(TAG, "ignore sendData String, dispatcher state: " + mState);
            return false;
        }
        return mNLUWifiDispatcher.sendData(data);
    }

    @Override
    public boolean sendData(byte[] data) {
        Log.e(TAG, "does't support sendData byte[].");
        return false;
    }

    /**
     * Only appends to resultQueue; no listener is called here.
     */
    @Override
    public void addCallbackResultInternal(CallBackResult cbResult) {
        resultQueue.add(cbResult);
    }
}
