/*
 * Shows whether each of four third-party sign-in platforms (types 1, 2, 8 and 7) is bound to the
 * account and lets the user bind or unbind each one. onCreate fills the presenter's accountId and
 * havePhoneOrEmail from the launch extras or the stored account, loads the list and attaches a
 * BindClickListener to each row, which opens either the bind or the unbind dialog depending on the
 * presenter's binding checks. Binding leaves the app through the TripartiteView callback
 * onTokenReceived, which keeps thirdType and thirdToken and opens a browser page; the result comes
 * back as a seltalio deep link read by handleAuthIntent. Those two fields survive recreation
 * through the saved-state bundle, and leaving by back or up returns RESULT_OK only once
 * presenter.unbound is set.
 */
package com.transsion.xuanniao.account.bind.third.view;

import app.account.AccountStore;
import app.account.widget.ThrottledClickListener;
import app.device.AppUtils;
import app.device.SeltaLioBrand;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

import account.SdkConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.LoginThird;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import config.AccountServerConfig;

import gslb.UrlBuilder;

import dialog.DialogParams;

import listener.BindConfirmListener;
import listener.EmailBindListener;
import listener.PhoneBindListener;
import listener.UnbindConfirmListener;
import listener.UnboundNowListener;

import thirdparty.TripartitePresenter;
import thirdparty.TripartiteView;

public class TripartiteListActivity extends ThemedActivity implements TripartiteView {
    /**
     * Public so the static dialog helpers can read its flags; it is created in onCreate and is
     * null before that.
     */
    public TripartitePresenter presenter;

    /**
     * Maps the platform type to its title string for the message; 2 gives the Google title, 8 the
     * VK title and 7 the LINE title, while 1 and any unknown type keep the Facebook title. The
     * name fills both slots of the tips format, and only the positive button carries thirdType on,
     * to BindConfirmListener.
     */
    public static void showBindDialog(TripartiteListActivity activity, int thirdType) {
        int nameRes = R.string.xn_facebook_title;
        String name = activity.getString(nameRes);
        switch (thirdType) {
            case 1:
                name = activity.getString(nameRes);
                break;
            case 2:
                nameRes = R.string.xn_google_title;
                name = activity.getString(nameRes);
                break;
            case 8:
                nameRes = R.string.xn_vk_app_title;
                name = activity.getString(nameRes);
                break;
            case 7:
                nameRes = R.string.xn_line_app_title;
                name = activity.getString(nameRes);
                break;
            default:
                break;
        }
        PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
        String title = activity.getString(R.string.xn_binding_authorization);
        DialogParams params = builder.params;
        params.title = title;
        params.message = SeltaLioBrand.replaceBrand(activity.getStringSafe(R.string.xn_binding_third_tips, name, name));
        builder.setPositiveButton(activity.getString(R.string.xn_open), new BindConfirmListener(activity, thirdType));
        builder.setNegativeButton(activity.getString(R.string.xn_cancel), null);
        builder.show();
    }

