/*
 * Runs the consent screen for a pending third-party authorization request. It resolves the request
 * by id, sends a signed-out user to LoginActivity, and otherwise shows the account, the requesting
 * app and a checkbox list of scopes parsed from the "scopes" extra. Checkbox changes are written
 * straight into the shared Permission objects. Agree posts the enabled scopes to the
 * authorize_confirm endpoint; Reject, Back and the up arrow cancel the request. Errors are
 * recorded on the request before the screen closes. authRequest, presenter and scopeRequest are
 * set in onCreate and read by every later handler, so those handlers assume onCreate got past its
 * early exits.
 */
package com.transsion.xuanniao.account.auth.view;

import app.device.SeltaLioBrand;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.transsion.landator.VelbeLorParam;
import com.transsion.landator.data.VelbeLorRequest;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.Config;

import app.ui.base.ThemedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.utils.AppUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountStore;
import auth.AuthManager;
import login.LoginPresenter;
import login.LoginView;
import authorize.AuthorizeCallback;
import gslb.UrlBuilder;
import util.ByteUtil;
import stats.ByteUtils;
import analytics.event.TrackEvent;
import account.avatar.AvatarUtils;
import app.velbelor.AvatarLoader;
import app.velbelor.AuthActivity2Callback;
import app.permission.PermissionGroup;
import com.bumptech.glide.request.RequestOptions;

/**
 * Implements LoginView so LoginPresenter can report back through onSessionExpired,
 * onTokenRefreshed and onError.
 */
public class VelbeLorActivity2 extends ThemedActivity implements LoginView {

    public static final int NO_ERROR = 0;
    /**
     * Looked up in onCreate by request id. If it is null, the activity finishes before anything
     * else uses it.
     */
    public VelbeLorRequest authRequest;
    public LoginPresenter presenter;
    /**
     * Stays null until the scopes JSON parses. bindButtons and onTokenRefreshed dereference it.
     */
    public PermissionGroup scopeRequest;
    public boolean confirmInProgress = false;


