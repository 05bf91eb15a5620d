/*
 * Dispatcher that sends NLU text queries over HTTP through an NLUUpstreamHttp. initInternal
 * creates it with this instance as its dispatcher, so the HTTP layer reads session data here and
 * its results are forwarded to the parent dispatcher. sendData(String) needs initInternal to have
 * run and deInitInternal not yet, and byte input is rejected.
 */
package com.transsion.transvasdk.nlu;

import android.util.Log;

import com.transsion.transvasdk.CallBackResult;
import com.transsion.transvasdk.DataDispatcher;

public class NLUWifiDispatcher extends DataDispatcher {

    public static final String TAG =  "VASports-NLUWifiDispatcher";

    private NLUUpstreamHttp mNLUUpstreamHttp;

    public NLUWifiDispatcher(NLUDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public int startSessionInternal() {
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        deleteServerSession();
        return 0;
    }

    @Override
    public void initInternal() {
        mNLUUpstreamHttp = new NLUUpstreamHttp(this);
    }

    @Override
    public void deInitInternal() {
        mNLUUpstreamHttp = null;
    }

    @Override
    public void addCallbackResult(CallBackResult result) {
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public boolean sendData(String nluQuery) {
        // True whenever the request was started, since sendText returns 0 unconditionally. HTTP
        // failures arrive later as callback results.
        return mNLUUpstreamHttp.sendText(nluQuery) == 0;
    }

    @Override
    public boolean sendData(byte[] src) {
        Log.e(TAG, "can't send byte[] type, error");

        return false;
    }
}
