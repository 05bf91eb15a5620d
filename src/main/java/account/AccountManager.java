/*
 * Keeps one shared AccountManager that runs the logged-in account's network flows: loading the
 * encrypted profile into AccountStore, asking the server for an authorization code for a pending
 * request looked up by rid and optionally exchanging it for a token, refreshing the stored tokens
 * synchronously, and logging out. Outcomes of the authorization flow reach the caller through the
 * VelbeLorRequest held by AuthManager, via setResult or setException, and are also reported as
 * tracking events. State is shared through the AccountStore singleton (config tokens, cipher,
 * account info) and the AccountPrefs flags is_logged_in and key_refresh_time. requestScopeAuth can
 * call refreshLocalToken and re-enter itself, or hand off to requestToken.
 */
package account;

import app.device.NetworkDialogHelper;

import app.text.TextLogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.SeltaLio;
import com.transsion.landator.data.VelbeLorRequest;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.auth.data.AuthTokenReq;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.model.data.LoginRes;

import app.account.AesCipher;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;
import api.AccountApiCallback;
import api.NetworkProxy;
import analytics.event.TrackEvent;
import login.LoginPresenter;
import login.LoginNotifier;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import auth.AuthManager;
import util.ByteUtil;
import stats.ByteUtils;
import session.SessionState;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 单例，管理登录账户的信息、授权请求与令牌刷新。
 */
public final class AccountManager {
    /**
     * Null until the first getInstance call creates it; public and non-final, so code can also
     * read or replace it directly.
     */
    public static AccountManager instance;

    /**
     * 双重校验锁机制，实现懒加载
     * @return 单例实例
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                //为什么两次判断？这里第一次是判断线程加锁前是否安全；第二次是判断，加锁后是否安全，防止其他线程拿到锁后做了对instance的操作。
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the profile only when is_logged_in is set, sends an encrypted request, and saves the
     * decoded AccountRes into AccountStore; every exception is caught and logged, so callers get
     * no failure signal.
     */
    public final void fetchAccount(Context context) {
        try {
            // Read from the application context's AccountPrefs, the same file refreshLocalToken
            // sets to true after a successful refresh.
            boolean loggedIn = context
                    .getApplicationContext()
                    .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                    .getBoolean("is_logged_in", false);
            // 用户未登录，直接返回
            if (!loggedIn) return;

            // Make API call to get account data
            AccountApiCallback<AccountRes> callback = new AccountApiCallback<AccountRes>(context, AccountRes.class, null) {
                @Override
                public final void onData(String msg, AccountRes accountData) {
                    // A null payload leaves the stored account untouched.
                    if (accountData != null) {
                        //把accountData存入AccountStore中
                        AccountStore.Holder.INSTANCE.saveAccount(context, accountData);
                    }
                }

                @Override
                public final void onReady() {
                    // Restarts the whole fetch, so the login flag is checked again and a new
                    // request with a fresh body is built.
                    fetchAccount(context);
                }
            };
            // The same cipher object is stored on the callback and used to build the request, so
            // request and response handling share one key.
            AesCipher cipher = callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();

            HashMap<String, Object> params = new HashMap<>();
            params.put("sign", "sign");
            params.put("enableBase64Img", "1");
            Object commReq = CommReq.generateReq(context, cipher, params);

            NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
            // With no network nothing is sent; the loading dialog is dismissed only for a
            // ThemedActivity, and the no-network dialog is shown only for an Activity, so an
            // application context gets no feedback.
            if (NetworkDialogHelper.isNetworkAvailable(context)) {
                NetworkProxy.postAsync(context, AppUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), commReq, callback);
            } else {
                // Network is unavailable, handle it
                // 网络不可用时
                if (context instanceof ThemedActivity) {
                    ((ThemedActivity) context).dismissLoadingDialog();
                }

                if (context instanceof Activity) {
                    dialogHelper.showNoNetworkDialog(context);
                }
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", "getAccountFromNet e = " + e.getMessage());
        }
    }

    // 请求授权码；需要令牌时继续换取令牌
    public final void requestScopeAuth(Context context, String rid) {
        // Without a pending request for rid the method returns silently and nothing is notified.
        AuthManager authManager = AuthManager.getInstance(context);
        VelbeLorRequest request = authManager.getRequest(rid);
        if (request == null) return;

        // 检查是否有可用网络（WiFi、蜂窝、VPN、以太网）
        boolean networkAvailable = false;
        // A null context or a missing ConnectivityManager leaves networkAvailable false, so the
        // request fails with 40103.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                try {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        // Only Wi-Fi, cellular, VPN and Ethernet count; an active network with any
                        // other transport is treated as unavailable.
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            networkAvailable = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!networkAvailable) {
            request.setException(40103, "network unavailable");
            return;
        }