    /**
     * Exchanges an authorization code for a token. It first runs the same network check as
     * sendAuthorizeConfirm, then copies the request's auth parameters into a map and adds the code
     * with grant_type "authorization_code". The presenter sends it, and AuthActivity2Callback,
     * built with this activity and the code, receives the result. On success this method leaves
     * the screen open.
     */
    public static void requestTokenByCode(VelbeLorActivity2 velbeLorActivity, String code) {
        boolean network = false;
        Context context = velbeLorActivity.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities activeNetworkInfo = connectivityManager
                            .getNetworkCapabilities(activeNetwork);
                    // The network counts as available only if the active network has Wi-Fi,
                    // cellular, VPN or Ethernet transport. Any other transport, a null capability
                    // object or an exception leaves network false.
                    network = activeNetworkInfo != null
                            && (activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!network) {
            // onError records the code on the request and closes the screen, so no request is
            // attempted.
            velbeLorActivity.onError(40103, "network unavailable");
        } else {
            VelbeLorParam param = velbeLorActivity.authRequest.getAuthParam();
            Map<String, Object> bodyParams = param.toMap();
            bodyParams.put("code", code);
            bodyParams.put("grant_type", "authorization_code");
            try {
                velbeLorActivity.presenter.requestAuthToken(velbeLorActivity, bodyParams, new AuthActivity2Callback(velbeLorActivity, velbeLorActivity, code));
            } catch (Exception e) {
                // Covers only synchronous failures from requestAuthToken. The error is recorded,
                // and a "failure" sdk_auth_result report with the same code 40104 is still sent
                // after onError has called finish.
                velbeLorActivity.onError(40104, e.getMessage());
                Bundle bundle = new Bundle();
                ByteUtil.putAuthInfo(velbeLorActivity.authRequest, bundle);
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", 40104);
                ByteUtils.report("sdk_auth_result", bundle);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved-state id takes priority over the intent extra, so a recreated activity resumes
        // the same request. onSaveInstanceState writes it under the same "auth_request" key.
        String authRequestId = savedInstanceState == null ? null : savedInstanceState.getString("auth_request");
        if (authRequestId == null) {
            authRequestId = getIntent().getStringExtra("auth_request");
        }
        authRequest = AuthManager.getInstance(this).getRequest(authRequestId);
        // An unknown or expired id closes the screen silently. The return also skips the
        // sdk_auth_show report at the end, which would dereference the null request.
        if (authRequest == null) {
            finish();
            return;
        }

        presenter = new LoginPresenter();
        // Gives the presenter a view to call back into. onDestroy clears this link.
        presenter.view = this;

        // check login
        Context applicationContext = getApplicationContext();
        // Login state comes only from the "is_logged_in" flag in AccountPrefs. When it is false,
        // the login screen receives isFinish, the caller's package and the request id so it can
        // pick up this same request, and this screen closes. The show event below is still
        // reported on this path.
        if (!applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("isFinish", true);
            loginIntent.putExtra("source", authRequest.getAuthParam().getPkgName());
            loginIntent.putExtra("auth_request", authRequest.getAuthRequestId());
            startActivity(loginIntent);
            finish();
        } else {
            setContentView(R.layout.xn_activity_palm_auth2);

            ActionBar actionBar = getActionBar();
            // The mask clears the title and home icon and shows only the custom view. The up arrow
            // is turned on separately and handled in onOptionsItemSelected.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                    ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setCustomView(R.layout.xn_action_bar);
            ((TextView) actionBar.getCustomView().findViewById(R.id.title)).setText(R.string.sdk_text_actionbar);
            actionBar.getCustomView().findViewById(R.id.questionImage).setVisibility(View.GONE);

            // With no stored account info, the portrait and nickname keep their layout defaults.
            // For a non-empty nickname, that nickname is shown; otherwise the username is used.
            AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            if (accountInfo != null) {
                RoundImageView portrait = findViewById(R.id.portrait);
                if (getFilesDir() != null) {
                    // have direct access to files directory
                    Bitmap avatar = AvatarUtils.loadCachedAvatar(this, accountInfo.avatarUrl);
                    // A cache miss starts an asynchronous download. AvatarLoader receives the
                    // account and the portrait view for when the download finishes.
                    if (null == avatar) {
                        AvatarUtils.downloadAvatar(this, accountInfo.avatarUrl, new AvatarLoader(this, accountInfo, portrait));
                    } else {
                        portrait.setImageBitmap(avatar);
                    }
                } else {
                    // does not have direct access to files directory
                    Glide.with(getApplicationContext())
                            .load(accountInfo.avatarUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.xn_portrait_default)
                                    .error(R.drawable.xn_portrait_default)
                                    .fallback(R.drawable.xn_portrait_default))
                            .into(portrait);
                }

                ((TextView) findViewById(R.id.nickName)).setText(TextUtils.isEmpty(accountInfo.nickname) ? accountInfo.username : accountInfo.nickname);
            }

            // Labels the screen with the requesting app's name and icon. If the package lookup
            // throws, for example because the package is not installed, the exception is only
            // logged, these three views keep their defaults, and scope parsing still continues.
            String authPkgName = authRequest.getAuthParam().getPkgName();
            PackageManager packageManager = getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager
                        .getApplicationInfo(authPkgName, PackageManager.GET_META_DATA);
                CharSequence applicationLabel = packageManager
                        .getApplicationLabel(applicationInfo);
                ((TextView) findViewById(R.id.tvAppName)).setText(
                        getString(R.string.sdk_text_auth_tips, applicationLabel));
                ((ImageView) findViewById(R.id.ivAppIcon)).setImageDrawable(
                        packageManager.getApplicationIcon(applicationInfo));
                ((TextView) findViewById(R.id.tvDeclare))
                        .setText(SeltaLioBrand.replaceBrand(
                                getString(R.string.sdk_text_declare, applicationLabel)));
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }

            // A missing or empty scopes extra closes the screen without calling onCancel, unlike
            // the JSON-error path below.
            String scopesJsonString = getIntent().getStringExtra("scopes");
            if (TextUtils.isEmpty(scopesJsonString)) {
                finish();
            } else {
                // A JSON error here cancels the request and closes the screen; the buttons are
                // then never bound and scopeRequest stays null.
                try {
                    // Expected shape: an object with a "scopes" array of objects and an
                    // "authorization_request_id" string. Each array element becomes one Permission
                    // and one list row, so a three-element array yields three rows.
                    JSONObject jsonObject = new JSONObject(scopesJsonString);
                    JSONArray jArray = jsonObject.getJSONArray("scopes");
                    ArrayList<PermissionGroup.Permission> scopes = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        scopes.add(new PermissionGroup.Permission(jArray.getJSONObject(i)));
                    }
                    // Kept as scopeRequest.name and sent back unchanged as
                    // authorization_request_id in the confirm request.
                    String authorizationRequestId = jsonObject.getString("authorization_request_id");
                    scopeRequest = new PermissionGroup(authorizationRequestId, scopes);
                    bindButtons();
                } catch (Exception e) {
                    e.printStackTrace();
                    authRequest.onCancel();
                    finish();
                }
            }
        }