    /**
     * The name is used only for the dialog text; thirdType goes to UnbindConfirmListener when the
     * user confirms.
     */
    public static void showUnbindDialog(TripartiteListActivity activity, int thirdType, String name) {
        // A true havePhoneOrEmail means the account has a phone or email, as set in onCreate and
        // onActivityResult. Only then is unbinding offered directly. Otherwise a safety dialog is
        // shown first, offering to bind a phone or email or to go ahead.
        if (activity.presenter.havePhoneOrEmail) {
            PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
            String title = activity.getStringSafe(R.string.xn_unbound_title, name);
            DialogParams params = builder.params;
            params.title = title;
            params.message = activity.getStringSafe(R.string.xn_unbound_msg, name);
            builder.setPositiveButton(activity.getString(R.string.xn_unbound_go), new UnbindConfirmListener(activity, thirdType));
            builder.setNegativeButton(activity.getString(R.string.xn_unbound_not_now), null);
            builder.show();
        } else {
            // Logs "bind_noti_show" with source "ULT" before the safety dialog, which uses the
            // custom xn_unbundling_dialog layout instead of a plain message.
            PalmTracker tracker = PalmTracker.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString("source", "ULT");
            tracker.sendEvent(bundle, "bind_noti_show");
            PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_safe_note);
            builder.params.title = title;
            builder.setView(R.layout.xn_unbundling_dialog);
            PromptDialog dialog = builder.show();

            // The three buttons are looked up on the dialog returned by show(), and each listener
            // is given that dialog instance.
            dialog.findViewById(R.id.bindingPhone).setOnClickListener(new PhoneBindListener(activity, dialog));
            dialog.findViewById(R.id.bindingEmail).setOnClickListener(new EmailBindListener(activity, dialog));
            dialog.findViewById(R.id.unboundNow).setOnClickListener(new UnboundNowListener(dialog));
        }
    }

    /**
     * One instance is attached to each row and branches on the clicked view id. The type passed on
     * matches showBindDialog: facebookL 1, googleL 2, vkL 8, lineL 7. Every branch logs a click
     * event whose "status" is 1 when the platform is already bound (leading to the unbind dialog)
     * and 0 otherwise (leading to the bind dialog).
     */
    public final class BindClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.facebookL) {
                if (presenter.hasFacebookBinding()) {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    tracker.sendEvent(bundle, "bind_facebook_cl");
                    showUnbindDialog(TripartiteListActivity.this
                            , 1
                            , getString(R.string.xn_facebook_title));
                } else {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 0);
                    tracker.sendEvent(bundle, "bind_facebook_cl");
                    showBindDialog(TripartiteListActivity.this, 1);
                }
            } else if (v.getId() == R.id.googleL) {
                if (presenter.hasTypeTwoBinding()) {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    tracker.sendEvent(bundle, "bind_google_cl");
                    showUnbindDialog(TripartiteListActivity.this
                            , 2
                            , getString(R.string.xn_google_title));
                } else {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 0);
                    tracker.sendEvent(bundle, "bind_google_cl");
                    showBindDialog(TripartiteListActivity.this, 2);
                }
            } else if (v.getId() == R.id.vkL) {
                if (presenter.hasVkBinding()) {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    tracker.sendEvent(bundle, "bind_vk_cl");
                    showUnbindDialog(TripartiteListActivity.this
                            , 8
                            , getString(R.string.xn_vk_app_title));
                } else {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 0);
                    tracker.sendEvent(bundle, "bind_vk_cl");
                    showBindDialog(TripartiteListActivity.this, 8);
                }
            } else if (v.getId() == R.id.lineL) {
                if (presenter.hasLeBinding()) {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    tracker.sendEvent(bundle, "bind_line_cl");
                    showUnbindDialog(TripartiteListActivity.this
                            , 7
                            , getString(R.string.xn_line_app_title));
                } else {
                    PalmTracker tracker = PalmTracker.getInstance(TripartiteListActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 0);
                    tracker.sendEvent(bundle, "bind_line_cl");
                    showBindDialog(TripartiteListActivity.this, 7);
                }
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_tripartite_list);

        // The presenter gets this screen as its TripartiteView before any list is loaded.
        presenter = new TripartitePresenter();
        presenter.view = this;

        Intent from = getIntent();
        // Extras from a caller take priority over the stored account. If neither is present,
        // accountId and havePhoneOrEmail keep their presenter defaults.
        if (from.hasExtra("accountId")) {
            presenter.accountId = from.getStringExtra("accountId");
            // Without a "havePhoneOrEmail" extra the flag is false, so unbinding would first show
            // the safety dialog.
            presenter.havePhoneOrEmail = from.getBooleanExtra("havePhoneOrEmail", false);
        } else {
            AccountRes info = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            if (info != null) {
                presenter.accountId = info.username;
                // Either contact is enough: an empty email with a non-empty phone still gives
                // true.
                presenter.havePhoneOrEmail = !TextUtils.isEmpty(info.email) || !TextUtils.isEmpty(info.phone);
            }
        }

        presenter.loadTripartiteList();
        getActionBar().setTitle(getString(R.string.xn_bind_third));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The Facebook row is hidden when LoginThird.isFbSupport is false; the other three rows
        // always get a listener.
        if (LoginThird.isFbSupport(this)) {
            findViewById(R.id.facebookL).setOnClickListener(new BindClickListener());
        } else {
            findViewById(R.id.facebookL).setVisibility(View.GONE);
        }

        findViewById(R.id.googleL).setOnClickListener(new BindClickListener());

        findViewById(R.id.vkL).setOnClickListener(new BindClickListener());
        findViewById(R.id.lineL).setOnClickListener(new BindClickListener());
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).initOverBound();
        PalmTracker.getInstance(this).sendEvent(null, "third_party_account_show");
        // Handles a deep link that launched this screen; links reaching an existing instance come
        // through onNewIntent instead.
        handleAuthIntent(from);
    }

    /**
     * Both are set by onTokenReceived. A non-null thirdToken tells handleAuthIntent that a browser
     * bind is in progress.
     */
    public int thirdType;
    public String thirdToken;

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pair written in onSaveInstanceState. A null thirdToken routes the next
        // seltalio link to password verification again.
        thirdType = savedInstanceState.getInt("tpThirdType");
        thirdToken = savedInstanceState.getString("tpThirdToken");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onRestoreInstanceState, or the bind result link is
        // mistaken for a fresh launch.
        outState.putInt("tpThirdType", thirdType);
        outState.putString("tpThirdToken", thirdToken);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Links reaching the running instance get the same handling as the launch intent.
        handleAuthIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up button mirrors onBackPressed: RESULT_OK only when presenter.unbound is set, with
        // no result set otherwise.
        if (item.getItemId() == android.R.id.home) {
            if (presenter.unbound) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        if (presenter.unbound) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1001 and 1002 with RESULT_OK set both flags, so later unbind clicks skip
        // the safety dialog and leaving the screen returns RESULT_OK. Code 1007 is the password
        // check started in handleAuthIntent.
        switch (requestCode) {
            case 1001:
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.havePhoneOrEmail = true;
                    presenter.unbound = true;
                }
                break;
            case 1007:
                // Password verification was not completed
                if (resultCode != Activity.RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every bound row shows the same accountId, not an identifier for each platform.
     */
    @Override
    public final void refreshList() {
        ((TextView) findViewById(R.id.facebookStatus)).setText(presenter.hasFacebookBinding()
                ? getStringSafe(R.string.xn_bound_to, presenter.accountId) : getString(R.string.xn_unbind));

        ((TextView) findViewById(R.id.googleStatus)).setText(presenter.hasTypeTwoBinding()
                ? getStringSafe(R.string.xn_bound_to, presenter.accountId) : getString(R.string.xn_unbind));

        ((TextView) findViewById(R.id.vkStatus)).setText(presenter.hasVkBinding()
                ? getStringSafe(R.string.xn_bound_to, presenter.accountId) : getString(R.string.xn_unbind));

        ((TextView) findViewById(R.id.lineStatus)).setText(presenter.hasLeBinding()
                ? getStringSafe(R.string.xn_bound_to, presenter.accountId) : getString(R.string.xn_unbind));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * The type and token are stored before the browser is opened, so even if startActivity fails,
     * a later seltalio link is still read as a bind result.
     */
    @Override
    public final void onTokenReceived(int thirdType, String thirdToken) {
        this.thirdType = thirdType;
        this.thirdToken = thirdToken;
        try {
            Intent h5 = new Intent(Intent.ACTION_VIEW);
            // Pins the page to Chrome only when AppUtils.isChromeEnabled says so; otherwise any
            // app that handles the link may open it.
            if (AppUtils.isChromeEnabled(this)) {
                h5.setPackage("com.android.chrome");
            }
            // Auth page host for the current server environment
            int env = AccountServerConfig.environment;
            // Environment 1 or 2 picks the test-auth domain, 3 the pre-auth domain, and any other
            // value the auth domain, before UrlBuilder.getDomain is applied. For example,
            // environment 3 gives the pre-auth domain.
            String baseUrl = UrlBuilder.getDomain(env != 1 && env != 2
                    ? env == 3 ? "https://pre-auth-account.example" : "https://auth-account.example"
                    : "https://test-auth-account.example", true);
            // With type 2 and token "abc" the link ends in
            // /auth-page/authBind?actionType=1&authType=2&authToken=abc&clientId=<SDK client
            // id>&pkgName=<this package>.
            h5.setData(Uri.parse(baseUrl
                    + "/auth-page/authBind"
                    + "?actionType=1&authType="
                    + thirdType
                    + "&authToken=" + thirdToken
                    + "&clientId=" + SdkConfig.Holder.INSTANCE.clientId
                    + "&pkgName=" + getPackageName()));
            startActivity(h5);
        } catch (Exception e) {
            // Any failure, such as no app able to open the link, becomes a toast and a log line
            // instead of a crash.
            showToast(getString(R.string.xn_browser_unavailable));
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    /**
     * Handles deep links from both onCreate and onNewIntent. Only ACTION_VIEW intents with data
     * and the "seltalio" scheme are used; anything else is ignored. A non-null thirdToken means
     * onTokenReceived already sent the user to the browser, so the link is read as the bind
     * result. Otherwise the link opens this screen fresh and needs password verification first.
     */
    public final void handleAuthIntent(Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || data == null) {
            return;
        }
        if (!TextUtils.equals("seltalio", data.getScheme())) {
            return;
        }
        if (thirdToken != null) {
            try {
                // A missing "status" parameter makes parseInt throw NumberFormatException, which
                // the catch below turns into the network toast, just like a non-numeric value.
                int status = Integer.parseInt(data.getQueryParameter("status"));
                if (status == 1) {
                    // Success only reloads the list; thirdToken is left set, so a later seltalio
                    // link is again read as a bind result.
                    presenter.loadTripartiteList();
                } else {
                    String errCode = data.getQueryParameter("errCode");
                    String msg = data.getQueryParameter("errMessage");
                    Log.d("com.palm.id.log", "handleThirdH5Bind errCode = " + errCode);
                    // With no errMessage the generic network toast is shown whatever errCode says.
                    if (TextUtils.isEmpty(msg)) {
                        showToast(getString(R.string.xn_net_unavailable));
                    } else {
                        // This is the one errCode with its own dialog. The platform name comes
                        // from the stored thirdType, and an unknown type leaves the name empty.
                        if ("400010".equals(errCode)) {
                            String type = "";
                            switch (thirdType) {
                                case 1:
                                    type = "Facebook";
                                    break;
                                case 2:
                                    type = "Google";
                                    break;
                                case 8:
                                    type = "VK";
                                    break;
                                case 7:
                                    type = "LINE";
                                    break;
                                default:
                                    break;
                            }
                            showBoundElsewhereDialog(type);
                        } else {
                            // Any other code shows the server's errMessage text unchanged.
                            showToast(msg);
                        }
                    }
                }
            } catch (Exception e) {
                // 解析错误信息失败或解析绑定状态失败
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                showToast(getString(R.string.xn_net_unavailable));
            }
        } else if (TextUtils.isEmpty(presenter.accountId)) {
            // Without an account id there is nothing to verify against, so the screen closes.
            finish();
        } else {
            // The password check reuses this screen's account data, and its result arrives as
            // request 1007 in onActivityResult, which closes the screen unless the result is
            // RESULT_OK. The "operation" extra is a string resource id, not text.
            Intent verify = new Intent(this, VerifyPwdActivity.class);
            verify.putExtra("source", "BT");
            verify.putExtra("havePhoneOrEmail", presenter.havePhoneOrEmail);
            verify.putExtra("operation", R.string.xn_bind_third);
            verify.putExtra("accountId", presenter.accountId);
            startActivityForResult(verify, 1007);
        }
    }

    /**
     * The parameter holds a platform display name such as "Google", not a numeric type. The dialog
     * has a single dismiss button with no listener.
     */
    public final void showBoundElsewhereDialog(String thirdType) {
        PromptDialog.Builder builder = new PromptDialog.Builder(TripartiteListActivity.this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_cannot_bind);
        DialogParams params = builder.params;
        params.title = title;
        params.message = SeltaLioBrand.replaceBrand(getStringSafe(R.string.xn_bound_note, thirdType));
        builder.setPositiveButton(getString(R.string.xn_got_it), null);
        builder.show();
    }
}
