/*
 * Screen where the user confirms an account (phone or email) by typing it along with an image
 * captcha and an SMS code, and then hands verification to the presenter. The presenter does the
 * requests and reports back through the CaptchaVerifyView callbacks here (errors, code sent, limit
 * dialogs, finishWithResult). All three inputs share one text watcher, which recomputes the error
 * visibility, the get-code button and the Next button. The "AccountPrefs" preferences keep the
 * last code-request time and the captcha limit end time, so countdowns resume when the screen is
 * recreated. SMS autofill events arrive only between onStart and onStop, while the EventBus
 * registration is active.
 */
package com.transsion.xuanniao.account.verify.view;

import android.app.Activity;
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

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import app.ui.base.ThemedActivity;

import util.LogConfig;

import dialog.DialogParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import verify.VerifyAccountCountryListener;
import verify.VerifyAccountCaptchaListener;
import verify.VerifyAccountSmsListener;

import account.request.BackgroundRequest;

import app.account.AccountStore;

import app.seltalio.PalmTracker;


import account.auth.CaptchaVerifyView;
import account.auth.CountryLoadCallback;
import account.auth.VerifyAccountPresenter;

import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;

public class VerifyAccountActivity extends ThemedActivity implements CaptchaVerifyView {
    /**
     * Matched in onActivityResult: a result with this code and RESULT_OK carries a new country
     * code under "key_cc".
     */
    public final int requestCode = 1001;
    public VerifyAccountPresenter presenter;
    public AccountInput accountInput;
    public CaptchaCodeInput captchaInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    /**
     * Set in onStop when the email suggestion popup was showing, and consumed in onResume to
     * reopen it.
     */
    public boolean popupPending = false;