        final VelbeLorParam authParam = request.getAuthParam();
        HashMap<String, String> headerMap = new HashMap<>();
        AccountStore store = AccountStore.Holder.INSTANCE;
        // The store is bound to the context before its config is read, the same order
        // refreshLocalToken uses.
        store.initContextHolder(context);
        Config config = store.getConfig();
        // Without a stored config the header becomes "Bearer " followed by nothing.
        headerMap.put("Authorization", "Bearer " + (config != null ? config.token : ""));
        Resources resources = context.getResources();
        headerMap.put("Language", resources != null ? resources.getString(R.string.xn_language) : "");
        headerMap.put("Client-ID", authParam.getAppid());
        headerMap.put("AppSign", authParam.getAppSign());
        headerMap.put("AppPackage", authParam.getPkgName());

        // The fixed grant_type and response_type entries overwrite any same-named keys that toMap
        // supplied.
        Map<String, Object> dataMap = authParam.toMap();
        dataMap.put("grant_type", "authorization_code");
        dataMap.put("response_type", "code");

        // Captured so the retry after a token refresh and the token exchange look up the same
        // pending request.
        final String scope = rid;
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure fails the request with 40104 and reports the result with the
                // request's auth info attached.
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                request.setException(40104, e.getMessage());
                Bundle data = new Bundle();
                ByteUtil.putAuthInfo(request, data);
                data.putString("ti_s_result", "failure");
                TextLogHelper.sendBundleMessage("sdk_auth_scope_result", 7710, data);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Context ctx = context;
                    int code = response.code();
                    // The body is parsed as JSON whatever the HTTP status; for non-200 replies it
                    // is only logged first.
                    String body = response.body().string();
                    Log.d("com.palm.id.log", "onResponse code = " + code);
                    if (code != HttpURLConnection.HTTP_OK) {
                        Log.d("com.palm.id.log", "onResponse body = " + body);
                    }
                    JSONObject res = new JSONObject(body);

                    int errorCode = res.optInt("errorCode", 0);
                    // Two error shapes are accepted: a positive errorCode with error_description,
                    // or a numeric positive code with message. A success reply carries the
                    // authorization code as a string in "code", which is not a Number, so
                    // {"code":"abc","state":"s1"} goes to the success branch while {"code":40055}
                    // is an error.
                    if (errorCode > 0 || (res.opt("code") instanceof Number && res.optInt("code") > 0)) {
                        String errMsg;
                        if (errorCode > 0) {
                            errMsg = res.optString("error_description");
                            request.setException(errorCode, errMsg);
                        } else {
                            errorCode = res.optInt("code");
                            errMsg = res.optString("message");

                            // For 40055 the stored refresh token is used synchronously on this
                            // callback thread; if that succeeds the whole authorization starts
                            // over with the same rid instead of failing the request.
                            if (errorCode == 40055) {
                                if (refreshLocalToken(ctx, null, null)) {
                                    //token刷新成功后重新发起授权请求。
                                    requestScopeAuth(ctx, scope);
                                } else {
                                    request.setException(errorCode, errMsg);
                                }
                            } else {
                                request.setException(errorCode, errMsg);
                            }
                        }
                        // This failure event is submitted in every error branch, including the one
                        // that started a retry.
                        Bundle data = new Bundle();
                        data.putString("appid", request.getAuthParam().getAppid());
                        data.putString("version", "2.0.0.47_202412111143");
                        data.putString("ti_s_result", "failure");
                        data.putInt("errcode", errorCode);
                        TrackEvent trackEvent = new TrackEvent("sdk_auth_scope_result", 7710);
                        trackEvent.addParams(data);
                        trackEvent.submit();
                    } else {
                        // The state echoed by the server must equal the one sent; a mismatch fails
                        // with 40104, and a missing state throws and ends in the catch below with
                        // the same code.
                        if (TextUtils.equals(res.getString("state"), authParam.getState())) {
                            if (res.has("code")) {
                                if (authParam.isReqToken()) {
                                    // requestToken takes over and completes the request through
                                    // its own callback.
                                    requestToken(AccountManager.this, ctx, scope, res.getString("code"));
                                } else {
                                    AccountRes accountData = AccountStore.Holder.INSTANCE.getAccountInfo(ctx);
                                    Bundle bundle = new Bundle();
                                    // JSON errors are only printed, so the result is still
                                    // delivered with whatever entries were added before the
                                    // failure.
                                    try {
                                        if (accountData != null) {
                                            bundle.putString("user_info", new JSONObject()
                                                    .put("nickName", accountData.nickname)
                                                    .put("userName", accountData.username)
                                                    .put("avatarUrl", accountData.avatarUrl)
                                                    .toString());
                                            // Only the hash code of the id is exposed, as a
                                            // decimal string.
                                            bundle.putString("linked_id", String.valueOf(accountData.xuanniaoId.hashCode()));
                                        }
                                        // optString yields an empty open_id when the server omits
                                        // it.
                                        bundle.putString("token_info", new JSONObject()
                                                .put("auth_code", res.getString("code"))
                                                .put("open_id", res.optString("open_id"))
                                                .toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Bundle par = new Bundle();
                                    par.putString("appid", request.getAuthParam().getAppid());
                                    par.putString("version", "2.0.0.47_202412111143");
                                    par.putString("ti_s_result", "success");
                                    TrackEvent trackEvent = new TrackEvent("sdk_auth_result", 7710);
                                    trackEvent.addParams(par);
                                    trackEvent.submit();
                                    // The success event is submitted before the result is handed
                                    // to the request.
                                    request.setResult(bundle);
                                }
                            }
                        } else {
                            request.setException(40104, "state data error");
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or lookup exception fails the request with 40104 and the
                    // exception message.
                    Log.d("com.palm.id.log", Log.getStackTraceString(e));
                    request.setException(40104, e.getMessage());
                }
            }
        };
        // Sends the header map, form data and callback through LoginPresenter, which makes the
        // authorize call.
        new LoginPresenter().openAuthorizeUrl(headerMap, dataMap, callback);
    }

