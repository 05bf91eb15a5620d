/*
 * Runs an authorization request from a calling app in an activity that previews the signed-in
 * account. onCreate looks up the pending request through AuthManager by an id taken from the
 * intent or saved state, then either forwards it to LoginActivity, shows the cached account, or
 * hands it to VelbeLorActivity2. requestAuthorization posts the request to the authorize endpoint
 * through the presenter. The response then fails the request, refreshes the token and retries
 * once, exchanges or returns the auth code, or opens a scope consent screen. The shared
 * authRequest field is cleared on every hand-off or completion, so later paths find null and leave
 * the request alone.
 */
package com.transsion.xuanniao.account.auth.view;

import app.device.Base64BitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.data.VelbeLorRequest;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;

import app.ui.base.ThemedActivity;

import login.LoginPresenter;
import login.LoginView;

import app.velbelor.CancelClickListener;
import app.velbelor.PrevActivityAccountCallback;
import app.velbelor.PrevActivityAuthCallback;
import app.velbelor.BackClickListener;
import app.velbelor.SwitchAccountClickListener;

import app.device.NetworkDialogHelper;
import app.device.SeltaLioBrand;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.utils.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import auth.AuthManager;
import stats.ByteUtils;
import analytics.event.TrackEvent;
import app.animation.DialogUtils;
import account.avatar.AvatarUtils;
import api.AccountApiCallback;
import api.NetworkProxy;
import app.account.AesCipher;
import app.account.AccountStore;

public class PalmPrevActivity extends ThemedActivity implements LoginView {
    public static final int initialCode = 0;
    public LoginPresenter loginPresenter;
    /**
     * Pending request owned by this activity until it is completed, cancelled or handed to another
     * activity; every such path sets it to null first.
     */
    public VelbeLorRequest authRequest;
    /**
     * Limits the token refresh on error 40055 to a single attempt per activity instance, so a
     * second 40055 fails the request instead of looping.
     */
    public boolean reloginRequested = false;

    @Override
    public final Context getContext() {
        throw null;
    }