    /**
     * Shared by the account, captcha and SMS fields, so any edit re-evaluates the whole form.
     */
    public final class InputTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Read on every edit, because the presenter may start or clear its countdown at any
            // time.
            CountdownController countdown = presenter.countDownTimer;
            // Each show*Error method tags errorView with the text that caused the error. The error
            // stays visible while any field still equals its tagged text, or while the presenter
            // countdown runs. Example: a captcha error for "ab12" tags "ab12"; typing "ab123"
            // breaks that match, so the error hides unless another condition holds. An untagged
            // field compares against null and never matches.
            boolean b = captchaInput.getText().equals(errorView.getTag(R.id.captchaInput)) ||
                    accountInput.getText().equals(errorView.getTag(R.id.accountInput)) ||
                    smsCodeInput.getText().equals(errorView.getTag(R.id.smsCodeInput)) ||
                    countdown != null && countdown.running;
            errorView.setVisibility(b ? View.VISIBLE : View.GONE);
            updateGetCodeState(VerifyAccountActivity.this);
            // Next needs a non-blank account and at least 4 non-space characters of SMS code, e.g.
            // "12 3" trims to 4 characters and passes.
            findViewById(R.id.next).setEnabled(accountInput.getText().trim().length() > 0
                    && smsCodeInput.getText().trim().length() >= 4);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_account);
        // The presenter gets this activity as its view before any request starts, so callbacks
        // from requestCaptcha can reach the UI.
        presenter = new VerifyAccountPresenter();
        presenter.view = this;
        presenter.requestCaptcha();
        new BackgroundRequest();
        // The country list loads in the background; CountryLoadCallback gets both the presenter
        // and this activity so the result can be applied here.
        BackgroundRequest.startAsync(presenter.getContext(),
                new CountryLoadCallback(presenter, this));
        getActionBar().setTitle(getString(R.string.xn_verify_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.note);
        int operation = getIntent().getIntExtra("operation", -1);
        if (operation != -1) {
            getString(operation);
        }
        // The note text embeds the "accountId" extra the caller passed in.
        textView.setText(getStringSafe(R.string.xn_verify_account_note, getIntent().getStringExtra("accountId")));
        accountInput = findViewById(R.id.accountInput);
        captchaInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);
        errorView = findViewById(R.id.errorView);

        // Shows the presenter's current country code before any country result arrives.
        accountInput.setCc(presenter.getFormattedCountryCode());
        accountInput.setInputListener(new VerifyAccountCountryListener(this));
        captchaInput.setCaptchaListener(new VerifyAccountCaptchaListener(this));
        smsCodeInput.setSmsCodeListener(new VerifyAccountSmsListener(this));
        // One watcher instance is attached to all three edit texts.
        InputTextWatcher l = new InputTextWatcher();
        accountInput.editText.addTextChangedListener(l);
        captchaInput.editText.addTextChangedListener(l);
        smsCodeInput.editText.addTextChangedListener(l);
        findViewById(R.id.next).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.verifyPwd).setOnClickListener(new ButtonClickListener());
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);

        // A stored end time above zero resumes the presenter countdown; the default 0 means no
        // limit is pending.
        long endTime = sharedPreferences.getLong("key_captcha_limit_verify", 0);
        if (endTime > 0) {
            presenter.startCountDown(endTime);
        }
        long lastRequestVerifyCodeTime = sharedPreferences.getLong("key_verify_account", 0);
        boolean isLoggedIn = sharedPreferences.getBoolean("is_logged_in", false);
        boolean isExistPassword = false;
        // Account info is read only when the preferences say the user is logged in.
        if (isLoggedIn) {
            isExistPassword = AccountStore.Holder.INSTANCE.getAccountInfo(this).existPassword;
        }
        // The password option shows only for a logged-in account that has a password; INVISIBLE
        // keeps its layout space.
        findViewById(R.id.verifyPwd).setVisibility(isExistPassword ? View.VISIBLE : View.INVISIBLE);
        // Resumes the SMS countdown from the time saved in onCodeSent; 0 means no code was
        // requested before.
        smsCodeInput.resumeCountDown(lastRequestVerifyCodeTime);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent sms) {
        Log.d("com.palm.id.log", "onSmsCodeReceived VerifyAccountActivity");
        // The code is filled in only while the SMS countdown runs, so an SMS arriving before any
        // request on this screen is ignored.
        if (smsCodeInput!=null && smsCodeInput.counting) {
            String code = sms.code;
            smsCodeInput.setText(code);
            PalmTracker.getInstance(this).trackLoginAutofill("VerifyAccountActivity");
        }
    }

    /**
     * Cancels the presenter countdown and clears presenter.view, so the presenter no longer holds
     * this activity after it is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            CountdownController countdown = presenter.countDownTimer;
            if (countdown != null) {
                countdown.cancel();
            }
            presenter.view = null;
        }
        smsCodeInput.reset();
    }

    @Override
    public final void showAccountNotExist() {
        errorView.setErrorText(getString(R.string.xn_not_exist));
        errorView.setVisibility(View.VISIBLE);
        // This tag lets InputTextWatcher hide the error once the account text changes.
        errorView.setTag(R.id.accountInput, accountInput.getText());
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getAccountText() {
        return accountInput.getText();
    }

    @Override
    public final int getAccountType() {
        return accountInput.getType();
    }

    @Override
    public final String getCaptchaText() {
        return captchaInput.getText();
    }

    @Override
    public final String getSmsCodeText() {
        return smsCodeInput.getText();
    }

    @Override
    public final void showCaptchaError() {
        errorView.setErrorText(getString(R.string.xn_captcha_error));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.captchaInput, captchaInput.getText());
    }

    @Override
    public final void resetCaptchaImage() {
        captchaInput.setImageResource(R.drawable.xn_reduction);
    }

    @Override
    public final void setCaptchaBitmap(Bitmap bitmap) {
        captchaInput.setImageBitmap(bitmap);
    }

    /**
     * Resets and restarts the SMS countdown, disables get-code, and stores the send time that
     * onCreate later passes to resumeCountDown.
     */
    @Override
    public final void onCodeSent() {
        showToast(getString(R.string.xn_sent));
        smsCodeInput.reset();
        smsCodeInput.startCountDown();
        smsCodeInput.setGetCodeEnable(false);
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("key_verify_account", currentTimeMillis);
        edit.apply();
    }

    @Override
    public final void refreshCountryCode() {
        accountInput.setCc(presenter.getFormattedCountryCode());
    }

    @Override
    public final void showSmsCodeError() {
        errorView.setErrorText(getString(R.string.xn_code_error));
        errorView.setVisibility(View.VISIBLE);
        errorView.setTag(R.id.smsCodeInput, smsCodeInput.getText());
    }

    @Override
    public final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void showLimitDayDialog() {
        // showLimitMonthDialog is the same dialog except for its message. The confirm button has a
        // null listener, so it only closes the dialog.
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_frequent_operation);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_limit_day);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void showLimitMonthDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_frequent_operation);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getString(R.string.xn_limit_month);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void updateFrequentLimit(long time, boolean rateLimited) {
        if (rateLimited) {
            // The remaining time is formatted into the message only when limited; otherwise the
            // error view is hidden.
            errorView.setErrorText(getStringSafe(R.string.xn_frequent_count, LogConfig.formatDuration(time)));
        }
        errorView.setVisibility(rateLimited ? View.VISIBLE : View.GONE);
    }

    // Enables "get code" only when no countdown runs, the account is valid for its type and the captcha is filled in.
    public static void updateGetCodeState(VerifyAccountActivity activity) {
        boolean enabled = false;
        if (activity.smsCodeInput.counting) {
            enabled = false;
        } else {
            enabled = (activity.accountInput.getType() == 3 ?
                    AccountInput.isPhoneNumber(activity.accountInput.getText()) :
                    activity.accountInput.getText()
                            .matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$"))
                    && activity.captchaInput.getText().length() >= 4;
        }
        activity.smsCodeInput.setGetCodeEnable(enabled);
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent ev) {
        View editAccount = accountInput.getEdit();
        View editCaptcha = captchaInput.getEdit();
        View editCode = smsCodeInput.getEdit();
        // The keyboard hides only when the touch lands outside all three edit fields.
        return !ThemedActivity.isTouchInsideView(editAccount, ev) &&
                !ThemedActivity.isTouchInsideView(editCaptcha, ev) && !ThemedActivity.isTouchInsideView(editCode, ev);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or without RESULT_OK, are ignored; null data leaves
        // the current country code in place.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                presenter.countryCode = data.getStringExtra("key_cc");
                accountInput.setCc(presenter.getFormattedCountryCode());
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Password verification reacts in onRapidClick, while Next goes through onThrottledClick
     * before starting verification.
     */
    public final class ButtonClickListener extends ThrottledClickListener {

        @Override
        public final void onRapidClick(View v) {
            if (v.getId() == R.id.verifyPwd) {
                finish();
            }
        }

        @Override
        public final void onThrottledClick(View v) {
            if (v.getId() == R.id.next) {
                VerifyAccountActivity activity = VerifyAccountActivity.this;
                // The tracking event is sent only when the caller marked the source as "CD".
                if ("CD".equals(activity.getIntent().getStringExtra("source"))) {
                    PalmTracker.getInstance(activity).sendEvent(null, "verify_account_show");
                }
                // Verification starts only after the typed account matches the stored one.
                if (checkAccountMatch(activity)) {
                    activity.presenter.verifyCode();
                }
            }
        }
    }

    /**
     * With no stored account info, any input passes. A phone account is compared as country code,
     * "-", number: if getCountryCode returns "44" and the input is "7700900123", the stored phone
     * must equal "44-7700900123". An email account is compared with the input text as typed.
     */
    public static boolean checkAccountMatch(VerifyAccountActivity activity) {
        AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(activity);
        if (accountInfo != null) {
            boolean noAccount;
            if (activity.accountInput.getType() == 3) {
                noAccount = !TextUtils.equals(accountInfo.phone,
                        activity.presenter.getCountryCode() + "-" + activity.accountInput.getText());
            } else {
                noAccount = !TextUtils.equals(accountInfo.email, activity.accountInput.getText());
            }
            if (noAccount) {
                activity.showAccountNotExist();
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the four values onSaveInstanceState stored under the same keys, then refreshes
        // the shown country code from the restored value.
        accountInput.setText(savedInstanceState.getString("account"));
        presenter.countryCode = savedInstanceState.getString("countryCode");
        accountInput.setCc(presenter.getFormattedCountryCode());
        captchaInput.setText(savedInstanceState.getString("imageCaptcha"));
        smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account", accountInput.getText());
        outState.putString("countryCode", presenter.getCountryCode());
        outState.putString("imageCaptcha", captchaInput.getText());
        outState.putString("verification", smsCodeInput.getText());

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The placeholder is resized to the navigation bar height on every resume.
        final View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);

        // Email suggestions reopen only when the account field has focus, its type is 2, and
        // onStop dismissed a showing popup.
        if (accountInput != null && accountInput.getEdit().hasFocus() && accountInput.getType() == 2 && popupPending) {
            // 重置标志位
            popupPending = false;
            accountInput.showEmailSuggestions();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so SMS events reach only a started activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (accountInput != null) {
            // Remembers a showing suggestion popup before dismissing it, so onResume can restore
            // it.
            boolean isPopupShowing = accountInput.popupWindow != null && accountInput.popupWindow.isShowing();
            if (isPopupShowing) {
                popupPending = true;
                accountInput.dismissPopup();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (accountInput != null) {
            // Popups are allowed only while the window has focus.
            accountInput.setCanShowPopView(hasWindowFocus);
        }
    }
}
