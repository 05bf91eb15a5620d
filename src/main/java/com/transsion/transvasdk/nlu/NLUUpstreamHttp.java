/*
 * Sends a text query to the configured NLU HTTP server and feeds the outcome back through a
 * DataDispatcher. sendText wraps the query into JSON together with the dispatcher's session ID,
 * request ID and country code, the bot ID and the time zone. It hands that JSON to a new
 * NLURequestThread and returns at once. The thread performs a blocking POST with auth headers and
 * posts an NLUCallBackResult to the dispatcher: code 100 with the parsed JSON on success, or (2,
 * 19) on a network, parse or HTTP-status failure.
 */
package com.transsion.transvasdk.nlu;

import android.util.Log;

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
import okhttp3.Call;

public class NLUUpstreamHttp {

    public static final String TAG = "VASports-NLUUsHttp";

    public static final String PARAM_SESSION_ID = "sess_id";
    public static final String PARAM_REQUEST_ID = "request_id";
    public static final String PARAM_BOT_ID = "bot_id";
    public static final String PARAM_COUNTRY_CODE = "country_code";
    public static final String PARAM_DEBUG = "debug";
    public static final String PARAM_QUERY = "query";
    public static final String PARAM_TIME_ZONE = "time_zone";

    /**
     * URL and bot ID are read once from ConfigManager at construction, so later config changes do
     * not reach an existing instance.
     */
    public String mServerUrl;
    public int mBotId;
    private DataDispatcher mDataDispatcher;

    public NLUUpstreamHttp(DataDispatcher dispatcher) {
        mDataDispatcher = dispatcher;
        ConfigManager.ServerConfig serverConfig = ConfigManager.getInstance().getNLUServerConfig();
        mServerUrl = serverConfig.url;
        mBotId = serverConfig.botId;
    }

    /**
     * Always returns 0 because the request runs asynchronously, and failures are reported only
     * later through the dispatcher callback. Each call starts its own thread, so several queries
     * can be in flight and their results may arrive in any order.
     */
    public int sendText(String nluQuery) {
        JsonObject jsonNLUQuery = new JsonObject();
        jsonNLUQuery.addProperty(PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        jsonNLUQuery.addProperty(PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        jsonNLUQuery.addProperty(PARAM_BOT_ID, mBotId);
        jsonNLUQuery.addProperty(PARAM_COUNTRY_CODE, mDataDispatcher.getCountryZipCode());
        jsonNLUQuery.addProperty(PARAM_DEBUG, "on");
        jsonNLUQuery.addProperty(PARAM_QUERY, nluQuery);
        jsonNLUQuery.addProperty(PARAM_TIME_ZONE, Utils.getTimeZone());
        if (DebugMode.DEBUG) {
            Log.d(TAG, "nlu query: " + jsonNLUQuery.toString());
        }

        // The JSON is serialised here on the caller's thread, so the session and request IDs are
        // captured at send time, not when the worker runs.
        NLURequestThread request = new NLURequestThread(jsonNLUQuery.toString());
        request.start();
        return 0;
    }

    public class NLURequestThread extends Thread {

        private String nluQuery;

        public NLURequestThread(String nluReq) {
            nluQuery = nluReq;
        }

        @Override
        public void run() {
            Response response;
            try {
                OkHttpClient okClient = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = okClient.newBuilder();
                // The timeout comes from the SDK config in seconds and bounds the whole call,
                // including reading the response. Expiry surfaces as an exception caught below.
                clientBuilder.callTimeout(TransVASDK.getVAConfig().getNetworkTimeout(), TimeUnit.SECONDS);
                okClient = clientBuilder.build();

                MediaType mediaType = MediaType.get("text/plain; charset=utf-8");
                // The body is JSON text but is sent with a text/plain UTF-8 content type.
                RequestBody requestData = RequestBody.create(nluQuery, mediaType);
                // Signature headers are computed per request from the device ID.
                AuthUtil.Auth auth = AuthUtil.getAuthMsg(TransVASDK.DEVICE_ID);
                Request request = new Request.Builder()          // 构建请求
                        .addHeader("tr_origin", auth.tr_origin)             // 填充http头部元素
                        .addHeader("tr_signature", auth.tr_signature)
                        .addHeader("tr_version", auth.tr_version)
                        .url(mServerUrl)                                    // 填充服务器地址
                        .method("POST", requestData)                        // 采用POST方式请求，填充请求数据
                        .build();
                Call call = okClient.newCall(request);
                // Blocks only this worker thread, never the caller of sendText.
                response = call.execute();                                  // 执行请求，等待回复
            } catch (Exception e) {
                e.printStackTrace();
                NLUCallBackResult failedResult = new NLUCallBackResult(2, 19);
                mDataDispatcher.addCallbackResult(failedResult);        // 网络请求异常
                return;
            }

            // Only 2xx responses are parsed. Any other status is reported with the same failure
            // result as a network error.
            if (response.isSuccessful()) {
                try {
                    // A body that is not a JSON object, e.g. an array or empty text, throws here
                    // and is reported as the (2, 19) failure.
                    JsonObject jsonResult = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    NLUCallBackResult doneResult = new NLUCallBackResult(100, jsonResult);
                    mDataDispatcher.addCallbackResult(doneResult);

                } catch (Exception e) {                                 // NLU结果解析异常
                    Log.e(TAG, "failed to parse response");
                    NLUCallBackResult failedResult = new NLUCallBackResult(2, 19);
                    mDataDispatcher.addCallbackResult(failedResult);
                    e.printStackTrace();
                }
            } else {                                                    // 其他意外
                Log.e(TAG, "Unexpected code " + response.code() + ", msg: " + response.message());
                // The unsuccessful response is closed to release its connection before the failure
                // is posted.
                response.close();
                NLUCallBackResult failedResult = new NLUCallBackResult(2, 19);
                mDataDispatcher.addCallbackResult(failedResult);
            }
        }
    }
}
