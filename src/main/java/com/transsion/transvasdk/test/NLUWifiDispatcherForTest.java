/*
 * Sits between NLUDispatcherForTest and NLUUpstreamHttpForTest: it forwards NLU and bot send calls
 * to the HTTP helper and answers the helper's calls for session id, request id and country code
 * from the dispatcher.
 */
package com.transsion.transvasdk.test;

import com.google.gson.JsonObject;

public class NLUWifiDispatcherForTest {
    public static final String TAG = "VASports-NLUWifiDispatcher";

    private NLUDispatcherForTest mDispatcher;

    private NLUUpstreamHttpForTest mNLUUpstreamHttpForTest;

    public NLUWifiDispatcherForTest(NLUDispatcherForTest dispatcher){
        mDispatcher = dispatcher;
        // Passes itself so that the helper can call back into getRequestID, getSessionID and
        // getCountryZipCode while it builds requests.
        mNLUUpstreamHttpForTest = new NLUUpstreamHttpForTest(this);
    }

    public String getSessionID() {
        return mDispatcher.getSessionID();
    }

    public JsonObject sendTextForNLUTest(String query,String time_zone) {//NLU
        return mNLUUpstreamHttpForTest.sendTextForNLUTest(query, time_zone);
    }

    public JsonObject sendTextForBotTest(String query) {//Bot
        return mNLUUpstreamHttpForTest.sendTextForBotTest(query);
    }

    public String getRequestID() {
        return mDispatcher.getRequestID();
    }

    public String getCountryZipCode() {
        return mDispatcher.getCountryZipCode();
    }
}
