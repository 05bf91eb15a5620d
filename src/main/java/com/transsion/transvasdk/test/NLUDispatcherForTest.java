/*
 * Test front end for NLU and voice-bot text queries, which it forwards to an
 * NLUWifiDispatcherForTest that is given this object. Network state is sampled once in the
 * constructor. If the device was offline then, NLU queries return null without being sent, while
 * bot queries always go through. setSession must be called before getRequestID or getSessionID,
 * which both read the session.
 */
package com.transsion.transvasdk.test;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.Utils;

public class NLUDispatcherForTest {
    public final static String TAG = "VASports-NLUDispatcherTest";
    private Session mSession;
    private Context mContext;
    private NLUWifiDispatcherForTest mNLUWifiDispatcherForTest;

    private boolean useNetwork = true;

    public NLUDispatcherForTest(Context context) {
        mContext = context;
        useNetwork = NetworkStateObserver.getInstance().getNetworkState();
        mNLUWifiDispatcherForTest = new NLUWifiDispatcherForTest(this);
    }

    public void setSession(Session session) {
        mSession = session;
    }

    public void init() {

    }
    public void deInit() {

    }

    public String getCountryZipCode() {
        return Utils.getCountryZipCode(mContext);
    }

    /**
     * Each call generates and records a new request ID on the session rather than returning the
     * last one.
     */
    public String getRequestID() {
        return mSession.generateRequestID();
    }
    public String getSessionID() {
        return mSession.getSessionID().getSessionID();
    }

    public JsonObject sendTextForBotTest(String text) {
        return mNLUWifiDispatcherForTest.sendTextForBotTest(text);
    }

    public JsonObject sendTextForNLUTest(String text, String queryType) {
        if(useNetwork) {
            return mNLUWifiDispatcherForTest.sendTextForNLUTest(text, queryType);
        } else {
            Log.e(TAG, "offline, don't do nlu test");
        }
        return  null;
    }
}
