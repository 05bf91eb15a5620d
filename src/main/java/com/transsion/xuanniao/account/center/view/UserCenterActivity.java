/*
 * Account-center screen. If the "is_logged_in" preference is false, it first launches
 * LoginActivity for a result and builds its views only after RESULT_OK. initViews creates the
 * UserCenterPresenter, wires the menu rows to one throttled click handler, shows the stored
 * AccountRes at once and then asks the presenter to reload it. The presenter reports back through
 * the UserCenterView methods here (showAccount, onLogout, hideLoading, getAvatarFile). onResume
 * re-checks the privacy notice and may fetch cloud config. onActivityResult routes each request
 * code, usually by re-reading the account from AccountStore and redrawing through showAccount, and
 * then forwards every result to the avatar picker.
 */
package com.transsion.xuanniao.account.center.view;

import app.utils.AppUtils;
import app.ui.base.ThemedActivity;
import cloud.CloudConfigFetcher;
import login.LoginNotifier;
import account.ui.BackKeyListener;
import account.ui.CheckedChangeListener;
import account.ui.PolicyDialog;
import account.ui.PrivacyPolicyClick;
import account.ui.UserAgreementClick;
import app.privacy.PrivacyUpdateDialog;
import app.account.pwd.PasswordPromptDialog;
import session.SessionState;
import app.account.AccountStore;
import app.seltalio.PalmTracker;
import account.avatar.AvatarUtils;
import account.avatar.CloudConfigCallback;
import account.avatar.UserCenterPresenter;
import account.avatar.UserCenterView;
import app.device.Base64BitmapUtils;
import app.device.BitmapSaveTask;
import app.device.SeltaLioBrand;
import app.account.widget.LinkClickableSpan;
import app.account.widget.LinkPressMovementMethod;
import app.account.widget.ThrottledClickListener;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.common.view.activity.MenuClickListener;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import dialog.DialogParams;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import java.io.File;

public class UserCenterActivity extends ThemedActivity implements UserCenterView {
    public static final int NO_REQUEST_CODE = 0;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; that method
     * also handles the literal code 9001, which has no field here.
     */
    public final int loginRequest = 1001;
    public final int secondaryLoginRequest = 1002;
    public final int reloadRequest = 1003;
    public final int logoutRequest = 1004;
    public final int safeCenterRequest = 1005;

    public final int personInfoRequest = 1007;
    public UserCenterPresenter presenter;
    /**
     * True while the login started from onCreate is outstanding. It is saved as "isReqLogin", so a
     * recreated activity does not launch a second LoginActivity.
     */
    public boolean reqLoginPending;

    public PrivacyUpdateDialog privacyHelper;
    public PolicyDialog brandUpgradeDialog;
    public PopupWindow popupWindow;