    /**
     * Exchanges an authorization code for a token: checks connectivity, then adds the code and the
     * authorization_code grant to the app's parameter map and passes it to
     * LoginPresenter.requestAuthToken with a PrevActivityAuthCallback. If that call throws, the
     * request fails with 40104 and an sdk_auth_result failure is reported.
     */
    public static void requestToken(PalmPrevActivity activity, String code, VelbeLorParam velbeLor) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
        if (cm != null) {
            try {
                Network _network = cm.getActiveNetwork();
                if (_network != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(_network);
                    // Transports 1, 0, 4 and 3 are Wi-Fi, cellular, VPN and Ethernet in
                    // NetworkCapabilities; a network with only other transports counts as offline.
                    // An exception here is only printed, leaving connected false.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(4) || networkCapabilities.hasTransport(3))) {
                        connected = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!connected) {
            // onError also fails the pending request and finishes the activity, so nothing else
            // runs after this return.
            activity.onError(40103, "network unavailable");
            return;
        }
        Map<String, Object> _param = velbeLor.toMap();
        // These puts overwrite any "code" or "grant_type" already in the map from toMap.
        _param.put("code", code);
        _param.put("grant_type", "authorization_code");
        try {
            LoginPresenter.requestAuthToken(activity, _param, new PrevActivityAuthCallback(activity, activity, velbeLor, code));
        } catch (Exception e) {
            activity.onError(40104, e.getMessage());
            Bundle bundle = new Bundle();
            bundle.putString("appid", velbeLor.getAppid());
            bundle.putString("version", "2.0.0.47_202412111143");
            bundle.putString("ti_s_result", "failure");
            bundle.putInt("errcode", 40104);
            ByteUtils.report("sdk_auth_result", bundle);
        }
    }

    /**
     * Shows the nickname, or the username when the nickname is null or empty, and the avatar from
     * the local cache when one is found, otherwise downloaded and loaded through Glide.
     */
    public final void showAccount(AccountRes accountRes) {
        ((TextView) findViewById(R.id.nickName)).setText(TextUtils.isEmpty(accountRes.nickname) ? accountRes.username : accountRes.nickname);
        final RoundImageView portrait = (RoundImageView) findViewById(R.id.portrait);
        // Without a files directory the cache is skipped and Glide loads the remote URL directly.
        if (getFilesDir() != null) {
            Bitmap avatarBitmap = AvatarUtils.loadCachedAvatar(this, accountRes.avatarUrl);
            if (avatarBitmap == null) {
                final AccountRes arg = accountRes;
                AvatarUtils.downloadAvatar(this, arg.avatarUrl, new Base64BitmapUtils.OnBitmapSavedListener() {
                    @Override
                    public final void onBitmapSaved(String str) {
                        // Fall back to the remote URL when no local file was saved
                        String source = str == null ? arg.avatarUrl : str;
                        RequestBuilder<Drawable> avatarUrl = Glide.with(PalmPrevActivity.this.getApplicationContext()).load(source);
                        BaseRequestOptions<RequestOptions> requestOptionsBase = new RequestOptions();
                        // The default portrait covers all three Glide cases: while loading, on
                        // load error, and when the source is null.
                        avatarUrl.apply((RequestOptions) requestOptionsBase.placeholder(R.drawable.xn_palm_portrait_default).error(R.drawable.xn_palm_portrait_default).fallback(R.drawable.xn_palm_portrait_default)).into(portrait);
                    }
                });
            } else {
                portrait.setImageBitmap(avatarBitmap);
            }
        } else {
            RequestBuilder<Drawable> avatarUrl = Glide.with(getApplicationContext()).load(accountRes.avatarUrl);
            BaseRequestOptions<RequestOptions> requestOptionsBase = new RequestOptions();
            avatarUrl.apply((RequestOptions) requestOptionsBase.placeholder(R.drawable.xn_palm_portrait_default).error(R.drawable.xn_palm_portrait_default).fallback(R.drawable.xn_palm_portrait_default)).into(portrait);
        }
    }

    /**
     * isFirst only controls the loading dialog; the retry from onTokenRefreshed passes false so no
     * second dialog is opened.
     */
    public final void requestAuthorization(boolean isFirst) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        if (cm != null) {
            try {
                Network _network = cm.getActiveNetwork();
                if (_network != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(_network);
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(4) || networkCapabilities.hasTransport(3))) {
                        connected = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!connected) {
            onError(40103, "network unavailable");
            return;
        }
        final VelbeLorParam authParam = this.authRequest.getAuthParam();
        HashMap<String, String> headers = new HashMap<>();
        AccountStore store = AccountStore.Holder.INSTANCE;
        store.initContextHolder(this);
        Config config = store.getConfig();
        // With no stored config the header becomes "Bearer " followed by an empty token, and the
        // server decides how to answer.
        headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
        Resources resources = getResources();
        headers.put("Language", resources == null ? "" : resources.getString(R.string.xn_language));
        headers.put("Client-ID", authParam.getAppid());
        headers.put("AppSign", authParam.getAppSign());
        headers.put("AppPackage", authParam.getPkgName());
        Map<String, Object> params = authParam.toMap();
        params.put("grant_type", "authorization_code");
        params.put("response_type", "code");
        // The dialog is not dismissed anywhere in this method; it is closed by onStop or when the
        // activity finishes.
        if (isFirst) {
            showLoadingDialog(getString(R.string.xn_loading_login));
        }
        this.loginPresenter.openAuthorizeUrl(headers, params, new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                String message = e.getMessage();
                PalmPrevActivity.this.onError(40104, message);
                Bundle bundle = new Bundle();
                bundle.putString("appid", authParam.getAppid());
                bundle.putString("version", "2.0.0.47_202412111143");
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", 40104);
                ByteUtils.report("sdk_auth_scope_result", bundle);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    int code = response.code();
                    String body = response.body().string();
                    Log.d("com.palm.id.log", "onResponse code = " + code);
                    if (code != 200) {
                        Log.d("com.palm.id.log", "onResponse body = " + body);
                    }
                    JSONObject json = new JSONObject(body);
                    int errCode = json.optInt("errorCode", 0);
                    // Two error shapes are accepted: a positive "errorCode" with
                    // "error_description", or a positive numeric "code" with "message". A string
                    // auth code such as {"code":"abc","state":…} gives optInt 0, so it skips this
                    // block and is handled as a success further down.
                    if (errCode > 0 || json.optInt("code") > 0) {
                        if (errCode > 0) {
                            PalmPrevActivity.this.onError(errCode, json.optString("error_description"));
                        } else {
                            errCode = json.optInt("code");
                            // 40055: refresh the token once, then retry
                            if (errCode == 40055 && !PalmPrevActivity.this.reloginRequested) {
                                PalmPrevActivity.this.reloginRequested = true;
                                PalmPrevActivity.this.loginPresenter.refreshToken(PalmPrevActivity.this);
                            } else {
                                PalmPrevActivity.this.onError(errCode, json.optString("message"));
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("appid", authParam.getAppid());
                        bundle.putString("version", "2.0.0.47_202412111143");
                        bundle.putString("ti_s_result", "failure");
                        bundle.putInt("errcode", errCode);
                        TrackEvent event = new TrackEvent("sdk_auth_scope_result", 7710);
                        event.addParams(bundle);
                        event.submit();
                        return;
                    }
                    // The returned state must equal the one the calling app sent. getString throws
                    // when "state" is absent, which ends in the catch with 40104.
                    if (!TextUtils.equals(json.getString("state"), authParam.getState())) {
                        PalmPrevActivity.this.onError(40104, "state data error");
                        return;
                    }
                    if (json.has("code")) {
                        // isReqToken decides whether this SDK exchanges the code itself or returns
                        // the raw auth code to the calling app.
                        if (authParam.isReqToken()) {
                            PalmPrevActivity.requestToken(PalmPrevActivity.this, json.getString("code"), authParam);
                            return;
                        } else {
                            AccountStore instance = AccountStore.Holder.INSTANCE;
                            AccountRes accountInfo = instance.getAccountInfo(PalmPrevActivity.this);
                            Bundle bundle2 = new Bundle();
                            try {
                                if (accountInfo != null) {
                                    bundle2.putString("user_info", new JSONObject().put("nickName", accountInfo.nickname).put("userName", accountInfo.username).put("avatarUrl", accountInfo.avatarUrl).toString());
                                    // linked_id carries the hash code of the account id as a
                                    // decimal string, not the id itself.
                                    bundle2.putString("linked_id", String.valueOf(accountInfo.xuanniaoId.hashCode()));
                                    bundle2.putString("linked_pkg", PalmPrevActivity.this.getPackageName());
                                    bundle2.putString("linked_bd", SeltaLioBrand.getBrandIdLabel());
                                }
                                bundle2.putString("token_info", new JSONObject().put("auth_code", json.getString("code")).put("open_id", json.optString("open_id")).toString());
                            } catch (Exception e2) {
                                Log.d("com.palm.id.log", Log.getStackTraceString(e2));
                            }
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("appid", authParam.getAppid());
                            bundle3.putString("version", "2.0.0.47_202412111143");
                            bundle3.putString("ti_s_result", "success");
                            TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
                            event.addParams(bundle3);
                            event.submit();
                            VelbeLorRequest request;
                            // Take-and-clear under the lock keeps onError or onStop from also
                            // completing the same request with a different outcome.
                            synchronized (PalmPrevActivity.this) {
                                request = PalmPrevActivity.this.authRequest;
                                PalmPrevActivity.this.authRequest = null;
                            }
                            if (request != null) {
                                request.setResult(bundle2);
                            }
                        }
                    } else if (json.has("scopes")) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("appid", authParam.getAppid());
                        bundle3.putString("version", "2.0.0.47_202412111143");
                        bundle3.putString("ti_s_result", "success");
                        TrackEvent event = new TrackEvent("sdk_auth_scope_result", 7710);
                        event.addParams(bundle3);
                        event.submit();
                        if (PalmPrevActivity.this.authRequest != null) {
                            Intent intent = new Intent(PalmPrevActivity.this, (Class<?>) VelbeLorActivity2.class);
                            intent.putExtra("scopes", json.toString());
                            intent.putExtra("auth_request", PalmPrevActivity.this.authRequest.getAuthRequestId());
                            PalmPrevActivity.this.startActivity(intent);
                            // Cleared before finish so the onStop that follows does not cancel the
                            // request now owned by VelbeLorActivity2.
                            PalmPrevActivity.this.authRequest = null;
                        }
                    } else {
                        // A success reply with neither "code" nor "scopes" returns without
                        // finishing, leaving the activity open and the request pending until
                        // onStop.
                        return;
                    }
                    PalmPrevActivity.this.finish();
                } catch (Exception e4) {
                    Log.d("com.palm.id.log", Log.getStackTraceString(e4));
                    PalmPrevActivity.this.onError(40104, e4.getMessage());
                }
            }
        });
    }

    /**
     * Fails the pending request, if any, with the given code and message, then closes the
     * activity; the locked take-and-clear makes a second call a no-op for the request.
     */
    @Override
    public final void onError(int code, String message) {
        VelbeLorRequest request;
        synchronized (this) {
            request = this.authRequest;
            this.authRequest = null;
        }
        if (request != null) {
            request.setException(code, message);
        }
        finish();
    }

    @Override
    public final void onTokenRefreshed() {
        requestAuthorization(false);
    }

    @Override
    public final void onSessionExpired() {
        if (this.authRequest != null) {
            Intent intent = new Intent(this, (Class<?>) LoginActivity.class);
            intent.putExtra("isFinish", true);
            intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
            intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
            startActivity(intent);
            this.authRequest = null;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's id takes priority; the saved id is used only when the intent has none, such
        // as after the activity is recreated.
        String authRequestId = getIntent().getStringExtra("auth_request");
        if (savedInstanceState != null && TextUtils.isEmpty(authRequestId)) {
            authRequestId = savedInstanceState.getString("auth_request", null);
        }
        AuthManager manager = AuthManager.getInstance(this);
        this.authRequest = manager.getRequest(authRequestId);
        // An unknown or expired id leaves nothing to serve, so the activity closes before any
        // layout is set.
        if (this.authRequest == null) {
            finish();
            return;
        }
        this.loginPresenter = new LoginPresenter();
        this.loginPresenter.view = this;
        SharedPreferences cache = getApplicationContext().getSharedPreferences("AccountPrefs", 0);
        // When the stored login flag is false or missing, the request is forwarded to
        // LoginActivity instead of being authorized here.
        if (!cache.getBoolean("is_logged_in", false)) {
            Intent intent = new Intent(this, (Class<?>) LoginActivity.class);
            intent.putExtra("isFinish", true);
            intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
            intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
            startActivity(intent);
            this.authRequest = null;
            finish();
            return;
        }
        setContentView(R.layout.xn_activity_palm_prev);
        AccountStore instance = AccountStore.Holder.INSTANCE;
        AccountRes accountRes = instance.getAccountInfo(this);
        // Shows the cached account at once, then asks get-profile-crypt for a fresh profile,
        // encrypted with the store's cipher. PrevActivityAccountCallback handles the reply.
        if (accountRes != null) {
            showAccount(accountRes);
            try {
                AccountApiCallback callback = new PrevActivityAccountCallback(this, this, this);
                AesCipher cipher = callback.cryptoKey = instance.getOrCreateCipher();
                Map<String, String> _param = new HashMap<>();
                _param.put("sign", "sign");
                _param.put("enableBase64Img", "1");
                Object body = CommReq.generateReq(this, cipher, _param);
                final NetworkDialogHelper networkDialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
                // Offline, no profile request is sent and the no-network dialog is shown instead.
                if (NetworkDialogHelper.isNetworkAvailable(this)) {
                    NetworkProxy.postAsync(this, AppUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), body, callback);
                } else {
                    dismissLoadingDialog();
                    networkDialogHelper.showNoNetworkDialog(this);
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", "getAccountFromNet e = " + e.getMessage());
            }
        } else {
            // No cached account info: the request goes to VelbeLorActivity2 without a "scopes"
            // extra. Execution still continues to the view setup below, which works because the
            // layout is already set.
            if (this.authRequest != null) {
                Intent intent2 = new Intent(this, (Class<?>) VelbeLorActivity2.class);
                intent2.putExtra("auth_request", this.authRequest.getAuthRequestId());
                startActivity(intent2);
                this.authRequest = null;
            }
            finish();
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(SeltaLioBrand.replaceBrand(getString(R.string.xn_app_name)));
        findViewById(R.id.btnLoginNow).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tvSwitchAcc).setOnClickListener(new SwitchAccountClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this view so presenter callbacks arriving after
        // destruction do not hold this activity.
        BasePresenter basePresenter = this.loginPresenter;
        if (basePresenter != null) {
            basePresenter.view = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VelbeLorRequest request = this.authRequest;
        if (request != null) {
            outState.putString("auth_request", request.getAuthRequestId());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismissLoadingDialog();
        VelbeLorRequest request;
        synchronized (this) {
            request = this.authRequest;
            this.authRequest = null;
        }
        if (request != null) {
            request.onCancel();
        }
        finish();
    }

    @Override
    public final void applyTheme(boolean isWhiteList) {
        // Theme styles are swapped only when the dynamic-theme resource flag is true; otherwise
        // the manifest theme stays.
        if (getResources().getBoolean(R.bool.sdk_theme_is_dynamic)) {
            DialogUtils.applyThemeStyles(this, R.style.XNTranslucent, R.style.XNTranslucent_xos, R.style.XNTranslucent_itel);
        }
    }
}
