/*
 * Handles the authorization-code reply for one pending request and decides how that request ends.
 * When a code is present and the param asks for a token, it adds the code to the shared parameter
 * map and queues a token call. That call's AccessTokenCallback then finishes the same request;
 * otherwise the code and open id are returned directly. An error at any step ends the request with
 * an error code.
 */
package com.transsion.landator.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.ssl.AccountHttpClient;
import app.ssl.MultiTask;
import app.ssl.ResultCallback;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.data.VelbeLorRequest;
import logging.AppLogger;
import core.SdkExecutor;

import java.util.Map;

import org.json.JSONObject;

public final class AuthCodeCallback implements ResultCallback<String> {
    public final VelbeLorRequest request;
    public final VelbeLorParam param;
    public final Map<String, Object> params;

    public AuthCodeCallback(VelbeLorRequest authRequest, VelbeLorParam param, Map<String, Object> map) {
        this.request = authRequest;
        this.param = param;
        this.params = map;
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.INSTANCE.info("getAuthCode response received");
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when "code" is absent, and the catch turns that into error 40104
            // with the JSON message.
            String authCode = json.getString("code");
            if (TextUtils.isEmpty(authCode)) {
                request.setException(40104, "authCode data error");
                return;
            }
            if (param.isReqToken()) {
                // Changes the map built in requestAuthCode, so the token call carries the original
                // fields plus the code.
                params.put("code", authCode);
                params.put("grant_type", "authorization_code");
                AccountHttpClient client = AccountHttpClient.getInstance();
                AccessTokenCallback callback = new AccessTokenCallback(this);
                SdkExecutor sdkExecutor = SdkExecutor.getInstance();
                MultiTask task = new MultiTask(client, 0, params, callback);
                sdkExecutor.executor.execute(task);
            } else {
                Bundle bundle = new Bundle();
                JSONObject data = new JSONObject().put("auth_code", authCode)
                        .put("open_id", json.optString("open_id"));
                bundle.putString("token_info", data.toString());
                request.setResult(bundle);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.info(Log.getStackTraceString(e));
            request.setException(40104, e.getMessage());
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        AppLogger.INSTANCE.info("getAuthCode errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        request.setException(errorCode, errorMessage);
    }
}