    public PortraitHelper avatarPicker;
    /**
     * Set once initViews has built the screen. Until then onResume skips its layout and
     * cloud-config work, and onLogout clears it again.
     */
    public boolean readyToRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                .getBoolean("is_logged_in", false)) {
            // When a restored state says login was already requested, only the flag is set again,
            // because the earlier LoginActivity result will still arrive as loginRequest.
            if (savedInstanceState == null || !savedInstanceState.getBoolean("isReqLogin")) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("source", getIntent().getStringExtra("source"));
                intent.putExtra("isFinish", true);
                startActivityForResult(intent, loginRequest);
            }
            reqLoginPending = true;
            // Returns before initViews, so presenter and avatarPicker stay null until the login
            // result comes back; the lifecycle methods below check for that.
            return;
        }
        initViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Clears the back reference that initViews set, so the presenter no longer points at a
            // destroyed activity.
            presenter.view = null;
        }
    }

    /**
     * Called from onCreate, after a successful login and on reloadRequest; each call replaces the
     * presenter and the avatar picker with new instances.
     */
    public final void initViews() {
        setContentView(R.layout.xn_activity_user_center);
        this.presenter = new UserCenterPresenter();
        this.presenter.view = this;

        ActionBar actionBar = getActionBar();
        // The mask covers custom, title and home; only DISPLAY_SHOW_CUSTOM is set, so only the
        // custom bar layout is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setCustomView(R.layout.xn_user_center_action_bar);
        // Any failure while looking up the custom bar's children is swallowed, so the rest of the
        // screen setup still runs.
        try {
            TextView title = actionBar.getCustomView()
                    .findViewById(R.id.title);
            title.setText(SeltaLioBrand.replaceBrand(getString(R.string.xn_app_name)));
            View logout = actionBar.getCustomView().findViewById(R.id.menu_action);
            if (getResources().getBoolean(R.bool.sdk_logout_is_show)) {
                logout.setOnClickListener(new MenuClickListener(this, 9));
            } else {
                logout.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }

        ClickHandler handler = new ClickHandler();
        findViewById(R.id.infoL).setOnClickListener(handler);
        findViewById(R.id.safeCenterL).setOnClickListener(handler);
        findViewById(R.id.privacyCenterL).setOnClickListener(handler);

        // When the brand name is empty and the FAQ is turned off, the row keeps only the
        // privacy-center label.
        boolean noUrl = TextUtils.isEmpty(SeltaLioBrand.getBrandName())
                && !getResources().getBoolean(R.bool.sdk_faq_is_show);
        if (noUrl) {
            TextView tvFAQ = findViewById(R.id.privacyCenter);
            tvFAQ.setText(R.string.xn_privacy_center);
        }

        findViewById(R.id.accountId).setOnClickListener(handler);
        findViewById(R.id.portrait).setOnClickListener(handler);
        avatarPicker = new PortraitHelper(this, new UserCenterPortraitCallback(this));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).initOverBound();
        // The stored account is drawn at once, so the screen is not blank; loadAccount("update")
        // then refreshes it from the presenter.
        presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
        this.showAccount(presenter.account, null);
        presenter.loadAccount("update");
        readyToRefresh = true;

        final View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams lps = placeholder.getLayoutParams();
        // The bottom placeholder is sized to the navigation bar; onResume repeats this because
        // that height can change while the activity is paused.
        lps.height = this.getNavBarHeight();
        placeholder.setLayoutParams(lps);

        try {
            // needShowNote errors are only logged, so a failing check never blocks the screen.
            boolean showUpgradeDialog = PolicyDialog.needShowNote(this);
            if (showUpgradeDialog) {
                showBrandUpgradeDialog();
            }
        } catch (Exception ignore) {
            Log.d("com.palm.id.log", Log.getStackTraceString(ignore));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.showPrivacyNotice();

        // False before login completes, so a resume that happens while the login screen is up does
        // no refresh work.
        if (readyToRefresh) {
            final View placeholder = findViewById(R.id.placeholder);
            ViewGroup.LayoutParams lps = placeholder.getLayoutParams();
            lps.height = this.getNavBarHeight();
            placeholder.setLayoutParams(lps);
            if (CloudConfigRes.needRefresh(this)) {
                // only fetch the cloud config when a usable network is available
                Context context = presenter.getActivity();
                // Counts as online only if the active network has a Wi-Fi, cellular, VPN or
                // Ethernet transport; a missing service, no active network or any exception leaves
                // it false.
                boolean networkAvailable = false;
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        try {
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork != null) {
                                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                if (capabilities != null) {
                                    networkAvailable = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            networkAvailable = false;
                        }
                    }
                }
                if (networkAvailable) {
                    // The fetcher is created lazily on the presenter and reused on later resumes.
                    if (presenter.cloudConfigFetcher == null) {
                        presenter.cloudConfigFetcher = new CloudConfigFetcher();
                    }
                    CloudConfigFetcher fetcher = presenter.cloudConfigFetcher;
                    UserCenterActivity view = presenter.getActivity();
                    CloudConfigCallback callback = new CloudConfigCallback(presenter, presenter.getActivity());
                    fetcher.fetch(view, callback);
                }
            }
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
            if (prefs.getBoolean("is_logged_in", false)) {
                // The show event is sent only while logged in, so a resume after logout sends no
                // event.
                PalmTracker.getInstance(this).sendEvent(null, "user_center_show");
            }
        }
    }

    /**
     * One instance serves every clickable row. The portrait check sits outside the else-if chain,
     * and rapid repeat clicks are filtered by the ThrottledClickListener base.
     */
    public final class ClickHandler extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.infoL) {
                PalmTracker.getInstance(UserCenterActivity.this).sendEvent(null, "uc_personal_info_cl");
                // With no account loaded yet, the load is tagged "goPersonInfo"; showAccount opens
                // the person-info screen when its data argument carries that tag.
                if (presenter.account == null) {
                    presenter.loadAccount("goPersonInfo");
                } else {
                    openPersonInfo();
                }
            } else if (v.getId() == R.id.safeCenterL) {
                PalmTracker.getInstance(UserCenterActivity.this).sendEvent(null, "uc_account_security_cl");
                startActivityForResult(new Intent(UserCenterActivity.this, SafeCenterActivity.class),
                        safeCenterRequest);
            } else if (v.getId() == R.id.privacyCenterL) {
                PalmTracker.getInstance(UserCenterActivity.this).sendEvent(null, "uc_privacy_cl");
                startActivity(new Intent(UserCenterActivity.this, PrivacyCenterActivity.class));
            }

            if (v.getId() == R.id.portrait) {
                // An empty avatar URL, or no account, means there is no photo to preview, so the
                // picker dialog opens instead, but only if checkPermissions returns true.
                boolean needCamera = TextUtils.isEmpty(presenter.account == null ? "" : presenter.account.avatarUrl);
                if (needCamera) {
                    PalmTracker.getInstance(UserCenterActivity.this).sendEvent(null, "uc_modify_photo_cl");
                    if (avatarPicker.checkPermissions()) {
                        avatarPicker.showPickerDialog();
                    }
                } else {
                    Intent previewIntent = new Intent(UserCenterActivity.this, PortraitPreviewActivity.class);
                    previewIntent.putExtra("url", presenter.account == null ? "" : presenter.account.avatarUrl);
                    startActivity(previewIntent);
                }
            }
        }
    }

    /**
     * Both PolicyDialog listeners record "have_agree_brand"; the logout one also logs out, forced
     * or not by a resource flag. The PolicyDialog and its Dialog are each built once and kept, and
     * later calls only re-show a dialog that is hidden.
     */
    public final void showBrandUpgradeDialog() {
        if (brandUpgradeDialog == null) {
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(
                        final DialogInterface dialog,
                        final int which) {
                    SharedPreferences.Editor editor = getApplicationContext()
                            .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("have_agree_brand", true);
                    editor.apply();
                }
            };
            DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(
                        final DialogInterface dialog,
                        final int which) {
                    SharedPreferences.Editor editor = getApplicationContext()
                            .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("have_agree_brand", true);
                    editor.apply();
                    boolean force = getResources().getBoolean(R.bool.sdk_logout_is_force);
                    presenter.logout(force);
                }
            };
            brandUpgradeDialog = new PolicyDialog(this, confirmListener, logoutListener);
        }
        PolicyDialog policyDialog = brandUpgradeDialog;
        Dialog dialog = policyDialog.dialog;
        if (dialog == null) {
            Context context = policyDialog.activity;
            PromptDialog.Builder builder =
                    new PromptDialog.Builder(context, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_brand_upgrade_note);
            String title = context.getString(R.string.xn_u_update);
            DialogParams params = builder.params;
            params.title = title;
            // The dialog cannot be cancelled by touch; back-key presses go to BackKeyListener with
            // the PolicyDialog.
            params.cancelable = false;
            params.onKeyListener = new BackKeyListener(policyDialog);
            DialogInterface.OnClickListener confirmListener = policyDialog.agreeListener;
            if (confirmListener != null) {
                builder.setPositiveButton(context.getString(R.string.xn_confirm), confirmListener);
            }
            DialogInterface.OnClickListener logoutListener = policyDialog.disagreeListener;
            if (logoutListener != null) {
                builder.setNegativeButton(context.getString(R.string.xn_logout), logoutListener);
            }
            // -1 is DialogInterface.BUTTON_POSITIVE, so agreeButton is the confirm button that the
            // checkbox listener enables and disables.
            policyDialog.agreeButton = (policyDialog.dialog = builder.show()).getButton(-1);
            ((TextView) policyDialog.dialog.findViewById(R.id.note))
                    .setText(SeltaLioBrand.replaceBrand(context.getString(R.string.xn_account_update_tips, "Acme ID")));
            // Logged-in users must tick the agreement before confirming and get inline links;
            // otherwise the whole privacy row is hidden.
            if (context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                    .getBoolean("is_logged_in", false)) {
                // confirm stays disabled until the agreement is checked
                policyDialog.agreeButton.setEnabled(false);
                ((CheckBox) policyDialog.dialog.findViewById(R.id.agreementCheck))
                        .setOnCheckedChangeListener(new CheckedChangeListener(policyDialog));
                policyDialog.contentView = (TextView) policyDialog.dialog.findViewById(R.id.agreement);
                String userAgreement = context.getString(R.string.xn_user_agreement);
                String privacyPolicy = context.getString(R.string.xn_privacy_policy);
                String agreementText = SeltaLioBrand.replaceBrand(
                        context.getString(R.string.xn_u_agreement, "Acme ID", userAgreement, privacyPolicy));
                SpannableString spannable = new SpannableString(agreementText + " ");
                int userIndex = agreementText.toLowerCase().indexOf(userAgreement.toLowerCase());
                UserAgreementClick userAgreementClick = new UserAgreementClick(policyDialog);
                spannable.setSpan(new LinkClickableSpan(context, userAgreementClick), userIndex,
                        userAgreement.length() + userIndex, 33);
                int privacyIndex = agreementText.toLowerCase().indexOf(privacyPolicy.toLowerCase());
                PrivacyPolicyClick privacyPolicyClick = new PrivacyPolicyClick(policyDialog);
                spannable.setSpan(new LinkClickableSpan(context, privacyPolicyClick), privacyIndex,
                        privacyPolicy.length() + privacyIndex, 33);
                policyDialog.contentView.setText(spannable);
                policyDialog.contentView.setMovementMethod(LinkPressMovementMethod.getInstance());
            } else {
                policyDialog.dialog.findViewById(R.id.privacyL).setVisibility(View.GONE);
            }
        } else if (!dialog.isShowing()) {
            policyDialog.dialog.show();
        }
    }

    /**
     * Does nothing for a null account. The avatar source is chosen in this order: a cached bitmap,
     * then the record's base64 image (also saved to a file in the background), then a download.
     * When getFilesDir is null, Glide loads the URL directly.
     */
    @Override
    public final void showAccount(AccountRes account, String data) {
        if (account == null) {
            return;
        }
        // avatar
        final RoundImageView avatarView = findViewById(R.id.portrait);
        boolean externalStorageAvailable = getFilesDir() != null;
        if (externalStorageAvailable) {
            // load cached avatar from local storage
            Bitmap bitmap = AvatarUtils.loadCachedAvatar(this, account.avatarUrl);
            if (bitmap == null) {
                // AVATAR: read from base64 cache or fetch from net
                if (TextUtils.isEmpty(account.base64Avatar)) {
                    AvatarUtils.downloadAvatar(this, account.avatarUrl, new Base64BitmapUtils.OnBitmapSavedListener() {
                        @Override
                        public final void onBitmapSaved(String savedAbsUrlPath) {
                            // A null saved path falls back to the remote avatar URL, and Glide
                            // uses the default portrait for placeholder, error and null cases.
                            String url = savedAbsUrlPath == null ? account.avatarUrl : savedAbsUrlPath;
                            Glide.with(getApplicationContext()).load(url).apply(
                                            new RequestOptions()
                                                    .placeholder(R.drawable.xn_portrait_default)
                                                    .error(R.drawable.xn_portrait_default)
                                                    .fallback(R.drawable.xn_portrait_default))
                                    .into(avatarView);
                            Log.d("com.palm.id.log", "saveAvatar success 1");
                        }
                    });
                } else {
                    // use avatar from local account record
                    Bitmap b = Base64BitmapUtils.decodeBase64Bitmap(account.base64Avatar);
                    avatarView.setImageBitmap(b);
                    String avatarUrl = account.avatarUrl;
                    AvatarSaveCallback callback = new AvatarSaveCallback();
                    // The decoded image is saved under the pictures dir's "OriPicture/avatar"
                    // folder, named after the part of the URL from its last "/". An empty URL, a
                    // URL with no "/" or a null files dir skips the save and calls the callback
                    // with null.
                    if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.lastIndexOf("/") != -1
                            && getFilesDir() != null) {
                        String fileName = avatarUrl.substring(avatarUrl.lastIndexOf("/"));
                        File avatarDir = new File(AvatarUtils.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar");
                        if (!avatarDir.exists()) {
                            avatarDir.mkdirs();
                        }
                        String savePath = avatarDir.getPath() + "/" + fileName;
                        // Saving runs on a new thread so file I/O stays off the UI thread; the
                        // callback only logs.
                        new Thread(new BitmapSaveTask(b, avatarUrl, savePath, callback)).start();
                    } else {
                        callback.onBitmapSaved(null);
                    }
                }
            } else {
                avatarView.setImageBitmap(bitmap);
            }
        } else {
            Glide.with(getApplicationContext()).load(account.avatarUrl).apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.xn_portrait_default)
                                    .error(R.drawable.xn_portrait_default)
                                    .fallback(R.drawable.xn_portrait_default))
                    .into(avatarView);
        }
        // nick
        TextView tv = findViewById(R.id.nickName);
        // Falls back to the username when there is no nickname.
        tv.setText(TextUtils.isEmpty(account.nickname) ? account.username : account.nickname);
        // AccountId
        tv = findViewById(R.id.accountId);
        tv.setText(account.username);
        // Opens person info once a load tagged "goPersonInfo" completes, which finishes a click
        // made before the account was available.
        if ("goPersonInfo".equals(data)) {
            openPersonInfo();
        }
        TextView infoView = findViewById(R.id.infoLabel);
        // Reads presenter.account rather than the argument. An account with no avatar URL gets a
        // red dot and the "perfect info" hint.
        boolean nullProfile = presenter.account != null && TextUtils.isEmpty(presenter.account.avatarUrl);
        if (nullProfile) {
            infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.xn_red_point, 0);
            findViewById(R.id.perfectInfo).setVisibility(View.VISIBLE);
        } else {
            infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, 0);
            findViewById(R.id.perfectInfo).setVisibility(View.GONE);

        }
        // 1: password not set, 2: neither phone nor email bound
        int safeStatus = -1;
        AccountRes current = presenter.account;
        // Accounts with an empty xuanniaoId keep -1, which means no prompt, and a missing password
        // takes priority over missing contacts. For example, with existPassword true and both
        // phone and email empty, the status is 2.
        if (current != null && !TextUtils.isEmpty(current.xuanniaoId)) {
            if (!current.existPassword) {
                safeStatus = 1;
            } else if (TextUtils.isEmpty(current.phone) && TextUtils.isEmpty(current.email)) {
                safeStatus = 2;
            }
        }
        TextView safeView = findViewById(R.id.safeCenter);
        boolean needSet = false;
        TextView statusView = findViewById(R.id.perfectSafe);
        if (safeStatus == 1) {
            safeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.xn_red_point, 0);
            needSet = true;
            statusView.setText(getString(R.string.xn_set_pwd));
        } else if (safeStatus == 2) {
            safeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.xn_red_point, 0);
            needSet = true;
            statusView.setText(getString(R.string.xn_set_safe));
        } else {
            safeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, 0);
            statusView.setVisibility(View.GONE);
        }
        // Made visible again explicitly, because an earlier call with status -1 may have set it to
        // GONE.
        if (needSet) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A set "key_tudc_relogin" flag is consumed once: that call clears it and skips the privacy
     * dialog, and later calls check CloudConfigRes.privacyNeedAgree as usual.
     */
    @Override
    public final void showPrivacyNotice() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("is_logged_in", false)) {
            final boolean reLogin = prefs.getBoolean("key_tudc_relogin", false);
            if (reLogin) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("key_tudc_relogin", false);
                editor.apply();
                return;
            }
            try {
                boolean showPrivacy = CloudConfigRes.privacyNeedAgree(this);
                if (showPrivacy) {
                    if (privacyHelper == null) {
                        // Built once and reused; declining the privacy update does nothing here.
                        privacyHelper = new PrivacyUpdateDialog(this, new PrivacyUpdateDialog.DenyCallback() {
                            @Override
                            public void onDeny() {
                            }
                        });
                    }
                    privacyHelper.show();
                }
            } catch (Exception ignore) {
                Log.d("com.palm.id.log", Log.getStackTraceString(ignore));
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onLogout() {
        // Cleared first, so no later onResume runs a refresh. "user_log_out" records the logout
        // before the screen finishes.
        readyToRefresh = false;
        AppUtils.logout(this);
        SessionState.reset();
        LoginNotifier.notifyLogout(this, null);
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("AccountPrefs",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("user_log_out", true);
        editor.apply();
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the picker's photo path, URI and output file, so a camera or crop flow can
        // continue after the activity is recreated.
        if (avatarPicker != null && getFilesDir() != null) {
            outState.putString("currentPhotoPath", avatarPicker.imagePath);
            outState.putString("imageUri", avatarPicker.photoUri == null ? null : avatarPicker.photoUri.toString());
            if (avatarPicker.photoFile != null) {
                outState.putString("outFile", avatarPicker.photoFile.getAbsolutePath());
            }
        }

        outState.putBoolean("isReqLogin", reqLoginPending);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores only when initViews has created a picker; an empty saved URI is not parsed.
        if (avatarPicker != null && getFilesDir() != null) {
            if (savedInstanceState.containsKey("currentPhotoPath")) {
                avatarPicker.imagePath = savedInstanceState.getString("currentPhotoPath");
            }
            if (savedInstanceState.containsKey("imageUri")
                    && !TextUtils.isEmpty(savedInstanceState.getString("imageUri"))) {
                avatarPicker.photoUri = Uri.parse(savedInstanceState.getString("imageUri"));
            }
            if (savedInstanceState.containsKey("outFile")) {
                avatarPicker.photoFile = new File(savedInstanceState.getString("outFile"));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("com.palm.id.log", "onActivityResult " + requestCode + "," + resultCode);
        if (requestCode == loginRequest) {
            // reset flag
            reqLoginPending = false;
            if (resultCode == RESULT_OK) {
                initViews();
            } else {
                finish();
            }
        } else if (requestCode == secondaryLoginRequest) {
            if (resultCode == RESULT_OK) {
                readyToRefresh = true;
            } else {
                finish();
            }
        } else if (requestCode == 9001) {
            if (resultCode == RESULT_OK) {
                if (presenter != null) {
                    AccountRes accountRes = presenter.account;
                    if (accountRes != null) {
                        accountRes.existPassword = true;
                    }
                    AccountStore.Holder.INSTANCE.saveAccount(this, accountRes);
                    showAccount(presenter.account, null);
                    openPersonInfo();
                }
            }
        } else if (requestCode == reloadRequest) {
            // Rebuilds the whole screen regardless of the result code.
            initViews();
        } else if (requestCode == logoutRequest) {
            if (resultCode == RESULT_OK) {
                onLogout();
            } else {
                // A cancelled logout only re-reads the stored account; nothing is redrawn.
                if (presenter != null) {
                    presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
                }
            }
        } else if (requestCode == safeCenterRequest) {
            if (presenter != null) {
                presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
                showAccount(presenter.account, null);
            }
        } else if (requestCode == personInfoRequest) {
            if (presenter != null) {
                presenter.account = AccountStore.Holder.INSTANCE.getAccountInfo(this);
                showAccount(presenter.account, null);
            }
        }
        // 处理图库和相机的返回
        if (avatarPicker != null) {
            // Every result reaches the picker, including codes already handled above.
            avatarPicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions,
            final int[] grantResults) {
        // Permission results go straight to the avatar picker, which asked for them through
        // checkPermissions when the portrait was clicked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理权限结果
        avatarPicker.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    public final void hideLoading() {
        // The temporary photo file is deleted once the presenter has finished loading; a failed
        // delete is only printed.
        if (avatarPicker != null) {
            try {
                if (avatarPicker.photoFile != null && avatarPicker.photoFile.isFile()) {
                    avatarPicker.photoFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final File getAvatarFile() {
        // Exposes the picker's current output file to the presenter through UserCenterView.
        return avatarPicker.photoFile;
    }

    public final void openPersonInfo() {
        AccountRes account = presenter.account;
        // True when there is no account, or when the account has a xuanniaoId but no password. For
        // example, id "x1" with existPassword false shows the set-password dialog, while an empty
        // id opens PersonInfoActivity directly.
        boolean needSetPwd = !(account != null
                && (TextUtils.isEmpty(account.xuanniaoId) || account.existPassword));
        if (needSetPwd) {
            PasswordPromptDialog.showSetPasswordDialog(this,
                    getString(R.string.xn_set_pwd_note_msg), "profile");
        } else {
            startActivityForResult(
                    new Intent(this, PersonInfoActivity.class),
                    personInfoRequest);
        }
    }
}
