/*
 * Asks the user to re-enter the account password before an operation, whose title comes from the
 * operation extra, and returns RESULT_OK on success. The activity is the view for
 * VerifyPwdPresenter. initViews loads the operation and account id into the presenter and starts
 * the lockout countdown, the next button calls verifyPassword, and the presenter answers through
 * onSuccess, onWrongPassword and updateCountdown. When the havePhoneOrEmail extra is true, a
 * code-based path through VerifyAccountActivity can also succeed. Subclasses override initViews,
 * getOperationTitle, getAccountId and onSuccess to change the setup and the outcome.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import app.device.AppUtils;
import app.pwd.VerifyPwdPresenter;
import app.pwd.VerifyPwdView;
import util.LogConfig;
import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;

/**
 * 验证密码页面
 */
public class VerifyPwdActivity extends ThemedActivity implements VerifyPwdView {

    public PasswordInput passwordInput;
    public ErrorView errorView;
    public VerifyPwdPresenter verifyPresenter;
    /**
     * A RESULT_OK from VerifyAccountActivity under this code counts as a successful verification.
     */
    public final int requestCode = 1001;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyPresenter = new VerifyPwdPresenter();
        verifyPresenter.view = this;
        PalmTracker tracker = PalmTracker.getInstance(this);
        String source = getIntent().getStringExtra("source");
        Bundle params = new Bundle();
        // The source is sent with the show event only when the extra is non-empty.
        if (!TextUtils.isEmpty(source)) {
            params.putString("source", source);
        }
        tracker.sendEvent(params, "identity_verify_show");
        AppUtils.setSecureFlag(this, true);
        // initViews runs last, after the presenter exists and has its view set, so an overriding
        // subclass can rely on both.
        initViews();
    }

    public void initViews() {
        setContentView(R.layout.xn_activity_verify_pwd);

        // Both values go through overridable getters, so subclasses decide the title and account
        // shown.
        verifyPresenter.operation = getOperationTitle();
        verifyPresenter.accountId = getAccountId();

        getActionBar().setTitle(getString(R.string.xn_verify_pwd));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        passwordInput = findViewById(R.id.passwordInput);
        PasswordTextWatcher textWatcher = new PasswordTextWatcher();
        passwordInput.editText.addTextChangedListener(textWatcher);

        TextView noteText = findViewById(R.id.note);
        noteText.setText(getStringSafe(R.string.xn_verify_pwd_note, verifyPresenter.accountId));

        TextView forgetPwdTextView = findViewById(R.id.forgetPwd);
        forgetPwdTextView.setOnClickListener(new ClickListener());
        // Without the code option, forget-password moves below the error view with a 48dp top
        // margin to take the freed space.
        boolean havePhoneOrEmail = getIntent().getBooleanExtra("havePhoneOrEmail", false);
        if (havePhoneOrEmail) {
            findViewById(R.id.verifyCode).setVisibility(View.VISIBLE);
            findViewById(R.id.verifyCode).setOnClickListener(new ClickListener());
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) forgetPwdTextView.getLayoutParams();
            params.topMargin = LogConfig.dpToPx(48.0F);
            params.addRule(RelativeLayout.BELOW, R.id.errorView);
            forgetPwdTextView.setLayoutParams(params);
        }
        View nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(new ClickListener());
        errorView = findViewById(R.id.errorView);

        // Resumes any lockout whose end time was stored; the presenter reports progress through
        // updateCountdown.
        long endTime = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_verify_pwd_limit", 0L);
        verifyPresenter.startCountdown(endTime);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.initOverBound();
    }

    public String getOperationTitle() {
        // The extra holds a string resource id; -1 (missing) yields an empty title.
        int operation = getIntent().getIntExtra("operation", -1);
        if (operation == -1) {
            return "";
        }
        return getString(operation);
    }

    // 更新下一步按钮状态
    public final void updateNextButton() {
        // The error view's tag holds the last password the presenter rejected. The error stays
        // visible while the field still equals it or a lockout is running, and next is enabled
        // only with a non-empty field and no running countdown.
        boolean samePwd = passwordInput.getText().equals(errorView.getTag(R.id.passwordInput));
        CountdownController controller = verifyPresenter.countdownTimer;
        boolean canClick = samePwd || (controller != null && controller.running);
        errorView.setVisibility(canClick ? View.VISIBLE : View.GONE);
        View view = findViewById(R.id.next);
        canClick = !TextUtils.isEmpty(passwordInput.getText()) && !(controller != null && controller.running);
        view.setEnabled(canClick);
    }

    public final class PasswordTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged( CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged( CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged( Editable s) {
            updateNextButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and detaches the presenter from this destroyed view.
        CountdownController controller = verifyPresenter.countdownTimer;
        if (controller != null) {
            controller.cancel();
        }
        verifyPresenter.view = null;
    }

    @Override
    public final String getPassword() {
        return passwordInput.getText();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onWrongPassword() {
        errorView.setErrorText(getString(R.string.xn_pwd_error));
        errorView.setVisibility(View.VISIBLE);
        // Remembering the rejected text lets updateNextButton keep the error visible until the
        // text changes.
        errorView.setTag(R.id.passwordInput, passwordInput.getText());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful VerifyAccountActivity result is acted on, and it is treated the same
        // as a password match.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            onSuccess();
        }
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        View mPlaceHolderView = findViewById(R.id.placeholder);
        if (mPlaceHolderView != null) {
            ViewGroup.LayoutParams layout = mPlaceHolderView.getLayoutParams();
            // The placeholder's height is reset to the navigation bar height each time the page
            // resumes.
            layout.height = getNavBarHeight();
            mPlaceHolderView.setLayoutParams(layout);
        }
    }

    public final class ClickListener extends ThrottledClickListener {

        @Override
        public final void onThrottledClick( View v) {
            if (v.getId() == R.id.verifyCode) {
                Intent intent = new Intent(VerifyPwdActivity.this, VerifyAccountActivity.class);
                // The code flow is marked with source "CD" and receives the operation and account
                // id; its result returns under requestCode.
                intent.putExtra("source", "CD");
                intent.putExtra("operation", getIntent().getIntExtra("operation", -1));
                intent.putExtra("accountId", verifyPresenter.accountId);
                startActivityForResult(intent, requestCode);
            } else if (v.getId() == R.id.forgetPwd) {
                startActivity(new Intent(VerifyPwdActivity.this, SelectResetMethodActivity.class));
            } else if (v.getId() == R.id.next) {
                // These analytics events fire before verification and do not affect it.
                if (getString(R.string.xn_logout_account).equals(verifyPresenter.operation)) {
                    PalmTracker.getInstance(VerifyPwdActivity.this).sendEvent(null, "logout_verify_next_cl");
                }
                if ("CD".equals(getIntent().getStringExtra("source"))) {
                    PalmTracker.getInstance(VerifyPwdActivity.this).sendEvent(null, "verify_account_show");
                }
                verifyPresenter.verifyPassword();
            }
        }
    }

    @Override
    public final void updateCountdown( long deadline, boolean isRunning) {
        // A true flag means locked, and the remaining time formatted from deadline is shown. On
        // false, the "-1" tag replaces the remembered wrong password so the old error does not
        // come back, and the next button is then recomputed.
        if (isRunning) {
            if (errorView != null) {
                String tip = getStringSafe(R.string.xn_pwd_limit, LogConfig.formatDuration(deadline));
                errorView.setErrorText(tip);
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (errorView != null) {
                errorView.setTag(R.id.passwordInput, "-1");
                errorView.setErrorText("");
                errorView.setVisibility(View.GONE);
            }
            updateNextButton();
        }
    }

    public String getAccountId() {
        return getIntent().getStringExtra("accountId");
    }
}
