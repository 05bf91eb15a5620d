/*
 * Implements the account interface on top of the shared XNManager singleton. The token pair is
 * kept as Gson JSON under "config" and the profile text under "account" in its store, while the
 * login flag and last refresh time live in its SharedPreferences. Network calls are never made
 * inline: each one builds headers or form fields, wraps a callback and queues a task on the SDK
 * executor, so results arrive later in that callback. saveToken and silentLogout both send a local
 * PALM_ID_CHANGE broadcast so listeners reread the state.
 */
package com.transsion.landator.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.format.WatchDialLayoutListener;
import app.ssl.AccountHttpClient;
import app.ssl.AuthorizeTask;
import app.ssl.GetRequestTask;
import app.ssl.ResultCallback;
import app.ssl.TokenTask;
import auth.AuthManager;
import com.google.gson.Gson;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.SeltaLio;
import com.transsion.landator.data.VelbeLorRequest;
import com.transsion.landator.data.PalmTokenInfo;
import logging.AppLogger;
import core.SdkExecutor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class AccountApiImpl implements XNManager.AccountApi {
    /**
     * The caller's app id and scopes, sent with profile and refresh requests; requestAuthCode uses
     * the param of each stored request instead.
     */
    public final VelbeLorParam authParam;
    public final XNManager manager;
    public AccountApiImpl(VelbeLorParam param) {
        manager = XNManager.InstanceHolder.INSTANCE;
        authParam = param;
    }

    @Override
    public String getUserProfile(Context context, boolean local) {
        String account = null;
        if (manager.prefsHelper != null) {
            account = manager.prefsHelper.storeManager.getString("account");
        }
        // Returns the cached profile at once, possibly null. A fetch is queued when local is true,
        // nothing is cached, or the cache lacks "xuanniaoId"; its reply only overwrites the cache
        // for later calls.
        if (local || account == null || !account.contains("xuanniaoId")) {
            HashMap<String, String> headers = new HashMap<>();
            XNManager.Config config = getConfig();
            // A missing config still sends the header, with no token after "Bearer ".
            headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
            headers.put("Client-ID", authParam.getAppid());
            AccountHttpClient client = AccountHttpClient.getInstance();
            ResultCallback<String> callback = new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    AppLogger.INSTANCE.info("callOpenApi onSuccess");
                    if (manager.prefsHelper != null) {
                        // A failed fetch leaves the old cache in place; only a success writes it.
                        manager.prefsHelper.storeManager.putString("account", response);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    AppLogger.INSTANCE.info("callOpenApi errorCode = " + errorCode + ", errorMessage = " + errorMessage);
                }
            };
            SdkExecutor sdkExecutor = SdkExecutor.getInstance();
            GetRequestTask task = new GetRequestTask(client, null, "/openapi/user/get-profile", headers, callback);
            sdkExecutor.executor.execute(task);
        }
        return account;
    }

    @Override
    public boolean refreshToken(Context context, String oldToken, SeltaLio.DataCallback<String> callback) {
        try {
            long etime = getTokenRemainingTime(context);
            // A refresh is sent whenever a callback or old token is given. Otherwise it is sent
            // only when 1,800,000 ms (30 minutes) or less of the token's lifetime remain,
            // including 0 when the token is already due.
            if (callback != null || oldToken != null || etime <= 1800000L) {
                Map<String, Object> map = new HashMap<>();
                XNManager.Config config = getConfig();
                // The refresh form uses the stored refresh token together with this instance's app
                // id and scopes.
                map.put("refresh_token", config != null ? config.refreshToken : "");
                map.put("grant_type", "refresh_token");
                map.put("client_id", authParam.getAppid());
                map.put("scope", authParam.getScopes());
                AccountHttpClient client = AccountHttpClient.getInstance();
                ResultCallback<PalmTokenInfo> resultCallback = new ResultCallback<PalmTokenInfo>() {
                    @Override
                    public void onSuccess(PalmTokenInfo info) {
                        AppLogger.INSTANCE.info("refreshToken onSuccess");
                        String accessToken = info.access_token;
                        String refreshToken = info.refresh_token;
                        saveToken(context, accessToken, refreshToken);
                        // This stamp is written even when prefsHelper is null, the case where
                        // saveToken skips it.
                        manager.prefs.edit().putLong("key_refresh_time",
                                System.currentTimeMillis()).apply();
                        if (callback != null) {
                            callback.onSuccess(info.access_token);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        AppLogger.INSTANCE.info("refreshToken errorCode = " + errorCode + ", errorMessage = " + errorMessage);
                        // Error 40055 clears the stored login before the caller hears of the
                        // failure.
                        if (errorCode == 40055) {
                            silentLogout(context);
                        }
                        if (callback != null) {
                            callback.onError(errorCode, errorMessage);
                        }
                    }
                };
                SdkExecutor sdkExecutor = SdkExecutor.getInstance();
                TokenTask task = new TokenTask(client, 0, map, resultCallback);
                sdkExecutor.executor.execute(task);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.info(Log.getStackTraceString(e));
        }
        // Always false; the outcome only reaches the caller through the callback.
        return false;
    }

    @Override
    public void saveToken(Context context, String aToken, String rToken) {
        // A new Config is built, so isKeyUploaded is written as false whatever was stored before.
        XNManager.Config config = new XNManager.Config();
        config.token = aToken;
        config.refreshToken = rToken;
        if (manager.prefsHelper != null) {
            String json = new Gson().toJson(config);
            manager.prefsHelper.storeManager.putString("config", json);
            // An empty access token acts as a logout: the cached profile is cleared and the flag
            // set false. A non-empty one sets the flag and restarts the lifetime clock used by
            // getTokenRemainingTime.
            if (TextUtils.isEmpty(aToken)) {
                manager.prefsHelper.storeManager.putString("account", "");
                manager.prefs.edit().putBoolean("is_logged_in", false).apply();
            } else {
                manager.prefs.edit().putBoolean("is_logged_in", true).putLong("key_refresh_time",
                        System.currentTimeMillis()).apply();
            }
        }
        // The broadcast goes out even when nothing was stored because prefsHelper is null.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
    }

    @Override
    public void saveAccount(Context context, String account) {
        if (manager.prefsHelper != null) {
            manager.prefsHelper.storeManager.putString("account", account);
        }
    }

    @Override
    public boolean isLoggedIn(Context context) {
        // Reads only the flag written by saveToken and silentLogout, not the token itself.
        return manager.prefs.getBoolean("is_logged_in", false);
    }

    @Override
    public void requestAuthCode(Context context, String data) {
        VelbeLorRequest authRequest = AuthManager.getInstance(context).getRequest(data);
        // The request is looked up by the given data; an unknown one is dropped without any
        // callback.
        if (authRequest == null) {
            return;
        }
        VelbeLorParam param = authRequest.getAuthParam();
        Map<String, String> headers = new HashMap<>();
        XNManager.Config config = getConfig();
        headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
        headers.put("Language", Locale.getDefault().getLanguage());
        headers.put("Client-ID", param.getAppid());
        headers.put("AppSign", param.getAppSign());
        headers.put("AppPackage", param.getPkgName());
        // The same parameters map goes to AuthCodeCallback, which later adds the code to it for
        // the token call.
        Map<String, Object> parameters = param.toMap();
        parameters.put("grant_type", "authorization_code");
        parameters.put("response_type", "code");
        AccountHttpClient client = AccountHttpClient.getInstance();
        AuthCodeCallback callback = new AuthCodeCallback(authRequest, param, parameters);
        SdkExecutor sdkExecutor = SdkExecutor.getInstance();
        AuthorizeTask task = new AuthorizeTask(client, headers, parameters, callback);
        sdkExecutor.executor.execute(task);
    }

    @Override
    public String getToken(Context context) {
        XNManager.Config config = getConfig();
        // Empty string when nothing is stored; the field itself may still be null inside a stored
        // config.
        return config != null ? config.token : "";
    }

    @Override
    public void silentLogout(Context context) {
        AppLogger.INSTANCE.info("silentLogout");
        if (manager.prefsHelper != null) {
            // Clears config and profile, then the flag, so getToken, getConfig and isLoggedIn all
            // report logged out afterwards.
            manager.prefsHelper.storeManager.putString("config", "");
            manager.prefsHelper.storeManager.putString("account", "");
        }
        manager.prefs.edit().putBoolean("is_logged_in", false).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
    }

    /**
     * Null when prefsHelper is missing or no config JSON is stored; otherwise the Gson-parsed
     * token pair.
     */
    public XNManager.Config getConfig() {
        XNManager.Config config = null;
        if (manager.prefsHelper != null) {
            String json = manager.prefsHelper.storeManager.getString("config");
            if (!TextUtils.isEmpty(json)) {
                config = (XNManager.Config) new Gson().fromJson(json, XNManager.Config.class);
            }
        }
        return config;
    }

    // Returns how long the stored token stays valid, or 0 when it is due for a refresh.
    public long getTokenRemainingTime(Context context) {
        long lifetime;
        try {
            XNManager.Config config = getConfig();
            String token;
            if (config != null) {
                token = config.token;
            } else {
                token = "";
            }
            // No token gives the default lifetime of 7,200,000 ms (two hours).
            if (token != null && token.length() > 0) {
                // Lifetime comes from the "exp" and "iat" claims of the JWT payload.
                String[] parts = token.split("\\.");
                // parts[1] is the base64url payload. A token with fewer than two parts, or a
                // payload that fails to decode or parse, throws and lands in the catch, which
                // falls back to two hours.
                JSONObject payload = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                        StandardCharsets.UTF_8));
                // Claims are in seconds, so exp minus iat of 3600 gives a lifetime of 3,600,000
                // ms.
                lifetime = (payload.getInt("exp") - payload.getInt("iat")) * 1000L;
            } else {
                lifetime = 7200000L;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.info(Log.getStackTraceString(e));
            lifetime = 7200000L;
        }
        long now = System.currentTimeMillis();
        long lastRefresh = manager.prefs.getLong("key_refresh_time", 0L);
        long elapsed = now - lastRefresh;
        // With a lifetime of 7,200,000 and a refresh one hour ago, elapsed is 3,600,000 and
        // 3,600,000 is returned. No stored time (0) makes elapsed the whole clock, and a clock
        // behind the stamp makes it negative; both cases give 0.
        if (elapsed > 0L && elapsed < lifetime) {
            return lifetime - elapsed;
        }
        AppLogger.INSTANCE.info(WatchDialLayoutListener.newStringBuilder("etime = ", lifetime, ", ltime = ")
                .append(lastRefresh).append(", ctime = ").append(now).toString());
        return 0L;
    }

    @Override
    public void onAuthError(Context context, int errorCode, String errorMessage) {

    }
}
