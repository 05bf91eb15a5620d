/*
 * Screen for binding a phone number to an account: it collects the number, an image captcha and an
 * SMS code, passes them to BindPhonePresenter, and reacts to the presenter through the
 * BindPhoneView callbacks. onCreate links the presenter to this view and picks the account from
 * the intent or the stored account. It then requests a captcha, starts a background country-list
 * load and resumes countdowns saved in the "AccountPrefs" preferences. One shared text watcher
 * recomputes, after every edit, whether the error shows and whether the get-code and bind buttons
 * are enabled. On success the number, as country code, dash and digits, goes into the stored
 * account and back to the caller.
 */
package com.transsion.xuanniao.account.bind.phone.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import account.request.BackgroundRequest;

import app.ui.base.ThemedActivity;

import app.account.bind.BindPhonePresenter;
import app.account.bind.BindPhoneView;
import app.account.bind.CountryListCallback;

import dialog.DialogParams;

import util.LogConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listener.BindCaptchaListener;
import listener.BindPhoneInputListener;
import listener.BindSmsCodeListener;

import app.account.AccountStore;

import app.seltalio.PalmTracker;


import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;

public class BindingPhoneActivity extends ThemedActivity implements BindPhoneView {
    public CaptchaCodeInput captchaCodeInput;
    public ErrorView errorView;
    public PhoneInput phoneInput;
    /**
     * Created in onCreate; its view field points back here until onDestroy clears it.
     */
    public BindPhonePresenter presenter;
    public SmsCodeInput smsCodeInput;
    /**
     * Only results carrying this request code are read in onActivityResult.
     */
    public final int requestCode = 1001;
    public static final int defaultValue = 0;

    /**
     * Throttled click handler for the bind button; a click asks the presenter to request the
     * verification code, and clicks on other views are ignored.
     */
    public final class BindClickListener extends ThrottledClickListener {
        @Override // app.account.widget.ThrottledClickListener
        public final void onThrottledClick(View view) {
            if (view.getId() == R.id.bindBtn) {
                BindingPhoneActivity.this.presenter.requestVerificationCode();
            }
        }
    }

