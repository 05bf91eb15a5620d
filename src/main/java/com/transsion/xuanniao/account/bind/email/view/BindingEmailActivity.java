/*
 * Drives the screen that binds an email address to an account: the user enters an email, an image
 * captcha and a code sent to that email, and submission goes to a BindingEmailPresenter, which
 * reports back through the BindingEmailView callbacks implemented here. One text watcher on all
 * three fields re-runs the error visibility and the enable rules for the "get code" and bind
 * buttons on every edit. Error text is tied to the rejected input through tags on errorView, so it
 * stays until that input changes. The code send time and a limit time are read from the
 * "AccountPrefs" preferences, so both countdowns survive the screen being recreated. On success
 * the stored account gets the new email and the email is returned to the caller as the activity
 * result.
 */
package com.transsion.xuanniao.account.bind.email.view;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.seltalio.PalmTracker;
import util.LogConfig;
import contract.BindingEmailPresenter;
import contract.BindingEmailView;
import dialog.DialogParams;
import listener.CaptchaRefreshListener;
import listener.EmailAssociationListener;
import listener.SmsSendListener;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.account.widget.ThrottledClickListener;

public class BindingEmailActivity extends ThemedActivity implements BindingEmailView {
    public EmailInput emailInput;
    public CaptchaCodeInput captchaInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;

    public BindingEmailPresenter presenter;

    /**
     * Set by onStop when the email suggestion popup was open and got dismissed, so onResume can
     * reopen it; onResume clears it once it has done so.
     */
    public boolean pendingCheck = false;

    // "Get code" needs a valid email, a captcha of at least 4 chars and no running countdown
    public static void refreshGetCodeEnable(BindingEmailActivity activity) {
        activity.smsCodeInput.setGetCodeEnable(!activity.smsCodeInput.counting && activity.emailInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$") && activity.captchaInput.getText().length() >= 4);
    }

    @Override
    public final Context getContext() {
        return BindingEmailActivity.this;
    }

    @Override
    public final void onSmsSent() {
        // The send time stored here is read back in onCreate and passed to resumeCountDown, so the
        // code countdown continues after the activity is recreated.
        SharedPreferences account = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long time = System.currentTimeMillis();
        SharedPreferences.Editor editor = account.edit();
        editor.putLong("key_binding_email_count", time);
        editor.apply();
        showToast(getString(R.string.xn_sent));
        smsCodeInput.reset();
        smsCodeInput.startCountDown();
        // Disabled right away rather than waiting for the next edit to run refreshGetCodeEnable,
        // which would also block it while counting.
        smsCodeInput.setGetCodeEnable(false);
    }

    @Override
    public final void showMonthLimitDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        DialogParams params = builder.params;
        params.title = getString(R.string.xn_frequent_operation);
        params.message = getString(R.string.xn_limit_month);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void showDayLimitDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        DialogParams params = builder.params;
        params.title = getString(R.string.xn_frequent_operation);
        params.message = getString(R.string.xn_limit_day);
        builder.setPositiveButton(getString(R.string.xn_confirm), null);
        builder.show();
    }

    @Override
    public final void updateLimitTip(long endTime, boolean limit) {
        if (limit) {
            // The end time is formatted into the message only when limited; when not limited the
            // old text is left in place but the view is hidden.
            errorView.setErrorText(getStringSafe(R.string.xn_frequent_count, LogConfig.formatDuration(endTime)));
        }
        errorView.setVisibility(limit ? View.VISIBLE : View.GONE);
    }

    @Override
    public final String getCaptchaText() {
        return captchaInput.getText();
    }

    @Override
    public final void refreshCaptcha() {
        captchaInput.setImageResource(R.drawable.xn_reduction);
    }

    @Override
    public final void showSmsCodeError() {
        errorView.setErrorText(getString(R.string.xn_code_error));
        errorView.setVisibility(View.VISIBLE);
        // The tag records the rejected code, so BindingTextWatcher keeps the error visible while
        // the field still holds exactly that value.
        errorView.setTag(R.id.smsCodeInput, smsCodeInput.getText());
    }

