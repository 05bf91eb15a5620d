/*
 * Runs the sign-in screen: it wires the account, SMS code, password and captcha fields to
 * listeners and hands the work to a LoginPresenter whose view is this activity. The presenter
 * reads the fields through the ImageTable getters and answers through the callbacks below. Those
 * callbacks show errors, limit countdowns, captcha images and dialogs. Every field edit and most
 * callbacks end in updateGetCodeEnable. It recomputes whether the get-code and sign-in buttons may
 * be pressed from the fields, the captcha's visibility, the SMS countdown and the limit flag.
 * onDestroy cancels the presenter's limit timers and detaches the presenter.
 */
package com.transsion.xuanniao.account.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.LoginRes;
import com.transsion.xuanniao.account.model.data.PolicyRes;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;

import java.text.DateFormat;
import java.util.Date;

import account.request.BackgroundRequest;
import api.AccountApiCallback;
import app.account.AccountStore;
import app.account.widget.LinkClickableSpan;
import app.account.widget.LinkPressMovementMethod;
import app.account.widget.ThrottledClickListener;
import app.device.SeltaLioBrand;
import app.login.listeners.AccountInputListener;
import app.login.listeners.AuthorizeCheckListener;
import app.login.listeners.CaptchaRefreshListener;
import app.login.listeners.CheckboxSyncListener;
import app.login.listeners.ModifyCountryListener;
import app.login.listeners.OpenPrivacyCenterListener;
import app.login.listeners.PrivacyPolicyClickListener;
import app.login.listeners.ShowLoginDialogListener;
import app.login.listeners.SmsCodeInputListener;
import app.login.listeners.UserAgreementClickListener;
import app.ui.base.ThemedActivity;
import dialog.DialogParams;
import login.LoginNotifier;
import login2.ImageTable;
import login2.LoginPresenter;
import util.LogConfig;
import verify.SmsEditFocusCallback;