    // 用授权码换取令牌
    public static void requestToken(AccountManager accountManager, Context context, String scope, String code) {
        AuthManager authManager = AuthManager.getInstance(context);
        VelbeLorRequest request = authManager.getRequest(scope);

        // 检查是否有可用网络（WiFi、蜂窝、VPN、以太网）
        boolean networkAvailable = false;
        // Same connectivity rule as requestScopeAuth: only Wi-Fi, cellular, VPN or Ethernet
        // counts, and a null context means no network.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                try {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            networkAvailable = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!networkAvailable) {
            request.setException(40103, "network unavailable");
            return;
        }

        // The auth parameters plus the received code and a fixed grant_type form the source for
        // the token request.
        Map<String, Object> dataMap = request.getAuthParam().toMap();

        dataMap.put("code", code);
        dataMap.put("grant_type", "authorization_code");

        try {
            // 构建超时为 40 秒的客户端（构建结果未被使用）
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(40L, unit);
            builder.readTimeout(40L, unit);
            builder.build();

            // The result of the exchange is handled by AuthTokenCallback, which receives the
            // request, scope and code.
            AccountApiCallback callback = new AuthTokenCallback(accountManager, context, context, request, scope, code);

            // Only these five entries are copied into the request; a non-String value fails the
            // cast and ends in the catch below.
            final AuthTokenReq tokenReq = new AuthTokenReq();
            tokenReq.setClientId((String) dataMap.get("client_id"));
            tokenReq.setRedirectUri((String) dataMap.get("redirect_uri"));
            tokenReq.setScope((String) dataMap.get("scope"));
            tokenReq.setCode((String) dataMap.get("code"));
            tokenReq.setGrantType((String) dataMap.get("grant_type"));

            // The cipher is assigned to the callback inline while it is also used to encrypt the
            // request body.
            Object commReq = CommReq.generateReq(context, callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher(), tokenReq);

            NetworkProxy.postAsync(context, AppUtils.buildAccountUrl("/client/token-crypt"), commReq, callback);
        } catch (Exception ex) {
            // Any exception while building or posting fails the request with 40104 and reports an
            // sdk_auth_result failure.
            request.setException(40104, ex.getMessage());

            Bundle par = new Bundle();
            ByteUtil.putAuthInfo(request, par);
            par.putString("ti_s_result", "failure");
            par.putInt("errcode", 40104);
            ByteUtils.report("sdk_auth_result", par);
        }
    }

    /**
     * Refreshes tokens through a blocking postSync call and returns true only when the server
     * answered successfully and the new tokens were saved; every other path returns false and
     * reports to dataCallback when one is given. A non-empty version argument is itself used as
     * the refresh token, and in that case a successful refresh also marks a relogin and broadcasts
     * the login state.
     */
    public static boolean refreshLocalToken(Context context, String version, SeltaLio.DataCallback dataCallback) {
        Log.d("com.palm.id.log", "refreshLocalToken -----> start");
        AccountStore store = AccountStore.Holder.INSTANCE;
        String rt;
        if (version != null && version.length() > 0) {
            //传入了refreshToken时直接使用
            rt = version;
        } else {
            store.initContextHolder(context);
            Config config = store.getConfig();
            //使用本地保存的refreshToken
            rt = config != null ? config.refreshToken : "";
        }

        // With no refresh token no request is made; the caller gets 40105 "not login".
        if (TextUtils.isEmpty(rt)) {
            Log.d("com.palm.id.log", "refreshLocalToken rt = null");
            if (dataCallback != null) {
                dataCallback.onError(40105, "not login");
            }
            return false;
        }

        HashMap<String, String> jsonBody = new HashMap<>();
        jsonBody.put("refreshToken", rt);
        try {
            Response response = NetworkProxy.postSync(context, AppUtils.buildAccountUrl("/sdk/login/refresh-token"), jsonBody);
            if (response != null && response.isSuccessful()) {
                String tokenResult = response.body().string();
                Log.d("com.palm.id.log", "refreshLocalToken -----> success");
                Gson gson = new Gson();
                LoginRes.SdkToken info = (LoginRes.SdkToken) gson.fromJson(tokenResult, LoginRes.SdkToken.class);

                //保存新的accessToken与refreshToken
                store.saveConfig(context, info.accessToken, info.refreshToken);

                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Setting the flag here lets later fetchAccount calls proceed.
                editor.putBoolean("is_logged_in", true);
                //这里记录本次token刷新时间
                long nowTime = System.currentTimeMillis();
                editor.putLong("key_refresh_time", nowTime);

                // Set only when the refresh token was passed in rather than read from the store.
                if (!TextUtils.isEmpty(version)) {
                    editor.putBoolean("key_tudc_relogin", true);
                }

                // apply writes asynchronously, so the flags may not yet be on disk when the method
                // returns.
                editor.apply();

                if (!TextUtils.isEmpty(version)) {
                    //账号刷新成功，通知登录状态变化。
                    Bundle data = new Bundle();
                    data.putBoolean("notify", true);
                    data.putBoolean("is_login", true);

                    // The session is reset before listeners are notified, so they observe the
                    // cleared state.
                    SessionState.reset();
                    LoginNotifier.notifyLogin(context, data);
                }

                //回调
                if (dataCallback != null) {
                    dataCallback.onSuccess(info.accessToken);
                }
                return true;
            } else if (response != null && response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                try {
                    String tokenResult = response.body().string();
                    Log.d("com.palm.id.log", "refreshLocalToken -----> " + tokenResult);
                    Gson gson = new Gson();
                    BaseData baseData = (BaseData) gson.fromJson(tokenResult, BaseData.class);
                    if (baseData.code == 400006) {
                        AppUtils.logout(context);
                        SessionState.reset();
                        LoginNotifier.notifyLogin(context, null);
                        if (dataCallback != null) {
                            dataCallback.onError(40105, baseData.message);
                        }
                    } else if (dataCallback != null) {
                        dataCallback.onError(40104, baseData.code + "," + baseData.message);
                    }
                } catch (Exception e1) {
                    // A body that cannot be read or parsed is logged and reported as 40104.
                    Log.d("com.palm.id.log", Log.getStackTraceString(e1));
                    if (dataCallback != null) {
                        dataCallback.onError(40104, e1.getMessage());
                    }
                }
            } else if (response == null) {
                Log.d("com.palm.id.log", "refreshLocalToken -----> response = null");
                if (dataCallback != null) {
                    dataCallback.onError(40104, "response is null");
                }
            } else {
                // Any other status closes the response and reports 40104 with the status, e.g.
                // "code = 500".
                int status = response.code();
                response.close();
                Log.d("com.palm.id.log", "refreshLocalToken -----> code = " + status);
                if (dataCallback != null) {
                    dataCallback.onError(40104, "code = " + status);
                }
            }
        } catch (Exception e) {
            // Network or parsing exceptions are logged and reported as 40104.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (dataCallback != null) {
                dataCallback.onError(40104, e.getMessage());
            }
        }
        return false;
    }

    // clear 为 true 时只清除本地登录状态，否则先请求服务端登出
    public final void logout(Context context, boolean clear) {
        Log.d("com.palm.id.log", "logout");
        if (clear) {
            // Local cleanup order: clear the stored login, reset the session, then notify
            // listeners with null data.
            AppUtils.logout(context);
            SessionState.reset();
            LoginNotifier.notifyLogin(context, null);
            return;
        }

        // The server-side logout is a GET with no parameters; local state is cleared only when it
        // succeeds.
        NetworkProxy.getAsync(context, AppUtils.buildAccountUrl("/sdk/login/logout"), null, new AccountApiCallback<BaseData>(context, BaseData.class) {
            @Override
            public final void onReady() {
                // Reruns logout with the same flag, sending the request again.
                logout(context, clear);
            }

            @Override
            public final void onData(String msg, BaseData data) {
                Log.d("com.palm.id.log", "logout onSuccess");

                AppUtils.logout(context);
                SessionState.reset();
                LoginNotifier.notifyLogin(context, null);
            }

            @Override
            public final void showError(final BaseData data, String errDesc) {
                // On a server error the local login is kept; the error code and message are
                // broadcast locally as a SILENT_LOGOUT intent.
                Intent intent = new Intent("intent.action.SILENT_LOGOUT");
                intent.putExtra("error_code", data.code);
                intent.putExtra("error_message", data.message);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }
}
