/*
 * Runs the email branch of the forgot-password screen. The user enters an email address, solves an
 * image captcha and types a code sent to that address. The work goes to VerifyEmailPresenter,
 * which reports back through the VerifyEmailView methods here. One error view shows at most one
 * message at a time. Its tags record the input value that caused each error, so the shared text
 * watcher can hide the error once that input changes. Send times and the captcha limit end are
 * kept in the "AccountPrefs" preferences, so the countdowns carry on in a new instance of the
 * screen.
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;
import dialog.DialogParams;
import verify.VerifyEmailCaptchaListener;
import verify.VerifyEmailSmsListener;
import account.auth.VerifyEmailPresenter;
import account.auth.VerifyEmailView;
import app.seltalio.PalmTracker;
import util.LogConfig;

public class VerifyEmailActivity extends ThemedActivity implements VerifyEmailView {

    public EmailInput emailInput;
    public CaptchaCodeInput captchaInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    public VerifyEmailPresenter presenter;
    /**
     * Set in onStop when the email suggestion popup was open, and read once in onResume to show
     * the popup again.
     */
    public boolean pendingFocus = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_email);
        PalmTracker.getInstance(this).sendEvent(null, "reset_by_email_show");
        presenter = new VerifyEmailPresenter();
        // The view must be attached before readCaptchaStateAndTime and requestCaptcha, because
        // both go through the presenter, which reports back to this view.
        presenter.view = this;

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(getString(R.string.xn_forget_pwd_title));
        actionBar.setDisplayHomeAsUpEnabled(true);

        emailInput = findViewById(R.id.emailInput);
        captchaInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);
        errorView = findViewById(R.id.errorView);

        captchaInput.setCaptchaListener(new VerifyEmailCaptchaListener(this));
        smsCodeInput.setSmsCodeListener(new VerifyEmailSmsListener(this));

        // One watcher serves all three fields, so an edit in any of them re-checks the error view,
        // the get-code button and the Next button.
        EmailInputWatcher emailInputWatcher = new EmailInputWatcher();
        captchaInput.editText.addTextChangedListener(emailInputWatcher);
        emailInput.editText.addTextChangedListener(emailInputWatcher);
        smsCodeInput.editText.addTextChangedListener(emailInputWatcher);

        readCaptchaStateAndTime();
        readEmailSmsStateAndTime();

        EmailClickListener clickListener = new EmailClickListener();
        findViewById(R.id.next).setOnClickListener(clickListener);
        findViewById(R.id.notExistSuffix).setOnClickListener(clickListener);
        findViewById(R.id.container).setOnClickListener(clickListener);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();

        presenter.requestCaptcha();
    }

    /**
     * Passes the time the last email code was sent to the code input so its countdown can resume.
     * The value is 0 when no send was ever recorded.
     */
    private void readEmailSmsStateAndTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        long lastSendTime = prefs.getLong("key_verify_email", 0);
        smsCodeInput.resumeCountDown(lastSendTime);
    }

    private void readCaptchaStateAndTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        // This key is also read by the phone screen, so a captcha limit hit on either screen
        // applies to both. A stored 0 or nothing at all starts no countdown.
        long endTime = prefs.getLong("key_captcha_limit_reset_pwd", 0);
        if (endTime > 0) {
            presenter.startCountdown(endTime);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter and cancels any running limit countdown, so
        // the timer does not keep running after the screen is gone.
        if (presenter != null) {
            presenter.view = null;
            CountdownController countdownTimer = presenter.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
        smsCodeInput.reset();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Up navigation closes the screen, but the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the values saved by onSaveInstanceState; the keys here must match the keys used
        // there.
        emailInput.setText(savedInstanceState.getString("email"));
        captchaInput.setText(savedInstanceState.getString("imageCaptcha"));
        smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Sizes the placeholder to the navigation bar height each time the screen resumes, in case
        // that height has changed.
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);

        // Shows the suggestions again only when onStop hid them and the email field still has text
        // and focus. The flag is cleared first, so this happens once per stop.
        if (emailInput != null && !TextUtils.isEmpty(emailInput.getText())
                && emailInput.getEdit().hasFocus()) {
            if (pendingFocus) {
                pendingFocus = false;
                emailInput.updateAssociation();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", getEmail());
        outState.putString("imageCaptcha", getCaptchaCode());
        outState.putString("verification", getVerificationCode());
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (emailInput != null) {
            PopupWindow associationPopup = emailInput.associationPopup;
            if (associationPopup != null && associationPopup.isShowing()) {
                pendingFocus = true;
                emailInput.dismissAssociation();
            }
        }
    }

    public static void updateGetCodeButton(VerifyEmailActivity activity) {
        SmsCodeInput smsCodeInput = activity.smsCodeInput;
        smsCodeInput.setGetCodeEnable(!smsCodeInput.counting
                && activity.getEmail().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$")
                && activity.getCaptchaCode().length() >= 4);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getEmail() {
        // All getters trim their text, so the error-tag comparisons and the length checks ignore
        // spaces at either end.
        return emailInput.getText().trim();
    }

    @Override
    public final String getCaptchaCode() {
        return captchaInput.getText().trim();
    }

    @Override
    public final void showCaptchaImage(Bitmap bitmap) {
        captchaInput.setImageBitmap(bitmap);
    }

    @Override
    public final void resetCaptchaImage() {
        captchaInput.setImageResource(R.drawable.xn_reduction);
    }

    @Override
    public final void showCaptchaError() {
        errorView.setErrorText(getString(R.string.xn_captcha_error));
        errorView.setVisibility(View.VISIBLE);
        // Tags the error with the captcha value that failed; the watcher hides the error once the
        // captcha text no longer equals this tag.
        errorView.setTag(R.id.captchaInput, getCaptchaCode());
    }

    @Override
    public final void setNotExistVisible(boolean visible) {
        // INVISIBLE keeps the space of both views in the layout, so the form does not shift when
        // they appear.
        findViewById(R.id.notExistPrefix).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.notExistSuffix).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void updateCooldown(long remainMillis, boolean isCooling) {
        // While cooling, the message shows the remaining time formatted by LogConfig. Otherwise
        // the text is cleared and the view hidden, whatever error was showing before.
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
    public final void showDayLimitDialog() {
        // Shows a dialog with the frequent-operation title, the daily-limit message and one
        // confirm button with no click action of its own.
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
    public final void showAccountNotExist() {
        errorView.setErrorText(getString(R.string.xn_not_exist));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.accountInput, getEmail());
    }

    @Override
    public final void onCodeSent() {
        // Resets the code input and restarts its countdown, then saves the send time so
        // readEmailSmsStateAndTime can resume the countdown later. apply() writes the value to
        // disk in the background.
        showToast(getString(R.string.xn_sent));
        smsCodeInput.reset();
        smsCodeInput.startCountDown();
        smsCodeInput.setGetCodeEnable(false);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "AccountPrefs", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_verify_email", now);
        editor.apply();
    }

    @Override
    public final String getVerificationCode() {
        return smsCodeInput.getText().trim();
    }

    @Override
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("email", getEmail());
        intent.putExtra("verification_code", getVerificationCode());
        // The ticket comes from the presenter and is returned with the email and the code, so the
        // caller can finish the password reset.
        intent.putExtra("ticket", presenter.ticket);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void showSmsCodeError() {
        errorView.setErrorText(getString(R.string.xn_code_error));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.smsCodeInput, getVerificationCode());
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the touch lands outside all three edit fields.
        return !isTouchInsideView(emailInput.getEdit(), event) &&
                !isTouchInsideView(captchaInput.getEdit(), event) &&
                !isTouchInsideView(smsCodeInput.getEdit(), event);
    }

    public final class EmailInputWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after every edit in any of the three fields. equals() returns false when a tag was
         * never set. For example, a captcha error tagged "ab12" stays visible while the captcha
         * reads "ab12", and hides when it becomes "ab123", unless another tag matches or the limit
         * countdown is running.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            // The error stays visible while the input it refers to is unchanged or the limit countdown runs.
            boolean show = getCaptchaCode().equals(errorView.getTag(R.id.captchaInput))
                    || getEmail().equals(errorView.getTag(R.id.accountInput))
                    || getVerificationCode().equals(errorView.getTag(R.id.smsCodeInput))
                    || (presenter.countdownTimer != null && presenter.countdownTimer.running);
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
            updateGetCodeButton(VerifyEmailActivity.this);
            // Next requires the same email pattern as the get-code button, plus at least 4
            // characters of captcha and at least 4 of code.
            findViewById(R.id.next).setEnabled(getEmail()
                    .matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$")
                    && getCaptchaCode().length() >= 4 && getVerificationCode().length() >= 4);
        }

    }

    public final class EmailClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.next) {
                PalmTracker.getInstance(VerifyEmailActivity.this).sendEvent(null, "reset_by_email_next_cl");
                // When the stored flag says a user is logged in, the entered email must exactly
                // match the account email (case-sensitive). If it does not, the not-exist error is
                // shown and no verification is sent.
                if (VerifyEmailActivity.this.getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                        .getBoolean("is_logged_in", false)) {
                    AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(VerifyEmailActivity.this);
                    if (!TextUtils.equals(getEmail(), accountInfo.email)) {
                        showNotExistError(VerifyEmailActivity.this);
                        return;
                    }
                }
                presenter.verifyEmailCode();
            } else if (v.getId() == R.id.notExistSuffix) {
                // Returns result code 1001 to the caller and closes the screen.
                VerifyEmailActivity.this.setResult(1001);
                VerifyEmailActivity.this.finish();
            }
            // Runs for Next, the not-exist link and clicks on the container, but not after the
            // email mismatch returns early.
            emailInput.dismissAssociation();
        }
    }

    /**
     * Tags the error with the current email, so editing the email field hides it.
     */
    public static void showNotExistError(VerifyEmailActivity activity) {
        activity.errorView.setErrorText(activity.getString(R.string.xn_email_not_exist));
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setTag(R.id.accountInput, activity.getEmail());
    }
}