        // Reached on every path where authRequest is non-null, including the login redirect and
        // both finish branches above.
        Bundle bundle = new Bundle();
        bundle.putString("appid", authRequest.getAuthParam().getAppid());
        bundle.putString("version", "2.0.0.47_202412111143");
        ByteUtils.report("sdk_auth_show", bundle);
    }

    /**
     * Requires scopeRequest to be set, so it is called only after the scopes parse succeeds. The
     * adapter is given the same list that getEnabledScopes later reads.
     */
    public final void bindButtons() {
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ScopeAdapter(this, scopeRequest.permissions));


        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ByteUtil.putAuthInfo(authRequest, bundle);
                bundle.putString("button", "allow");
                TrackEvent trackEvent = new TrackEvent("sdk_auth_cl", 7710);
                trackEvent.addParams(bundle);
                trackEvent.submit();
                // Agree shows the loading dialog and sends whichever scopes are enabled at the
                // moment of the click, as toggled through ScopeCheckListener.
                sendAuthorizeConfirm(true, scopeRequest.getEnabledScopes());
            }
        });
        findViewById(R.id.btn_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ByteUtil.putAuthInfo(authRequest, bundle);
                bundle.putString("button", "reject");
                TrackEvent trackEvent = new TrackEvent("sdk_auth_cl", 7710);
                trackEvent.addParams(bundle);
                trackEvent.submit();
                // Reject cancels locally without contacting the server.
                authRequest.onCancel();
                finish();
            }
        });
    }

    /**
     * Holds the same list instance as scopeRequest.permissions, so checkbox changes made here are
     * exactly what the confirm request sends.
     */
    public static final class ScopeAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public final List<PermissionGroup.Permission> scopes;

        public ScopeAdapter(Context context, List<PermissionGroup.Permission> scope) {
            this.inflater = LayoutInflater.from(context);
            this.scopes = scope;
        }

        @Override
        public int getCount() {
            // A null list shows an empty list instead of throwing. getItem still assumes it is
            // non-null.
            return scopes == null ? 0 : scopes.size();
        }

        @Override
        public Object getItem(int position) {
            return scopes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a fresh row is inflated and has its views looked up. A recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xn_item_scope, parent, false);

                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.tvTitle);
                holder.checkBox = convertView.findViewById(R.id.cbChecked);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // bind data
            PermissionGroup.Permission item = scopes.get(position);
            holder.titleView.setText(item.title);

            // bind check box
            holder.checkBox.setOnCheckedChangeListener(null);
            // Required scopes are shown checked and locked. For example, required=true and
            // enabled=false gives a checked, disabled box, while the Permission's own enabled flag
            // is left unchanged.
            holder.checkBox.setEnabled(!item.required);
            holder.checkBox.setChecked(item.required || item.enabled);
            holder.checkBox.setOnCheckedChangeListener(new ScopeCheckListener(item));

            return convertView;
        }

        public static final class ViewHolder {
            public TextView titleView;
            public CheckBox checkBox;
        }

        public static final class ScopeCheckListener implements CompoundButton.OnCheckedChangeListener {
            public final PermissionGroup.Permission permission;

            public ScopeCheckListener(PermissionGroup.Permission permission) {
                this.permission = permission;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the choice directly into the shared Permission, and nothing else is
                // notified.
                permission.enabled = isChecked;
            }
        }
    }

    /**
     * Posts the user's consent. The steps run in order: network check, empty-scope cancel,
     * headers, form body, optional loading dialog, then an asynchronous enqueue. The method
     * returns before any response arrives, and AuthorizeCallback handles the result.
     */
    public final void sendAuthorizeConfirm(boolean showLoading, HashMap<String, Object> scopes) {
        Context context = getApplicationContext();
        boolean network = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities activeNetworkInfo = connectivityManager
                            .getNetworkCapabilities(activeNetwork);
                    network = activeNetworkInfo != null
                            && (activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || activeNetworkInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!network) {
            onError(40103, "network unavailable");
            return;
        }
        // An empty scope map is treated as a refusal: the request is cancelled and no network call
        // is made.
        if (scopes.isEmpty()) {
            // cancel auth
            authRequest.onCancel();
            finish();
            return;
        }

        // build headers
        HashMap<String, String> headers = new HashMap<>();
        AccountStore accountStore = AccountStore.Holder.INSTANCE;
        accountStore.initContextHolder(this);
        Config config = accountStore.getConfig();
        // When no config is stored, the header becomes "Bearer " with nothing after it. That value
        // is not empty, so the header loop below still sends it.
        headers.put("Authorization", "Bearer " + (config != null ? config.token : ""));
        Resources resources = getResources();
        // With null resources, the language is empty, and the header loop then omits the Language
        // header entirely.
        String lang = resources == null ? "" : resources.getString(R.string.xn_language);
        headers.put("Language", lang);
        VelbeLorParam param = authRequest.getAuthParam();
        headers.put("AppSign", param.getAppSign());
        headers.put("AppPackage", param.getPkgName());
        // build body params
        HashMap<String, Object> bodyParams = new HashMap<>(scopes);
        bodyParams.put("user_oauth_approval", true);
        bodyParams.put("authorization_request_id", scopeRequest.name);

        if (showLoading)
            showLoadingDialog(getString(R.string.xn_loading_login));

        LoginPresenter loginPresenter = this.presenter;
        AuthorizeCallback callback = new AuthorizeCallback(this, param);
        String url = UrlBuilder.getDomain(AppUtils.buildAccountUrl("/oauth/authorize_confirm"), true);
        Log.d("com.palm.id.log", "url = " + url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with an empty name or value are dropped instead of being sent blank.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (bodyParams.size() > 0) {
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                // Every value is sent as its toString form, so the Boolean approval flag becomes
                // "true".
                formBuilder.add(entry.getKey(), entry.getValue().toString());
            }
        }
        requestBuilder.method("POST", formBuilder.build());
        Request request = requestBuilder.build();
        OkHttpClient client = loginPresenter.client;
        // Runs on the presenter's shared OkHttpClient. The Firebase wrapper enqueues the call
        // asynchronously and passes the response to the callback.
        FirebasePerfOkHttpClient.enqueue(new RealCall(client, request, false), callback);
    }

    @Override
    public final void onSessionExpired() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("isFinish", true);
        loginIntent.putExtra("source", authRequest.getAuthParam().getPkgName());
        loginIntent.putExtra("auth_request", authRequest.getAuthRequestId());
        startActivity(loginIntent);
        finish();
    }

    @Override
    public final void onTokenRefreshed() {
        sendAuthorizeConfirm(false, scopeRequest.getEnabledScopes());
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        if (null != authRequest) {
            authRequest.setException(code, errorMsg);
        }

        finish();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // notify request cancelled
        if (null != authRequest) {
            authRequest.onCancel();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.view = null;
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // notify request cancelled
            if (null != authRequest) {
                authRequest.onCancel();
            }
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != authRequest) {
            outState.putString("auth_request", authRequest.getAuthRequestId());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }
}