    @Override
    public final void setCaptchaImage(Bitmap bitmap) {
        captchaInput.setImageBitmap(bitmap);
    }

    @Override
    public final void showCaptchaError() {
        errorView.setErrorText(getString(R.string.xn_captcha_error));
        errorView.setVisibility(View.VISIBLE);
        // Same as the code error: the rejected captcha text is kept as a tag so the error persists
        // until the captcha field changes.
        errorView.setTag(R.id.captchaInput, captchaInput.getText());
    }

    @Override
    public final String getEmail() {
        return emailInput.getText();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The end of the bind flow is tracked with 0 as the first argument, the same slot
        // onSuccess fills with 1, and the second argument is 1 if the stored account already has
        // an email, otherwise 0.
        AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(this);
        if (accountRes != null) {
            PalmTracker.getInstance(this).trackBindEnd(0, TextUtils.isEmpty(accountRes.email) ? 0 : 1, "email");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_email);

        presenter = new BindingEmailPresenter();
        // The presenter calls back through this reference; onDestroy sets it to null again.
        presenter.view = this;

        String accountId = getIntent().getStringExtra("accountId");
        // When the caller passes no accountId, or an empty one, the stored account's username is
        // used instead; it stays null if no account is stored.
        if (TextUtils.isEmpty(accountId)) {
            AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(this);
            if (accountRes != null) {
                accountId = accountRes.username;
            }
        }
        presenter.accountId = accountId;

        getActionBar().setTitle(getString(R.string.xn_bind_email));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout inputL = (RelativeLayout) findViewById(R.id.inputL);

        TextView tips = findViewById(R.id.tips);
        // The account id shown in the tip is the one resolved above, so it is the fallback
        // username when the intent had none.
        tips.setText(getStringSafe(R.string.xn_binding_for, getString(R.string.xn_email_middle), presenter.accountId));

        emailInput = (EmailInput) findViewById(R.id.emailInput);
        captchaInput = (CaptchaCodeInput) findViewById(R.id.captchaCodeInput);
        smsCodeInput = (SmsCodeInput) findViewById(R.id.smsCodeInput);
        errorView = (ErrorView) findViewById(R.id.errorView);

        // Both bindBtn and bindEmailL get a BindClickListener; only bindBtn submits, but any click
        // on either dismisses the suggestion popup.
        findViewById(R.id.bindBtn).setOnClickListener(new BindClickListener());
        // A single watcher instance is shared, so an edit in any field re-evaluates the error view
        // and both buttons together.
        BindingTextWatcher listener = new BindingTextWatcher();
        emailInput.editText.addTextChangedListener(listener);
        captchaInput.editText.addTextChangedListener(listener);
        smsCodeInput.editText.addTextChangedListener(listener);

        emailInput.setAssociationListener(new EmailAssociationListener());
        captchaInput.setCaptchaListener(new CaptchaRefreshListener(this));
        smsCodeInput.setSmsCodeListener(new SmsSendListener(this));

        findViewById(R.id.bindEmailL).setOnClickListener(new BindClickListener());

        long limitTime = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_captcha_limit_bind", 0);
        // The default 0 means no stored limit; any positive value restarts the presenter's limit
        // countdown from that time.
        if (limitTime > 0) {
            presenter.startLimitCountdown(limitTime);
        }

        // With no stored send time the value passed is 0.
        smsCodeInput.resumeCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_binding_email_count", 0));

        OverBoundNestedScrollView scrollView = ((OverBoundNestedScrollView) findViewById(R.id.scrollView));
        scrollView.initOverBound();

        // Runs last, after every view field and listener above has been assigned.
        presenter.checkLimit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            if (presenter.countdown != null) {
                // The countdown is cancelled before the view link is cleared.
                presenter.countdown.cancel();
            }
            presenter.view = null;
        }
        smsCodeInput.reset();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity and the event is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Keys match those written in onSaveInstanceState; each field is restored only if its key
        // is present.
        if (bundle.containsKey("email")) {
            emailInput.setText(bundle.getString("email"));
        }
        if (bundle.containsKey("smsCode")) {
            smsCodeInput.setText(bundle.getString("smsCode"));
        }
        if (bundle.containsKey("captchaCode")) {
            captchaInput.setText(bundle.getString("captchaCode"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // The placeholder is resized to the navigation bar height on every resume.
        layoutParams.height = getNavBarHeight();
        placeholder.setLayoutParams(layoutParams);

        // The popup is reopened only if it was open at onStop, the email field is not empty and
        // still has focus.
        if (emailInput != null && !TextUtils.isEmpty(emailInput.getText()) && emailInput.getEdit().hasFocus() && pendingCheck) {
            pendingCheck = false;
            emailInput.updateAssociation();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("email", emailInput.getText());
        bundle.putString("smsCode", smsCodeInput.getText());
        bundle.putString("captchaCode", captchaInput.getText());
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (emailInput != null) {
            // A popup that was never created counts as not showing.
            if (emailInput.associationPopup != null ? emailInput.associationPopup.isShowing() : false) {
                pendingCheck = true;
                emailInput.dismissAssociation();
            }
        }
    }

    @Override
    public final void onSuccess() {
        PalmTracker.getInstance(this).trackBindEnd(1, 1, "email");
        AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(this);
        if (accountRes != null) {
            // The new email is written into the stored account before the result is returned;
            // ManageEmailActivity saves it again when it receives the result.
            accountRes.email = emailInput.getText();
            AccountStore.Holder.INSTANCE.saveAccount(this, accountRes);
        }

        Intent intent = new Intent();
        intent.putExtra("email", emailInput.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final String getSmsCode() {
        return smsCodeInput.getText();
    }

    @Override
    public final boolean shouldHideKeyboard(View v, MotionEvent ev) {
        // The keyboard is hidden only when the touch falls outside all three edit fields.
        return !isTouchInsideView(emailInput.getEdit(), ev) && !isTouchInsideView(captchaInput.getEdit(), ev) && !isTouchInsideView(smsCodeInput.getEdit(), ev);
    }

    @Override
    public final void showCannotBindDialog() {
        PromptDialog.Builder builder = new PromptDialog.Builder(this, R.style.dialog_soft_input);
        DialogParams params = builder.params;
        params.title = getString(R.string.xn_cannot_bind);
        params.message = getStringSafe(R.string.xn_cannot_bind_note, getString(R.string.xn_email_middle));
        builder.setPositiveButton(getString(R.string.xn_got_it), null);
        builder.show();
    }

    public final class BindClickListener extends ThrottledClickListener {
        @Override
        public final void onThrottledClick(View v) {
            // Only the bind button submits; the dismiss below runs for any view using this
            // listener.
            if (v.getId() == R.id.bindBtn) {
                presenter.submit();
            }
            emailInput.dismissAssociation();
        }
    }

    public final class BindingTextWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable s) {
            // The error stays while the rejected input is unchanged or a limit countdown is running
            boolean showError = captchaInput.getText().equals(errorView.getTag(R.id.captchaInput))
                    || emailInput.getText().equals(errorView.getTag(R.id.phoneInput))
                    || smsCodeInput.getText().equals(errorView.getTag(R.id.smsCodeInput))
                    || (presenter.countdown != null ? presenter.countdown.running : false);
            errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
            BindingEmailActivity.refreshGetCodeEnable(BindingEmailActivity.this);
            // Bind is enabled only when the email matches the pattern and the trimmed code has at
            // least 4 characters; for example " 123 " trims to "123", 3 characters, so it stays
            // disabled. The captcha is not checked here.
            findViewById(R.id.bindBtn).setEnabled(!emailInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$") || smsCodeInput.getText().trim().length() < 4 ? false : true);
        }
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {}
    }
}
