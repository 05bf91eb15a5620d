/*
 * Sends one text query to a remote NLU or bot HTTP endpoint on a worker thread and returns the
 * parsed reply to the calling thread. Each send method builds a Gson request object, starts an
 * NLURequestThreadForTest and then blocks on take() from the queue for that request type until the
 * worker puts either the response body or the string "none". Before posting, the worker logs in to
 * the backend for an Authorization header and fetches intent ids once, caching them in
 * intentIdList, which NLU requests send as job_ids. Endpoint URLs are read from ConfigManager in
 * the constructor and kept in static fields shared by all instances.
 */
package com.transsion.transvasdk.test;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.ConfigManager;
import com.transsion.transvasdk.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLUUpstreamHttpForTest {

    public static final String TAG = "VASports-NLUUsHttpTest";
    /**
     * Supplies the request id, session id and country code placed in each outgoing request.
     */
    private NLUWifiDispatcherForTest mDataDispatcher;
    public static final String LANGUAGE = "en";
    public static final String USER_NAME = "root";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    /**
     * Static but reassigned by every constructor call, so the most recently built instance decides
     * the URL for all instances.
     */
    public static String AWS_NLU_MANAGER_URL = "";
    public static String EN_HTTP_TEST_NLU_BOT_URL = "";

    public static final String AWS_INTENT_URL =
            "http://nlu-backend.example"
            + "/v1/dialogue-backend/flow/intent?language=" + LANGUAGE;

    public static final String AWS_BACKEND_URL =
            "http://nlu-backend.example"
            + "/v1/dialogue-backend/user/login";

    public static final String PARAM_SESSION_ID = "sess_id";

    public static final String PARAM_REQUEST_ID = "request_id";

    public static final String PARAM_QUERY = "query";

    public static final String PARAM_APP_ID = "app_id";

    public static final String PARAM_ENT_IDS = "cus_ents_id";

    public static final String PARAM_JOB_IDS = "job_ids";

    public static final String PARAM_TIME_ZONE = "time_zone";

    public static final String PARAM_COUNTRY_CODE = "country_code";

    public static final String PARAM_BOT_ID = "bot_id";

    public static final String PARAM_DEBUG = "debug";

    public static final int PARAM_APP_ID_VALUE = 1001;

    public static final long CALL_TIMEOUT = 10;

    public static final int TEST_TYPE_NLU = 0;

    public static final int TEST_TYPE_BOT = 1;

    /**
     * Bot id from the NLU server config, sent as bot_id in bot requests only.
     */
    public int mBotId;

    public String mServerUrl;

    /**
     * Hand-off from the worker thread to the waiting caller for NLU requests; bot replies use
     * mBotQueue, so a caller only takes replies of its own type.
     */
    private LinkedBlockingQueue<String> mNLUQueue;

    private LinkedBlockingQueue<String> mBotQueue;

    /**
     * Intent ids cached by getIntentIds, with names starting with "Format" left out; filled on the
     * first request and reused by later ones from this instance.
     */
    List<Integer> intentIdList;
    List<String> cus_ents_id;

    /**
     * Reads the config once; the URLs, bot id and server URL are not re-read if the config changes
     * later.
     */
    public NLUUpstreamHttpForTest(NLUWifiDispatcherForTest dataDispatcher) {
        mDataDispatcher = dataDispatcher;
        ConfigManager.ServerConfig nluConfig = ConfigManager.getInstance().getNLUServerConfig();
        AWS_NLU_MANAGER_URL = ConfigManager.getInstance().HTTP_TEST_NLU_URL;
        EN_HTTP_TEST_NLU_BOT_URL = ConfigManager.getInstance().HTTP_TEST_NLU_BOT_URL;
        mServerUrl = nluConfig.url;
        mBotId = nluConfig.botId;
        mNLUQueue = new LinkedBlockingQueue<String>();
        mBotQueue = new LinkedBlockingQueue<String>();
        intentIdList = new ArrayList<>();
        cus_ents_id = new ArrayList<>();
    }

    public JsonObject sendTextForBotTest(String query) {
        JsonObject nluResult = sendTextForBotTestByNetwork(query);
        return nluResult;
    }

    /**
     * Uses the device time zone from Utils and the fixed app id 1001.
     */
    public JsonObject sendTextForNLUTest(String query) {
        JsonObject nluResult = sendTextForNLUTestByNetwork(query, Utils.getTimeZone(), PARAM_APP_ID_VALUE);
        return nluResult;
    }

    public JsonObject sendTextForNLUTest(String query, String time_zone) {
        JsonObject nluResult = sendTextForNLUTestByNetwork(query, time_zone, PARAM_APP_ID_VALUE);
        return nluResult;
    }

    /**
     * The worker adds job_ids and cus_ents_id to this object before posting. If the worker puts
     * "none", it is not a JSON object, so parsing or getAsJsonObject throws, the exception is
     * caught here and null is returned.
     */
    public JsonObject sendTextForNLUTestByNetwork(String query, String timeZone, int appId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        jsonObject.addProperty(PARAM_QUERY, query);
        jsonObject.addProperty(PARAM_APP_ID, appId);
        jsonObject.addProperty(PARAM_TIME_ZONE, timeZone);

        NLURequestThreadForTest thread = new NLURequestThreadForTest(jsonObject, TEST_TYPE_NLU);
        thread.start();
        try {
            // Blocks the calling thread until the worker puts a value; the worker's HTTP calls are
            // bounded by the network timeout from the VA config.
            String jsonString = mNLUQueue.take();
            JsonObject nluJsonObj = JsonParser.parseString(jsonString).getAsJsonObject();
            return nluJsonObj;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Bot requests also carry session id, country code, bot id and debug "on", but no job_ids,
     * because nluTestJsonObject runs only for NLU requests. A "none" reply ends in null the same
     * way as for NLU requests.
     */
    public JsonObject sendTextForBotTestByNetwork(String query) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PARAM_SESSION_ID, mDataDispatcher.getSessionID());
        jsonObject.addProperty(PARAM_REQUEST_ID, mDataDispatcher.getRequestID());
        jsonObject.addProperty(PARAM_BOT_ID, mBotId);
        jsonObject.addProperty(PARAM_COUNTRY_CODE, mDataDispatcher.getCountryZipCode());
        jsonObject.addProperty(PARAM_DEBUG, "on");
        jsonObject.addProperty(PARAM_QUERY, query);
        jsonObject.addProperty(PARAM_TIME_ZONE, Utils.getTimeZone());

        Log.d(TAG, "bot query: " + jsonObject.toString());
        NLURequestThreadForTest thread = new NLURequestThreadForTest(jsonObject, TEST_TYPE_BOT);
        thread.start();
        try {
            String jsonString = mBotQueue.take();
            JsonObject botJsonObj = JsonParser.parseString(jsonString).getAsJsonObject();
            return botJsonObj;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Inner (non-static) class, so each thread reads and writes the outer instance's queues and
     * intentIdList. One thread serves one request and puts exactly one value on the queue matching
     * its type.
     */
    public class NLURequestThreadForTest extends Thread {
        private JsonObject jsonObject;
        private String authorization;
        private int type;

        public NLURequestThreadForTest(JsonObject jsonObject, int type) {
            this.jsonObject = jsonObject;
            this.type = type;
        }

        /**
         * POSTs a fixed JSON login body to the login URL and returns the Authorization response
         * header. It returns "" when the call throws or the header is absent; a non-success status
         * is only logged, and the header is still read.
         */
        public String getAuthorization(OkHttpClient client) {//to get Authorization from backend
            Request backendRequest;
            OkHttpClient backendClient;

            MediaType strContentType = MediaType.get("application/json; charset=utf-8");
            RequestBody fileRequestBody = RequestBody.create("{\"username\":\"root\",\"password\":\"PASSWORD_PLACEHOLDER\"}", strContentType);

            Request.Builder backendFileRequest = new Request.Builder();
            backendFileRequest.url(AWS_BACKEND_URL);
            backendFileRequest.method("POST", fileRequestBody);
            backendRequest = backendFileRequest.build();

            backendClient = client;
            Response response = null;
            try {
                response = backendClient.newCall(backendRequest).execute();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            if (!response.isSuccessful()) {
                Log.e(TAG, "Unexpected code " + response.code());
            }
            String strResp = null;
            try {
                // The "" default keeps the result non-null, so the later Headers.Builder.add
                // always gets a string.
                strResp = response.header("Authorization", "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                // Closes the response on every path so its connection is released.
                response.close();
            }
            return strResp;
        }

        /**
         * Fetches only while the list is empty, so after one fetch succeeds, later requests skip
         * both login and fetch. If no usable id comes back, the next request tries again. Example:
         * data [{intentId:3,intentName:"FormatDate"},{intentId:7,intentName:"Weather"}] leaves the
         * list as [7].
         */
        public void getIntentIds(OkHttpClient client) {// to get intentIds from backend
                Request awsRequest;
                OkHttpClient awsRequestClient;
            if (intentIdList.size() == 0) {
                authorization = getAuthorization(client);
                Log.e(TAG, "authorization: " + (TextUtils.isEmpty(authorization) ? "empty" : "received"));
                Headers.Builder headersBuilder = new Headers.Builder();
                headersBuilder.add("Authorization", authorization);
                Headers headers = headersBuilder.build();

                Request.Builder awsRequestBuilder = new Request.Builder();
                awsRequestBuilder.url(AWS_INTENT_URL);
                awsRequestBuilder.headers(headers);
                awsRequest = awsRequestBuilder.build();
                awsRequestClient = client;

                Response response = null;
                try {
                    response = awsRequestClient.newCall(awsRequest).execute();
                } catch (IOException e) {
                    // only I/O failures are handled here, anything else propagates
                    e.printStackTrace();
                }
                // Null when execute threw an IOException; the id list then stays as it was.
                if (response != null) {
                    if (!response.isSuccessful()) {
                        Log.e(TAG, "Unexpected code " + response.code());
                    }
                    try {
                        // Expects {"data":[{"intentId":...,"intentName":...}, ...]}. A missing key
                        // throws JSONException and stops the loop, but ids added before that point
                        // stay in the list.
                        String awsResp = response.body().string();
                        JSONObject jsonObject1 = new JSONObject(awsResp);
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            int intentId = object.getInt("intentId");
                            String name = object.getString("intentName");
                            if (!name.startsWith("Format")) {
                                intentIdList.add(intentId);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Copies the cached ids into job_ids and always sends cus_ents_id as an empty array.
         * Example: a list [7, 12] adds "job_ids":[7,12],"cus_ents_id":[]; an empty list sends
         * "job_ids":[].
         */
        public void nluTestJsonObject() {
            JsonArray jobIdArray = new JsonArray();
            for (int i = 0; i < intentIdList.size(); i++) {
                Number numberValue = intentIdList.get(i);
                // A null entry in the list is sent as JSON null instead of being dropped.
                jobIdArray.add(numberValue == null ? JsonNull.INSTANCE : new JsonPrimitive(numberValue));
            }
            jsonObject.add(PARAM_JOB_IDS, jobIdArray);
            JsonArray entEdsArray = new JsonArray();
            jsonObject.add(PARAM_ENT_IDS, entEdsArray);
            Log.d(TAG, "nlu query: " + jsonObject.toString());
        }

        /**
         * One client, with a call timeout in seconds taken from the VA config, serves the login,
         * the intent fetch and the main POST. Intent ids are fetched even for bot requests,
         * because getIntentIds is called before the type check.
         */
        @Override
        public void run() {
            OkHttpClient awsIdsClient = new OkHttpClient();
            OkHttpClient clientWithTimeout;
            OkHttpClient.Builder builder = awsIdsClient.newBuilder();
            builder.callTimeout(TransVASDK.getVAConfig().getNetworkTimeout(), TimeUnit.SECONDS);
            clientWithTimeout = builder.build();
            getIntentIds(clientWithTimeout);
            if(type == TEST_TYPE_NLU)
                nluTestJsonObject();
            String urlStr;

            MediaType strContentType = MediaType.get("application/json; charset=utf-8");
            RequestBody fileRequestBody = RequestBody.create(jsonObject.toString(), strContentType);

            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.add("Content-Type", "text/plain");
            Headers headers = headersBuilder.build();
            Request.Builder fileRequest;
            // The request type chooses only the target URL; the body is the already-built
            // jsonObject in both cases.
            if(type == TEST_TYPE_BOT) {
                Log.e(TAG, "bot url:" + EN_HTTP_TEST_NLU_BOT_URL);
                fileRequest = new Request.Builder();
                urlStr = EN_HTTP_TEST_NLU_BOT_URL;
            }else {
                Log.e(TAG, "nlu url:" + AWS_NLU_MANAGER_URL);
                fileRequest = new Request.Builder();
                urlStr = AWS_NLU_MANAGER_URL;
            }
            fileRequest.url(urlStr);
            fileRequest.headers(headers);
            fileRequest.method("POST", fileRequestBody);
            Request request = fileRequest.build();
            Response response = null;
            try {
                response = clientWithTimeout.newCall(request).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Puts "none" so that the caller blocked in take() wakes up even when the call failed.
            if(response == null) {
                Log.e(TAG, "response is null");
                try {
                    if (type == TEST_TYPE_BOT) {
                        mBotQueue.put("none");
                    } else {
                        mNLUQueue.put("none");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // A non-success status is only logged, and its body is still handed to the caller
                // as the reply.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Unexpected code " + response.code());
                }
                try {
                    String str = response.body().string();
                    if (type == TEST_TYPE_BOT) {
                        mBotQueue.put(str);
                    } else {
                        mNLUQueue.put(str);
                    }
                } catch (Exception ex) {
                    // Reading the body failed, so "none" is put instead to keep the caller from
                    // waiting on this request.
                    ex.printStackTrace();
                    try {
                        if (type == TEST_TYPE_BOT) {
                            mBotQueue.put("none");
                        } else {
                            mNLUQueue.put("none");
                        }
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
        }
    }
}
