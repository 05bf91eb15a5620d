/*
 * Sends a text query to the remote NLU server and reports the outcome through the DataDispatcher
 * as a VoiceBotCallBackResult. sendText builds a JSON body from the dispatcher's current session,
 * request and country values plus the bot id and time zone, then gives the serialized string to a
 * new NLURequestThread and returns at once. The thread posts it with OkHttp under auth headers and
 * the configured timeout. A parsed JSON object comes back as CB_VB_RESULT_NLU_CONFIRMED, and each
 * failure path as a type 2 callback with error 19.
 */
package com.transsion.transvasdk.voicebot;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.transsion.transvasdk.DataDispatcher;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.AuthUtil;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VBNLUUpstreamHttp {
    public static final String PARAM_COUNTRY_CODE = "country_code";
    public static final String PARAM_SESSION_ID = "sess_id";
    public static final String PARAM_QUERY = "query";
    public static final String PARAM_BOT_ID = "bot_id";
    public static final String PARAM_DEBUG = "debug";
    public static final String PARAM_REQUEST_ID = "request_id";
    public static final String PARAM_TIME_ZONE = "time_zone";

    public static final String TAG = "VASports-VBNLUUsHttp";

    private DataDispatcher mDataDispatcher;
    public int mBotId;
    public String mServerUrl;

    /**
     * The server URL and bot id are read once here, so later ConfigManager changes do not reach an
     * existing instance.
     */
    public VBNLUUpstreamHttp(DataDispatcher dataDispatcher) {
        mDataDispatcher = dataDispatcher;
        ConfigManager.ServerConfig nluServerConfig = ConfigManager.getInstance().getNLUServerConfig();
        mServerUrl = nluServerConfig.url;
        mBotId = nluServerConfig.botId;
    }

    //post to NLU server
    public int sendText(String query) {
        JsonObject object = new JsonObject();
        // The ids are read now, so the request carries the session and request that were current
        // at send time, not when the reply arrives.
        object.addProperty(PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        object.addProperty(PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        object.addProperty(PARAM_BOT_ID, mBotId);
        object.addProperty(PARAM_COUNTRY_CODE, mDataDispatcher.getCountryZipCode());
        object.addProperty(PARAM_DEBUG, "on");
        object.addProperty(PARAM_QUERY, query);
        object.addProperty(PARAM_TIME_ZONE, Utils.getTimeZone());
        if(DebugMode.DEBUG) {
            Log.d(TAG, "nlu query: " + object.toString());
        }
        // The JSON is serialized before the thread starts, so the thread holds only a string.
        NLURequestThread requestThread = new NLURequestThread(object.toString());
        requestThread.start();
        return 0;
    }

    public class NLURequestThread extends Thread {
        private String nluQuery;

        public NLURequestThread(String query) {
            nluQuery = query;
        }

        @Override
        public void run() {
            VoiceBotCallBackResult cbResult;
            Response response;
            try {
                // A new client is built for each request. callTimeout bounds the whole call, from
                // connecting through reading the response, in seconds taken from the VA config.
                OkHttpClient defaultClient = new OkHttpClient();
                OkHttpClient.Builder builder = defaultClient.newBuilder();
                builder.callTimeout(TransVASDK.getVAConfig().getNetworkTimeout(), TimeUnit.SECONDS);
                OkHttpClient client = builder.build();

                MediaType JSON = MediaType.get("text/plain; charset=utf-8");
                RequestBody request = RequestBody.create(nluQuery, JSON);

                AuthUtil.Auth auth = AuthUtil.getAuthMsg(TransVASDK.DEVICE_ID);
                Request.Builder rbd = new Request.Builder();
                rbd.addHeader("tr_origin", auth.tr_origin);
                rbd.addHeader("tr_signature", auth.tr_signature);
                rbd.addHeader("tr_version", auth.tr_version);

                rbd.url(mServerUrl);
                rbd.method("POST", request);
                Request nluReq = rbd.build();

                response = client.newCall(nluReq).execute();
            } catch (Exception e) {
                e.printStackTrace();
                cbResult = new VoiceBotCallBackResult(2, 19);
                mDataDispatcher.addCallbackResult(cbResult);
                return;
            }

            if (response.isSuccessful()) {
                JsonObject jsonObject = null;
                try{
                    // string() reads and closes the whole body. A body that is not a JSON object
                    // makes getAsJsonObject throw, which lands in the parse-failure branch below.
                    String respStr = response.body().string();
                    JsonElement json = JsonParser.parseString(respStr);
                    jsonObject = json.getAsJsonObject();
                    VoiceBotCallBackResult cbResult1 = new VoiceBotCallBackResult(VoiceBotCallBackResult.CB_VB_RESULT_NLU_CONFIRMED, jsonObject);
                    mDataDispatcher.addCallbackResult(cbResult1);
                }catch (Exception e){
                    Log.e(TAG, "failed to parse response");
                    VoiceBotCallBackResult cbResult2 = new VoiceBotCallBackResult(2, 19);
                    mDataDispatcher.addCallbackResult(cbResult2);
                    e.printStackTrace();
                }

            } else {
                // A non-2xx reply is closed here because no body is read on this path.
                Log.e(TAG, "Unexpected code " + response.code());
                response.close();
                cbResult = new VoiceBotCallBackResult(2, 19);
                mDataDispatcher.addCallbackResult(cbResult);
            }
        }
    }
}
