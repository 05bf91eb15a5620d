/*
 * Sends three account login calls. requestAuthToken posts an authorization code to be exchanged
 * for a token. refreshToken posts the stored refresh token and hands the reply to
 * RefreshTokenCallback. openAuthorizeUrl sends a GET to the authorize endpoint with URL-encoded
 * query parameters and optional headers. The first two calls go through NetworkProxy with a
 * callback, while the authorize request runs on this presenter's own OkHttpClient.
 */
package login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.transsion.xuanniao.account.auth.data.AuthTokenReq;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.account.AccountStore;
import app.account.AesCipher;
import api.AccountApiCallback;
import api.NetworkProxy;
import app.device.NetworkDialogHelper;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.text.TextLogHelper;
import app.ui.base.ThemedActivity;
import gslb.UrlBuilder;
import app.utils.AppUtils;

public final class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Built once per presenter and reused for every authorize request, so those requests share one
     * connection pool and one set of timeouts.
     */
    public final OkHttpClient client;

    public LoginPresenter() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read both time out after 40 seconds, and a stalled authorize request then
        // fails through the callback's onFailure.
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Copies five OAuth fields from param into the request. A missing key leaves that field null,
     * and a value that is not a String throws ClassCastException, which the throws clause passes
     * to the caller.
     */
    public static void requestAuthToken(Context context, Map param, AccountApiCallback callback) throws Exception {
        AuthTokenReq token = new AuthTokenReq();
        token.setClientId((String) param.get("client_id"));
        token.setRedirectUri((String) param.get("redirect_uri"));
        token.setScope((String) param.get("scope"));
        token.setCode((String) param.get("code"));
        token.setGrantType((String) param.get("grant_type"));
        AesCipher key = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        // The callback is given the cipher that wraps this request, so it holds the key used to
        // build it.
        callback.cryptoKey = key;
        Object postParam = CommReq.generateReq(context, key, token);
        NetworkProxy.postAsync(context, AppUtils.buildAccountUrl("/client/token-crypt"),postParam, callback);
    }


    public final void refreshToken(ThemedActivity activity) {
        final HashMap params = new HashMap<>();
        // The store gets a context before getConfig is read. With no saved config, the refresh
        // token sent is the empty string.
        AccountStore.Holder.INSTANCE.initContextHolder(activity);
        Config config = AccountStore.Holder.INSTANCE.getConfig();
        String refreshToken = config != null ? config.refreshToken : "";
        params.put("refreshToken", refreshToken);
        // The activity is passed twice: once to the base callback and once as the context used for
        // saving tokens and preferences.
        RefreshTokenCallback nativeLoginCallback = new RefreshTokenCallback(this, activity, activity);
        NetworkDialogHelper helper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        // Offline, no request is sent; the loading dialog is closed and a no-network dialog is
        // shown instead.
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/login/refresh-token"), params, nativeLoginCallback);
        } else {
            activity.dismissLoadingDialog();
            helper.showNoNetworkDialog(activity);
        }

    }

    public final void openAuthorizeUrl(HashMap headers, Map params, Callback callback) {
        String url = UrlBuilder.getDomain(AppUtils.buildAccountUrl("/oauth/authorize"), true);
        // A query string is built only when params is non-empty. For example, {scope: "a b"}
        // yields url?scope=a+b, because URLEncoder turns spaces into plus signs.
        if(params.size() > 0) {
            StringBuilder urlBuilder = TextLogHelper.builderOf(url, "?");
            StringBuilder sbParams = new StringBuilder();
            try {
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) params).entrySet()) {
                    if (sbParams.length() > 0) {
                        sbParams.append("&");
                    }
                    // Pairs are joined with & in the map's iteration order, which HashMap leaves
                    // unspecified. A null value throws inside toString, which ends the loop, and
                    // the pairs built so far are still appended.
                    sbParams.append(String.format("%s=%s",
                            URLEncoder.encode(entry.getKey(), "UTF-8"),
                            URLEncoder.encode(entry.getValue().toString(), "UTF-8")));
                }
            }catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
            urlBuilder.append(sbParams.toString());
            url = urlBuilder.toString();
       }
        Log.d("com.palm.id.log", "url = " + url);
        Request.Builder builder2 = new Request.Builder();
        builder2.url(url);
        builder2.method("GET", null);
        // Headers with a null or empty name or value are left out of the request.
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) headers).entrySet()) {

                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder2.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        Request okHttpRequest2 = builder2.build();
        // The call is enqueued asynchronously through Firebase Performance's OkHttp wrapper, and
        // the result reaches callback on an OkHttp worker thread rather than the caller's thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(okHttpRequest2), callback);
    }

}