/**
 * Sign in or sign up with a phone number or email, by SMS/email code or by password. A signed-in
 * account is stored and announced, and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends ThemedActivity implements ImageTable {
    /**
     * Matched in onActivityResult, where a result with this code brings a new country code and
     * name.
     */
    public final int countryRequestCode = 1002;
    public LoginPresenter presenter;
    public final UiConfig uiConfig = new UiConfig();
    public final SessionTimer sessionTimer = new SessionTimer();
    public AccountInput accountInput;
    public SmsCodeInput smsInput;
    public PasswordInput passwordInput;
    public CaptchaCodeInput captchaInput;
    public ErrorView errorView;
    public CheckBox agreementCheck;
    public CheckBox agreementCheck2;
    /** Only one limit countdown runs at a time; the presenter cancels the other when one starts. */
    private boolean loginLimited;

    /** The host app's own policy pages, shown in the second agreement row. */
    public static final class UiConfig {
        public int extAgreementRes = R.string.xn_user_agreement;
        public int extAgreementUrl = R.string.sdk_config_agreement_url;
        public int extPrivacyRes = R.string.xn_privacy_policy;
        public int extPrivacyUrl = R.string.sdk_config_privacy_url;
        public int extDeveloperRes = R.string.xn_developer_policy;
        public int extDeveloperUrl = R.string.sdk_config_developer_url;
    }

    /** When the account field last gained or lost focus. */
    public static final class SessionTimer {
        public long lastFocusTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_login);
        getActionBar().setTitle(SeltaLioBrand.replaceBrand(getString(R.string.xn_login_app)));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new LoginPresenter();
        // Attached before any listener or request is set up, since the presenter reaches the
        // screen only through view.
        presenter.view = this;

        accountInput = findViewById(R.id.accountInput);
        smsInput = findViewById(R.id.smsCodeInput);
        passwordInput = findViewById(R.id.passwordInput);
        captchaInput = findViewById(R.id.captchaCodeInput);
        errorView = findViewById(R.id.errorView);
        agreementCheck = findViewById(R.id.agreementCheck);
        agreementCheck2 = findViewById(R.id.agreementCheck2);

        accountInput.setInputListener(new ModifyCountryListener(this));
        accountInput.setEditFocus(new AccountInputListener(this));
        smsInput.setSmsCodeListener(new SmsCodeInputListener(this));
        smsInput.setEditFocus(new SmsEditFocusCallback(this));
        captchaInput.setCaptchaListener(new CaptchaRefreshListener(this));
        agreementCheck.setOnCheckedChangeListener(new AuthorizeCheckListener(this));
        agreementCheck2.setOnCheckedChangeListener(new CheckboxSyncListener(this));
        // One watcher serves all four fields, so an edit in any of them rechecks both buttons.
        InputTextWatcher watcher = new InputTextWatcher();
        accountInput.editText.addTextChangedListener(watcher);
        smsInput.editText.addTextChangedListener(watcher);
        passwordInput.editText.addTextChangedListener(watcher);
        captchaInput.editText.addTextChangedListener(watcher);

        ButtonClickListener listener = new ButtonClickListener();
        findViewById(R.id.loginOrRegister).setOnClickListener(listener);
        findViewById(R.id.switchLoginMode).setOnClickListener(listener);
        findViewById(R.id.forgetPwd).setOnClickListener(listener);
        findViewById(R.id.privacyCenter).setOnClickListener(new OpenPrivacyCenterListener(this));
        findViewById(R.id.notLoginNow).setOnClickListener(new ShowLoginDialogListener(this));
        showAgreements();

        // The country list loads in the background; when it arrives, it is stored on the presenter
        // and the account field shows the country code with its plus sign.
        BackgroundRequest.startAsync(this, new AccountApiCallback<CountryData>(this, CountryData.class) {
            @Override
            public void onReady() {
            }

            @Override
            public void onData(String tag, CountryData data) {
                presenter.countryData = data;
                accountInput.setCc(presenter.getCountryCodeWithPlus());
            }
        });

        // Limits saved by the presenter outlive the screen and resume here.
        SharedPreferences prefs = accountPrefs(this);
        // Each key reads 0 when nothing was saved; the value is passed unchanged to the
        // presenter's start method.
        presenter.startPwdLimit(prefs.getLong("key_login_pwd_limit", 0));
        presenter.startCaptchaLimit(prefs.getLong("key_captcha_limit_login", 0));
        // Called last because it reads every input view and the presenter, so all must be found
        // and set first; it also starts the screen in code mode.
        setCodeMode(true);
    }

    private static SharedPreferences accountPrefs(Context context) {
        // The application context makes every caller open the same AccountPrefs file.
        return context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
    }

    /** The app's agreement row, and the host app's row when it configured its own policies. */
    public final void showAgreements() {
        TextView agreement = findViewById(R.id.agreement);
        String userAgreement = getString(R.string.xn_user_agreement);
        String privacyPolicy = getString(R.string.xn_privacy_policy);
        // Both link words are formatted into the one sentence; setLink later finds them in it by
        // their text.
        String text = SeltaLioBrand.replaceBrand(getString(R.string.xn_u_agreement,
                getString(R.string.xn_app_name), userAgreement, privacyPolicy));
        SpannableString spannable = new SpannableString(text);
        setLink(spannable, text, userAgreement, new UserAgreementClickListener(this));
        setLink(spannable, text, privacyPolicy, new PrivacyPolicyClickListener(this));
        agreement.setText(spannable);
        agreement.setMovementMethod(LinkPressMovementMethod.getInstance());

        // This file is named after the host package, not AccountPrefs. The second row shows when
        // either external URL is stored there and non-empty.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean hasExt = !TextUtils.isEmpty(prefs.getString("ext_user_agreement_url", ""))
                || !TextUtils.isEmpty(prefs.getString("ext_privacy_policy_url", ""));
        findViewById(R.id.privacyL2).setVisibility(hasExt ? View.VISIBLE : View.GONE);
        if (hasExt) {
            TextView agreement2 = findViewById(R.id.agreement2);
            String extAgreement = getString(uiConfig.extAgreementRes);
            String extPrivacy = getString(uiConfig.extPrivacyRes);
            String extDeveloper = getString(uiConfig.extDeveloperRes);
            String text2 = getString(R.string.xn_ext_agreement, extAgreement, extPrivacy, extDeveloper);
            SpannableString spannable2 = new SpannableString(text2);
            setLink(spannable2, text2, extAgreement,
                    new com.transsion.xuanniao.account.login.view.UserAgreementClickListener(this));
            setLink(spannable2, text2, extPrivacy,
                    new com.transsion.xuanniao.account.login.view.PrivacyPolicyClickListener(this));
            setLink(spannable2, text2, extDeveloper, new DeveloperPolicyClickListener(this));
            agreement2.setText(spannable2);
            agreement2.setMovementMethod(LinkPressMovementMethod.getInstance());
        }
    }

    private void setLink(SpannableString spannable, String text, String link, LinkClickableSpan.LinkClickListener l) {
        // Both strings are lowercased so the match ignores case; only the first match gets a span,
        // and a label missing from the text gets none.
        int start = text.toLowerCase().indexOf(link.toLowerCase());
        if (start >= 0) {
            spannable.setSpan(new LinkClickableSpan(this, l), start, start + link.length(), 33);
        }
    }

    /** Code mode shows the SMS code field, password mode the password field. */
    public final void setCodeMode(boolean codeMode) {
        // The presenter keeps the mode; the switch button and updateGetCodeEnable read it from
        // there.
        presenter.codeMode = codeMode;
        smsInput.setVisibility(codeMode ? View.VISIBLE : View.GONE);
        passwordInput.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.forgetPwd).setVisibility(codeMode ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.switchLoginMode)).setText(codeMode ? R.string.xn_login_by_pwd : R.string.xn_login_by_code);
        // A shown error is hidden on every switch, including the first call from onCreate.
        errorView.setVisibility(View.GONE);
        updateGetCodeEnable();
    }

    /** Unchecked agreements block sign-in and code requests, with a note to the user. */
    public static boolean isAgreementChecked(LoginActivity activity) {
        // Only the first checkbox decides; the second has its own listener.
        if (activity.agreementCheck.isChecked()) {
            return true;
        }
        activity.showToast(activity.getString(R.string.xn_agree_first));
        return false;
    }

    /** Email sign-in is always offered here, so a phone account may be asked to use it. */
    public final boolean isPhoneOnly() {
        return false;
    }

    /** Get-code needs a valid phone number or email, no running countdown, and the captcha when shown. */
    public final void updateGetCodeEnable() {
        String account = accountInput.getText();
        boolean valid = accountInput.getType() == 3 ? AccountInput.isPhoneNumber(account)
                : account.matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
        // A hidden captcha counts as done; a shown one needs at least 4 characters.
        boolean captchaDone = !isCaptchaVisible() || captchaInput.getText().length() >= 4;
        // While the SMS countdown runs, get-code stays off whatever was typed.
        smsInput.setGetCodeEnable(!smsInput.counting && valid && captchaDone);
        // Code mode needs 4 or more characters after trimming; password mode needs any non-empty
        // text.
        boolean secretDone = presenter.codeMode ? smsInput.getText().trim().length() >= 4
                : passwordInput.getText().length() > 0;
        findViewById(R.id.loginOrRegister).setEnabled(account.trim().length() > 0 && secretDone
                && !loginLimited);
        // The watcher hides errorView before calling this, so while sign-in is limited the limit
        // message comes back after each edit.
        if (loginLimited) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Leaves sign-in without an account; the caller gets RESULT_CANCELED. */
    public final void cancelAuthAndExit(boolean finish) {
        // The result is set whether or not the screen finishes, so a caller that passes false
        // still leaves RESULT_CANCELED in place.
        setResult(Activity.RESULT_CANCELED);
        if (finish) {
            finish();
        }
    }

    public final class InputTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Hidden first so typing clears old errors; the update below shows it again if sign-in
            // is limited.
            errorView.setVisibility(View.GONE);
            updateGetCodeEnable();
        }
    }

    public final class ButtonClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            LoginActivity activity = LoginActivity.this;
            if (v.getId() == R.id.loginOrRegister) {
                if (isAgreementChecked(activity)) {
                    presenter.requestStartTime = System.currentTimeMillis();
                    presenter.login();
                }
            } else if (v.getId() == R.id.switchLoginMode) {
                // Flips the mode kept on the presenter and swaps the visible fields to match.
                setCodeMode(!presenter.codeMode);
            } else if (v.getId() == R.id.forgetPwd) {
                startActivity(new Intent(activity, SelectResetMethodActivity.class));
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final int getAccountType() {
        return accountInput.getType();
    }

    @Override
    public final String getAccount() {
        return accountInput.getText();
    }

    @Override
    public final String getPassword() {
        return passwordInput.getText();
    }

    @Override
    public final String getSmsCode() {
        return smsInput.getText();
    }

    @Override
    public final String getCaptchaText() {
        return captchaInput.getText();
    }

    @Override
    public final boolean isCaptchaVisible() {
        return captchaInput.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onAccountInfo(AccountRes account) {
        // Saved through the AccountStore singleton rather than kept on this screen.
        AccountStore.Holder.INSTANCE.saveAccount(this, account);
    }

    @Override
    public final void onLoginSuccess(LoginRes data) {
        Bundle bundle = new Bundle();
        // Both flags go to LoginNotifier before any page opens or the screen closes.
        bundle.putBoolean("notify", true);
        bundle.putBoolean("is_login", true);
        LoginNotifier.notifyLogin(this, bundle);
        // Accounts merged from earlier third-party sign-ins are listed on the success page.
        if (data.getLoginedThird() != null && !data.getLoginedThird().isEmpty()) {
            startActivity(new Intent(this, LoginSuccessfullyActivity.class).putExtra("loginRes", data));
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onCaptchaImage(Bitmap bitmap, String captchaCode) {
        captchaInput.setImageBitmap(bitmap);
    }

    @Override
    public final void onSmsSent() {
        showToast(getString(R.string.xn_sent));
        // The field is reset before the countdown starts, and get-code is turned off at once
        // rather than waiting for the next update.
        smsInput.reset();
        smsInput.startCountDown();
        smsInput.setGetCodeEnable(false);
        SharedPreferences prefs = accountPrefs(this);
        // The send count is kept in the same AccountPrefs file as the saved limits.
        prefs.edit().putInt("sms_req_count", prefs.getInt("sms_req_count", 1) + 1).apply();
    }

    @Override
    public final void onLimitChanged(long millisLeft, boolean limited) {
        // The frequency limit and the password limit share one flag, so the last of the two
        // callbacks to arrive decides whether sign-in is blocked.
        loginLimited = limited;
        showLimit(R.string.xn_frequent_count, millisLeft, limited);
    }

    @Override
    public final void onPasswordLimit(long millisLeft, boolean limited) {
        loginLimited = limited;
        showLimit(R.string.xn_pwd_limit, millisLeft, limited);
    }

    private void showLimit(int text, long millisLeft, boolean limited) {
        if (limited) {
            // The message is rewritten only while limited; when the limit ends, the view is just
            // hidden.
            errorView.setErrorText(getStringSafe(text, LogConfig.formatDuration(millisLeft)));
        }
        errorView.setVisibility(limited ? View.VISIBLE : View.GONE);
        // Rechecks the buttons so the new loginLimited value takes effect at once.
        updateGetCodeEnable();
    }

    /** Third-party sign-in services are not part of this app, so the request is declined. */
    @Override
    public final void openAuthPage(int loginValue, String authToken) {
        showToast(getString(R.string.xn_browser_unavailable));
    }

    @Override
    public final void openPolicyPage(PolicyRes data, String tag) {
        if ("usage".equals(tag)) {
            // Tag "usage" opens the user agreement; any other tag, null included, opens the
            // privacy policy.
            WebViewActivity.openUrl(this, R.string.xn_user_agreement, SeltaLioBrand.replaceLegalAgreementUrl(data.usageUrl));
        } else {
            WebViewActivity.openUrl(this, R.string.xn_privacy_policy, SeltaLioBrand.replaceLegalAgreementUrl(data.privacyUrl));
        }
    }

    @Override
    public final void resetCaptchaImage() {
        captchaInput.setImageResource(R.drawable.xn_reduction);
    }

    @Override
    public final void showCaptchaError() {
        showError(R.string.xn_captcha_error);
    }

    @Override
    public final void showCaptchaInput() {
        captchaInput.setVisibility(View.VISIBLE);
        updateGetCodeEnable();
    }

    @Override
    public final void showCodeCaptchaError() {
        showError(R.string.xn_captcha_error);
    }

    @Override
    public final void showCodeHelp() {
        findViewById(R.id.codeHelpTips).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showDayLimitDialog() {
        showLimitDialog(R.string.xn_limit_day);
    }

    @Override
    public final void showMonthLimitDialog() {
        showLimitDialog(R.string.xn_limit_month);
    }

    private void showLimitDialog(int message) {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        DialogParams params = builder.params;
        params.title = getString(R.string.xn_frequent_operation);
        params.message = getString(message);
        // A confirm button with no listener is the only action the dialog is given.
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void showFrozenTips(long endTime) {
        // endTime is taken as milliseconds since the epoch and shown in the default date-time
        // format.
        errorView.setErrorText(getStringSafe(R.string.xn_account_frozen,
                DateFormat.getDateTimeInstance().format(new Date(endTime))));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showPasswordError() {
        showError(R.string.xn_pwd_error);
    }

    @Override
    public final void showSmsCodeError() {
        showError(R.string.xn_code_error);
    }

    private void showError(int text) {
        errorView.setErrorText(getString(text));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and null data all leave the country as it was.
        if (requestCode == countryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            presenter.countryCode = data.getStringExtra("key_cc");
            presenter.countryName = data.getStringExtra("key_name");
            accountInput.setCc(presenter.getCountryCodeWithPlus());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow cancels with RESULT_CANCELED and finishes; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            cancelAuthAndExit(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Either timer can be null, so each is checked. After that the presenter loses its view,
        // so replies that arrive later reach no screen.
        if (presenter.pwdLimitTimer != null) {
            presenter.pwdLimitTimer.cancel();
        }
        if (presenter.captchaLimitTimer != null) {
            presenter.captchaLimitTimer.cancel();
        }
        presenter.view = null;
        smsInput.reset();
    }
}
