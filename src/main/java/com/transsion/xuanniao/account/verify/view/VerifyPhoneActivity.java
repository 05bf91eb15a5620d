/*
 * Runs the phone branch of the forgot-password screen. The user enters a phone number with a
 * country code, solves an image captcha and types an SMS code. The work goes to
 * ResetPasswordPresenter, which reports back through the EmailCodeView methods here. The country
 * list is fetched in the background when the screen is created. A country picked on another screen
 * comes back through onActivityResult and updates the presenter's country code and the code shown
 * in the phone field. While the screen is started it listens on EventBus for incoming SMS codes
 * and fills them in during the countdown. The result gives the phone as "<country code>-<number>".
 */
package com.transsion.xuanniao.account.verify.view;

import android.app.ActionBar;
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

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;
import dialog.DialogParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import verify.VerifyPhoneCaptchaListener;
import verify.VerifyPhoneCountryListener;
import verify.VerifyPhoneSmsListener;
import account.auth.CountryCallback;
import account.auth.EmailCodeView;
import account.auth.ResetPasswordPresenter;
import account.request.BackgroundRequest;
import app.seltalio.PalmTracker;
import util.LogConfig;

public class VerifyPhoneActivity extends ThemedActivity implements EmailCodeView {

    /**
     * onActivityResult accepts only results for this request code.
     */
    public final int requestCode = 1001;
    public PhoneInput phoneInput;
    public CaptchaCodeInput captchaInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    public ResetPasswordPresenter presenter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_phone);
        PalmTracker.getInstance(this).sendEvent(null, "reset_by_phone_show");
        presenter = new ResetPasswordPresenter();
        // The view is attached before the country request and the captcha request, because both go
        // through this presenter.
        presenter.view = this;

        errorView = findViewById(R.id.errorView);
        // Load the supported country list.
        ResetPasswordPresenter countryPresenter = presenter;
        new BackgroundRequest();
        // Starts loading the country list. refreshCountryCode is the view method that copies the
        // presenter's formatted code into the phone field.
        BackgroundRequest.startAsync(countryPresenter.getContext(),
                new CountryCallback(countryPresenter, this));

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(getString(R.string.xn_forget_pwd_title));
        actionBar.setDisplayHomeAsUpEnabled(true);

        PhoneClickListener clickListener = new PhoneClickListener();
        findViewById(R.id.notExistSuffix).setOnClickListener(clickListener);
        findViewById(R.id.next).setOnClickListener(clickListener);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();

        phoneInput = findViewById(R.id.phoneInput);
        captchaInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);

        phoneInput.setInputListener(new VerifyPhoneCountryListener(this));
        captchaInput.setCaptchaListener(new VerifyPhoneCaptchaListener(this));
        smsCodeInput.setSmsCodeListener(new VerifyPhoneSmsListener(this));

        PhoneInputWatcher phoneInputWatcher = new PhoneInputWatcher();
        captchaInput.editText.addTextChangedListener(phoneInputWatcher);
        // Shows the presenter's current country code before any country is picked.
        phoneInput.setCc(presenter.getFormattedCountryCode());
        phoneInput.editText.addTextChangedListener(phoneInputWatcher);
        smsCodeInput.editText.addTextChangedListener(phoneInputWatcher);

        readCaptchaStateAndTime();
        readSmsStateAndTime();

        presenter.requestCaptcha();
    }

    @Override
    public final void refreshCountryCode() {
        phoneInput.setCc(presenter.getFormattedCountryCode());
    }

    private void readSmsStateAndTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        // The phone screen uses its own send-time key, so a code sent by email does not start this
        // countdown. The value is 0 when no send was ever recorded.
        long lastSendTime = prefs.getLong("key_verify_phone", 0);
        smsCodeInput.resumeCountDown(lastSendTime);
    }

    private void readCaptchaStateAndTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        // The same captcha-limit key the email screen reads. Only a positive end time starts the
        // countdown.
        long endTime = prefs.getLong("key_captcha_limit_reset_pwd", 0);
        if (endTime > 0) {
            presenter.startCountDown(endTime);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the limit countdown, then detaches the view, so the presenter no longer
            // holds this finished activity.
            CountdownController countDownTimer = presenter.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            presenter.view = null;
        }
        smsCodeInput.reset();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState.
        phoneInput.setText(savedInstanceState.getString("phone"));
        captchaInput.setText(savedInstanceState.getString("imageCaptcha"));
        smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Sizes the placeholder to the navigation bar height each time the screen resumes.
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    /**
     * Fills in an incoming SMS code only while the send countdown runs, that is after a code was
     * requested and before the timer ends. Events arriving at other times are ignored. Events
     * arrive only between onStart and onStop, when this activity is registered.
     */
    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent event) {
        Log.d("com.palm.id.log", "onSmsCodeReceived VerifyPhoneActivity");
        if (smsCodeInput != null && smsCodeInput.counting) {
            smsCodeInput.setText(event.code);
            PalmTracker.getInstance(this).trackLoginAutofill("VerifyPhoneActivity");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", getPhone());
        outState.putString("imageCaptcha", getCaptcha());
        // The SMS code is saved untrimmed, unlike the phone and the captcha.
        outState.putString("verification", smsCodeInput.getText());
    }

    @Override
    public final void resetCaptchaImage() {
        captchaInput.setImageResource(R.drawable.xn_reduction);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop so the subscriber is removed whenever the
        // screen is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses AccountInput.isPhoneNumber, which is a different check from the digits pattern that
     * enables Next.
     */
    public static void updateGetCodeButton(VerifyPhoneActivity activity) {
        SmsCodeInput smsCodeInput = activity.smsCodeInput;
        boolean enable = !smsCodeInput.counting
                && AccountInput.isPhoneNumber(activity.getPhone())
                && activity.getCaptcha().length() >= 4;
        smsCodeInput.setGetCodeEnable(enable);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getPhone() {
        return phoneInput.getText().trim();
    }

    @Override
    public final String getCaptcha() {
        return captchaInput.getText().trim();
    }

    @Override
    public final void showCaptchaImage(Bitmap bitmap) {
        captchaInput.setImageBitmap(bitmap);
    }

    @Override
    public final void setNotExistVisible(boolean visible) {
        findViewById(R.id.notExistPrefix).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.notExistSuffix).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void updateCooldown(long remainMillis, boolean isCooling) {
        if (isCooling) {
            errorView.setErrorText(getStringSafe(R.string.xn_frequent_count,
                    LogConfig.formatDuration(remainMillis)));
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setErrorText("");
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showCaptchaError() {
        errorView.setErrorText(getString(R.string.xn_captcha_error));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.captchaInput, getCaptcha());
    }

    @Override
    public final void showAccountNotExist() {
        errorView.setErrorText(getString(R.string.xn_not_exist));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.accountInput, getPhone());
    }

    @Override
    public final void onCodeSent() {
        showToast(getString(R.string.xn_sent));
        // Disables the button, restarts the countdown and saves the send time, so
        // readSmsStateAndTime can resume the countdown after the screen is recreated.
        smsCodeInput.setGetCodeEnable(false);
        smsCodeInput.reset();
        smsCodeInput.startCountDown();

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_verify_phone", now);
        editor.apply();
    }

    @Override
    public final void showDayLimitDialog() {
        // Shows the daily-limit message under the frequent-operation title with one confirm button
        // that has no click action of its own.
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_frequent_operation);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_limit_day);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void showMonthLimitDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_frequent_operation);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_limit_month);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void showSmsCodeError() {
        errorView.setErrorText(getString(R.string.xn_code_error));
        errorView.setVisibility(View.VISIBLE);
        // Tags the error with the untrimmed SMS text; the watcher compares against the untrimmed
        // text too, so the two stay consistent.
        errorView.setTag(R.id.smsCodeInput, getSmsCode());
    }

    @Override
    public final String getSmsCode() {
        return smsCodeInput.getText();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results from other requests and any result code other than RESULT_OK.
        if (requestCode != this.requestCode || resultCode != RESULT_OK) {
            return;
        }
        // Updates the presenter's country code first, so the formatted code read on the next line
        // already reflects the new choice.
        presenter.countryCode = data.getStringExtra("key_cc");
        phoneInput.setCc(presenter.getFormattedCountryCode());
        presenter.countryName = data.getStringExtra("key_name_en");
    }

    @Override
    public final void finishWithResult() {
        Intent intent = new Intent();
        // The country code and number are joined with a dash, for example "234" and "8012345678"
        // give "234-8012345678". The logged-in check in PhoneClickListener builds the same form.
        intent.putExtra("phone", presenter.getCountryCode() + "-" + getPhone());
        intent.putExtra("verification_code", smsCodeInput.getText());
        intent.putExtra("ticket", presenter.ticket);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        return !isTouchInsideView(phoneInput.getEdit(), event)
                && !isTouchInsideView(captchaInput.getEdit(), event)
                && !isTouchInsideView(smsCodeInput.getEdit(), event);
    }

    public final class PhoneInputWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The error stays visible while the input it refers to is unchanged or the limit countdown runs.
            boolean show = getCaptcha().equals(errorView.getTag(R.id.captchaInput))
                    || getPhone().equals(errorView.getTag(R.id.accountInput))
                    || smsCodeInput.getText().equals(errorView.getTag(R.id.smsCodeInput))
                    || (presenter.countDownTimer != null && presenter.countDownTimer.running);
            // After the error visibility, the get-code button is re-checked with the same inputs.
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
            updateGetCodeButton(VerifyPhoneActivity.this);
            // Next needs 6 to 15 ASCII digits and nothing else. "8012345678" passes; "12345" or
            // any number with a "+" or spaces fails. This is a separate check from AccountInput.isPhoneNumber.
            findViewById(R.id.next).setEnabled(getPhone().matches("^[0-9]{6,15}$")
                    && getCaptcha().length() >= 4 && smsCodeInput.getText().length() >= 4);
        }
    }

    /**
     * The not-exist link returns result code 1001 and closes the screen; Next verifies the phone.
     */
    public final class PhoneClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.notExistSuffix) {
                setResult(1001);
                finish();
            } else if (v.getId() == R.id.next) {
                PalmTracker.getInstance(VerifyPhoneActivity.this).sendEvent(null,
                        "reset_by_phone_next_cl");

                // When the stored flag says a user is logged in, the "<country code>-<number>"
                // string must exactly match the account phone. If it does not, the not-exist error
                // is shown and no verification is sent.
                if (VerifyPhoneActivity.this.getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                        .getBoolean("is_logged_in", false)) {
                    AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(VerifyPhoneActivity.this);
                    if (!TextUtils.equals(presenter.getCountryCode() + "-" + getPhone(), accountInfo.phone)) {
                        showNotExistError(VerifyPhoneActivity.this);
                        return;
                    }
                }
                // Reached only when no user is logged in or the phone matched.
                presenter.verifyCode();
            }
        }
    }

    /**
     * Tags the error with the current phone number, so editing the number hides it.
     */
    public static void showNotExistError(VerifyPhoneActivity activity) {
        activity.errorView.setErrorText(activity.getString(R.string.xn_phone_not_exist));
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setTag(R.id.accountInput, activity.getPhone());
    }
}