    /**
     * One instance is attached to the phone, captcha and SMS edit fields, so any edit in any of
     * them reruns the same checks.
     */
    public final class PhoneInputWatcher implements TextWatcher {
        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable s) {
            // Starts enabled and is cleared unless the number passes AccountInput.isPhoneNumber
            // and the trimmed SMS code has at least 4 characters; for example "12 " trims to "12",
            // which has length 2, so the button stays disabled.
            boolean enabled = true;
            // The error stays visible while any input still holds the rejected value or the countdown runs
            boolean showError = BindingPhoneActivity.this.captchaCodeInput.getText().equals(BindingPhoneActivity.this.errorView.getTag(R.id.captchaInput)) || BindingPhoneActivity.this.getPhoneInput().equals(BindingPhoneActivity.this.errorView.getTag(R.id.phoneInput)) || BindingPhoneActivity.this.smsCodeInput.getText().equals(BindingPhoneActivity.this.errorView.getTag(R.id.smsCodeInput)) || (BindingPhoneActivity.this.presenter.countdownTimer != null ? BindingPhoneActivity.this.presenter.countdownTimer.running : false);
            ErrorView errorView = BindingPhoneActivity.this.errorView;
            // 8 and 0 are the Android View.GONE and View.VISIBLE values.
            int visibility = 8;
            if (showError) {
                visibility = 0;
            }
            errorView.setVisibility(visibility);
            // Recomputed on every edit, so the get-code button follows the current phone and
            // captcha text.
            BindingPhoneActivity.updateGetCodeState(BindingPhoneActivity.this);
            View bindButton = BindingPhoneActivity.this.findViewById(R.id.bindBtn);
            if (!AccountInput.isPhoneNumber(BindingPhoneActivity.this.phoneInput.getText()) || BindingPhoneActivity.this.smsCodeInput.getText().trim().length() < 4) {
                enabled = false;
            }
            bindButton.setEnabled(enabled);
        }
    }

    @Override // app.account.bind.BindPhoneView
    public final Context getContext() {
        return this;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_phone);
        this.presenter = new BindPhonePresenter();
        this.presenter.view = this;
        // An empty or missing "accountId" extra falls back to the stored account's username, and
        // stays null when no account is stored.
        String stringExtra = getIntent().getStringExtra("accountId");
        if (TextUtils.isEmpty(stringExtra)) {
            AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            if (accountInfo != null) {
                stringExtra = accountInfo.username;
            }
        }
        this.presenter.account = stringExtra;
        // A captcha image is requested right away, and the country list loads in the background
        // through CountryListCallback.
        this.presenter.requestCaptcha();
        new BackgroundRequest();
        BackgroundRequest.startAsync(this.presenter.getActivity(), new CountryListCallback(this.presenter, this.presenter.getActivity()));
        getActionBar().setTitle(getString(R.string.xn_bind_phone));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView) findViewById(R.id.tips);
        // The tip text is built from the account chosen above, so it must follow the
        // presenter.account assignment.
        textView.setText(getStringSafe(R.string.xn_binding_for, getString(R.string.xn_phone_middle), this.presenter.account));
        this.phoneInput = (PhoneInput) findViewById(R.id.phoneInput);
        this.captchaCodeInput = (CaptchaCodeInput) findViewById(R.id.captchaCodeInput);
        this.smsCodeInput = (SmsCodeInput) findViewById(R.id.smsCodeInput);
        this.errorView = (ErrorView) findViewById(R.id.errorView);
        findViewById(R.id.bindBtn).setOnClickListener(new BindClickListener());
        // The same watcher instance is registered on all three edit fields below.
        PhoneInputWatcher phoneInputWatcher = new PhoneInputWatcher();
        this.phoneInput.editText.addTextChangedListener(phoneInputWatcher);
        this.phoneInput.setCc(this.presenter.getFullCountryCode());
        this.captchaCodeInput.editText.addTextChangedListener(phoneInputWatcher);
        this.smsCodeInput.editText.addTextChangedListener(phoneInputWatcher);
        this.phoneInput.setInputListener(new BindPhoneInputListener(this));
        this.captchaCodeInput.setCaptchaListener(new BindCaptchaListener(this));
        this.smsCodeInput.setSmsCodeListener(new BindSmsCodeListener(this));
        // A positive value stored under "key_captcha_limit_bind" is passed unchanged to the
        // presenter's countdown; 0 or a missing key starts nothing.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AccountPrefs", 0);
        long captchaLimit = sharedPreferences.getLong("key_captcha_limit_bind", 0L);
        if (captchaLimit > 0) {
            this.presenter.startCountdown(captchaLimit);
        }
        // Resumes the SMS countdown from the send time that onCodeSent stores under
        // "key_binding_phone_count", or from 0 if no code was sent yet.
        this.smsCodeInput.resumeCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_binding_phone_count", 0L));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).initOverBound();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity and cancels its countdown, so the
        // timer does not outlive the screen.
        BindPhonePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.view = null;
            CountdownController countdownTimer = presenter.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
        this.smsCodeInput.reset();
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each field is restored only if its key was saved; this runs after onCreate, so the input
        // views already exist.
        if (savedInstanceState.containsKey("phone")) {
            this.phoneInput.setText(savedInstanceState.getString("phone"));
        }
        if (savedInstanceState.containsKey("smsCode")) {
            this.smsCodeInput.setText(savedInstanceState.getString("smsCode"));
        }
        if (savedInstanceState.containsKey("countryCode")) {
            // The displayed prefix is refreshed from the restored code, because onCreate set it
            // before the saved code was known.
            this.presenter.countryCode = savedInstanceState.getString("countryCode");
            this.phoneInput.setCc(this.presenter.getFullCountryCode());
        }
        if (savedInstanceState.containsKey("captchaCode")) {
            this.captchaCodeInput.setText(savedInstanceState.getString("captchaCode"));
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Sizes the placeholder to the navigation bar height each time the screen resumes.
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in onRestoreInstanceState.
        outState.putString("phone", this.phoneInput.getText());
        outState.putString("smsCode", this.smsCodeInput.getText());
        outState.putString("countryCode", this.presenter.getCountryCode());
        outState.putString("captchaCode", this.captchaCodeInput.getText());
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent event) {
        Log.d("com.palm.id.log", "onSmsCodeReceived BindingPhoneActivity");
        // Autofill applies only while the SMS input's counting flag is set, which onCodeSent turns
        // on through startCountDown.
        if (this.smsCodeInput != null && this.smsCodeInput.counting) {
            this.smsCodeInput.setText(event.code);
            PalmTracker.getInstance(this).trackLoginAutofill("BindingPhoneActivity");
        }
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        // Must stay paired with unregister in onStop, so this activity is registered only while
        // started.
        EventBus.getDefault().register(this);
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override // app.account.bind.BindPhoneView
    public final void onSuccess() {
        // Tracks the end of the bind flow with both flags set to 1 for the phone type.
        PalmTracker.getInstance(this).trackBindEnd(1, 1, "phone");
        AccountStore accountStore = AccountStore.Holder.INSTANCE;
        AccountRes accountInfo = accountStore.getAccountInfo(this);
        if (accountInfo != null) {
            // Stored as getPhoneInput formats it; if getCountryCode returned "234" and the field
            // held "8012345678", the saved value would be "234-8012345678".
            accountInfo.phone = getPhoneInput();
            accountStore.saveAccount(this, accountInfo);
        }
        Intent intent = new Intent();
        intent.putExtra("phone", getPhoneInput());
        // -1 is Activity.RESULT_OK; the same formatted number goes back under "phone" for the
        // calling screen.
        setResult(-1, intent);
        finish();
    }

    @Override // app.ui.base.ThemedActivity
    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        // The keyboard is hidden only when the touch lands outside all three edit fields.
        return (!ThemedActivity.isTouchInsideView(this.phoneInput.getEdit(), event)) && !ThemedActivity.isTouchInsideView(this.smsCodeInput.getEdit(), event) && !ThemedActivity.isTouchInsideView(this.captchaCodeInput.getEdit(), event);
    }

    // Daily limit reached
    @Override // app.account.bind.BindPhoneView
    public final void onCaptchaRequired() {
        // One-button dialog with no click listener attached to its confirm button.
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_limit_day);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_frequent_operation_note);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override // app.account.bind.BindPhoneView
    public final void onCountrySelected() {
        this.phoneInput.setCc(this.presenter.getFullCountryCode());
    }

    @Override // app.account.bind.BindPhoneView
    public final void showCaptcha(Bitmap img) {
        // Shows the captcha bitmap delivered by the presenter.
        this.captchaCodeInput.setImageBitmap(img);
    }

    // This account cannot bind a phone number
    @Override // app.account.bind.BindPhoneView
    public final void onPasswordRequired() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_cannot_bind);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getStringSafe(R.string.xn_cannot_bind_note, getString(R.string.xn_phone_middle));
        builder.setPositiveButton(getString(R.string.xn_got_it), null);
        builder.show();
    }

    @Override // app.account.bind.BindPhoneView
    public final void onCodeSent() {
        // The countdown is reset before it starts again, and the get-code button is disabled until
        // updateGetCodeState enables it later.
        showToast(getString(R.string.xn_sent));
        this.smsCodeInput.reset();
        this.smsCodeInput.startCountDown();
        this.smsCodeInput.setGetCodeEnable(false);
        // The send time is saved so that onCreate can resume the SMS countdown after the screen is
        // recreated.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AccountPrefs", 0);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("key_binding_phone_count", currentTimeMillis);
        editor.apply();
    }

    @Override // app.account.bind.BindPhoneView
    public final void onCaptchaUpdated() {
        // Puts the xn_reduction drawable in the captcha image slot.
        this.captchaCodeInput.setImageResource(R.drawable.xn_reduction);
    }

    // Monthly limit reached
    @Override // app.account.bind.BindPhoneView
    public final void onCodeLimited() {
        // Same dialog layout as onCaptchaRequired, with the xn_limit_month title.
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_limit_month);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_frequent_operation_note);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the picked country's code and English name only from an OK result that carries
        // data; the shown prefix updates before the name is stored.
        if (requestCode == this.requestCode && resultCode == -1 && data != null) {
            this.presenter.countryCode = data.getStringExtra("key_cc");
            this.phoneInput.setCc(this.presenter.getFullCountryCode());
            this.presenter.countryName = data.getStringExtra("key_name_en");
        }
    }

    @Override // app.account.bind.BindPhoneView
    public final void updateCountdown(long seconds, boolean isFrequent) {
        // The error view is visible only while isFrequent is true, and its text shows the
        // remaining seconds formatted by LogConfig.formatDuration.
        this.errorView.setVisibility(isFrequent ? 0 : 8);
        if (isFrequent) {
            this.errorView.setErrorText(getStringSafe(R.string.xn_frequent_count, LogConfig.formatDuration(seconds)));
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        super.onBackPressed();
        // Tracks an unfinished bind (first flag 0), with the second flag 1 when the stored account
        // has an email; nothing is tracked when no account is stored.
        AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(this);
        if (accountInfo != null) {
            PalmTracker.getInstance(this).trackBindEnd(0, !TextUtils.isEmpty(accountInfo.email) ? 1 : 0, "phone");
        }
    }

    @Override // app.account.bind.BindPhoneView
    public final String getPhoneInput() {
        // Country code and local number joined by a dash; the presenter reads this value, and
        // onSuccess saves it.
        return this.presenter.getCountryCode() + "-" + this.phoneInput.getText();
    }

    @Override // app.account.bind.BindPhoneView
    public final String getCaptchaInput() {
        return this.captchaCodeInput.getText();
    }

    @Override // app.account.bind.BindPhoneView
    public final String getVerifyCodeInput() {
        return this.smsCodeInput.getText();
    }

    @Override // app.account.bind.BindPhoneView
    public final void onBindRequired() {
        // Tagging the rejected SMS text keeps the error visible in PhoneInputWatcher until that
        // field's text changes.
        this.errorView.setErrorText(getString(R.string.xn_code_error));
        this.errorView.setVisibility(0);
        this.errorView.setTag(R.id.smsCodeInput, this.smsCodeInput.getText());
    }

    @Override // app.account.bind.BindPhoneView
    public final void onPhoneExists() {
        this.errorView.setErrorText(getString(R.string.xn_captcha_error));
        this.errorView.setVisibility(0);
        // The tag key is R.id.captchaInput, the same key PhoneInputWatcher compares against the
        // captcha text.
        this.errorView.setTag(R.id.captchaInput, this.captchaCodeInput.getText());
    }

    // The code can be requested only when no countdown runs, the phone is valid and a captcha is entered
    public static void updateGetCodeState(BindingPhoneActivity activity) {
        SmsCodeInput smsCodeInput = activity.smsCodeInput;
        boolean enable = false;
        if (!smsCodeInput.counting) {
            CountdownController countdownController = activity.presenter.countdownTimer;
            // With no countdown running, a number that passes AccountInput.isPhoneNumber and the
            // captcha "ab1" (3 characters), the button stays disabled; a fourth character enables
            // it.
            if ((countdownController != null ? !countdownController.running : true) && AccountInput.isPhoneNumber(activity.phoneInput.getText()) && activity.captchaCodeInput.getText().length() >= 4) {
                enable = true;
            }
        }
        smsCodeInput.setGetCodeEnable(enable);
    }
}
