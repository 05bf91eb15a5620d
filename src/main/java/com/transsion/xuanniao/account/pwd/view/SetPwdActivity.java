/*
 * Runs a password form in two modes chosen by the setPwdType extra: type 2 changes a password and
 * needs the old one, while other values set a new one, with type 1 carrying verification values
 * from the reset flow. The activity is the view for SetPwdPresenter. The presenter reads the
 * fields through getOldPassword and getNewPassword and answers through onVerifySuccess,
 * onWrongPassword, onSamePassword, onPwdChanged and updateCountdown. Every edit reruns
 * updateSaveButton, which combines the length rule, the mismatch flag and any running lockout
 * countdown into the save button's enabled state.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.FormatView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import app.device.AppUtils;
import passwordverify.SetPwdInputListener;
import app.pwd.SetPwdPresenter;
import app.pwd.SetPwdView;
import app.account.AccountStore;
import util.LogConfig;
import app.account.widget.CountdownController;
import app.account.widget.ThrottledClickListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Set password page
 */
public class SetPwdActivity extends ThemedActivity implements SetPwdView {
    public PasswordInput oldPwdInput;
    public PasswordInput newPwdInput;
    public PasswordInput confirmPwdInput;
    public Button forgetPwdButton;
    public ErrorView errorView;
    public FormatView formatView;
    public SetPwdPresenter presenter;
    /**
     * Holds the last new password the presenter rejected as unchanged; while the field still
     * equals it, updateSaveButton reports format state 1.
     */
    public String lastNewPwd;
    /**
     * Set only by a save tap with mismatched fields; after that, a mismatch is reported live while
     * typing instead of only on save.
     */
    public boolean mismatchShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_set_pwd);
        // FLAG_SECURE keeps the password fields out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        presenter = new SetPwdPresenter();
        // Stays -1 if the extra is missing or reading it throws, which falls into the non-change
        // branch below.
        int intExtra = -1;
        try {
            intExtra = getIntent().getIntExtra("setPwdType", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.type = intExtra;
        presenter.view = this;
        // Only reset mode copies the four verification extras into the presenter.
        if (presenter.type == 1) {
            presenter.email = getIntentExtra("email");
            presenter.phone = getIntentExtra("phone");
            presenter.ticket = getIntentExtra("ticket");
            presenter.verificationCode = getIntentExtra("verification_code");
        }
        AppUtils.setSecureFlag(this, true);
        TextView textView = findViewById(R.id.title);
        textView.setText(getString(presenter.type == 2 ? R.string.xn_pwd_change : R.string.xn_set_pwd));
        getActionBar().setTitle("");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        formatView = findViewById(R.id.formatView);
        // The first entry is the heading; each rule line after it is prefixed with the xn_don
        // string.
        formatView.setFormats(new ArrayList<>(Arrays.asList(getString(R.string.xn_pwd_format), getString(R.string.xn_don) + getResources().getString(R.string.xn_pwd_format_list_1), getString(R.string.xn_don) + getResources().getString(R.string.xn_pwd_format_list_2), getString(R.string.xn_don) + getResources().getString(R.string.xn_pwd_format_list_3))));
        errorView = findViewById(R.id.errorView);

        oldPwdInput = findViewById(R.id.oldPwdInput);
        newPwdInput = findViewById(R.id.newPwdInput);
        confirmPwdInput = findViewById(R.id.confirmPwdInput);

        // 隐藏密码锁图标
        oldPwdInput.setPwdLogoVisible(View.GONE);
        newPwdInput.setPwdLogoVisible(View.GONE);
        confirmPwdInput.setPwdLogoVisible(View.GONE);

        // 设置需要检查密码格式
        newPwdInput.setNeedCheck(true);
        confirmPwdInput.setNeedCheck(true);

        ClickListener listener = new ClickListener();
        forgetPwdButton = findViewById(R.id.forgetPwd);
        forgetPwdButton.setOnClickListener(listener);
        findViewById(R.id.savePwdBtn).setOnClickListener(listener);

        // With showError true, each edit of the new or confirm field updates the format view's
        // error state; the old-password watcher passes false, so typing there leaves the format
        // view unchanged.
        PasswordTextWatcher watcher = new PasswordTextWatcher(true);
        if (presenter.type == 2) {
            newPwdInput.getEdit().setHint(R.string.xn_new_pwd);
            oldPwdInput.setVisibility(View.VISIBLE);
            oldPwdInput.editText.addTextChangedListener(new PasswordTextWatcher(false));
            forgetPwdButton.setVisibility(View.VISIBLE);
            // Resumes any lockout whose end time was stored in AccountPrefs, with 0 when nothing
            // is stored.
            long endTime = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_verify_pwd_limit", 0L);
            presenter.startCountdown(endTime);
        } else {
            newPwdInput.getEdit().setHint(R.string.xn_set_pwd);
            oldPwdInput.setVisibility(View.GONE);
            forgetPwdButton.setVisibility(View.INVISIBLE);
        }

        newPwdInput.editText.addTextChangedListener(watcher);
        confirmPwdInput.editText.addTextChangedListener(watcher);
        // 确认密码输入框焦点监听
        SetPwdInputListener setPwdInputListener = new SetPwdInputListener(this);
        confirmPwdInput.setFocusChange(setPwdInputListener);

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        // When the is_oobe extra is true, the scroll content is pushed down by 40dp of top
        // padding.
        if (getIntent().getBooleanExtra("is_oobe", false)) {
            scrollView.setPadding(0, LogConfig.dpToPx(40.0F), 0, 0);
        }
        scrollView.initOverBound();

        if (presenter.type == 1) {
            // 忘记密码埋点
            PalmTracker.getInstance(this).sendEvent(null, "reset_password_show");
        } else if (presenter.type == 2) {
            //修改密码页面曝光
            PalmTracker.getInstance(this).sendEvent(null, "change_pwd_show");
            long endTime = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_verify_pwd_limit", 0L);
            presenter.startCountdown(endTime);
        }
    }

    public final class PasswordTextWatcher implements TextWatcher {
        public final boolean showError;

        public PasswordTextWatcher( boolean showError) {
            this.showError = showError;
        }

        @Override
        public final void beforeTextChanged( CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged( CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged( Editable s) {
            updateSaveButton(showError);
        }
    }

    public final void updateSaveButton( boolean showError) {
        // Checks are applied in order: matching lastNewPwd gives 1, an empty or out-of-range
        // length gives 0, and only 4 to 16 characters give -1, the one state that lets saving
        // proceed. For example, "abc" gives 0 and a 10-character password gives -1.
        boolean isPwdSame = newPwdInput.getText().equals(lastNewPwd);
        int state = isPwdSame ? 1 :
                (TextUtils.isEmpty(newPwdInput.getText()) || newPwdInput.getText().length() < 4 || newPwdInput.getText().length() > 16 ? 0 : -1);
        if (showError) {
            formatView.setError(state);
        }
        boolean canClick = true;
        // A mismatch blocks saving only once mismatchShown is set; before that the button may be
        // enabled with differing fields, and the save tap itself catches the mismatch.
        if (isPasswordMismatch() && mismatchShown) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorText(getString(R.string.xn_pwd_not_same));
            findViewById(R.id.savePwdBtn).setEnabled(false);
            canClick = false;
        } else {
            errorView.setVisibility(View.INVISIBLE);
            // Change mode also requires the old password; both modes require a non-empty confirm
            // field.
            if (presenter.type == 2) {
                canClick = state == -1 && !TextUtils.isEmpty(oldPwdInput.getText())
                        && !TextUtils.isEmpty(confirmPwdInput.getText());
            } else {
                canClick = state == -1 && !TextUtils.isEmpty(confirmPwdInput.getText());
            }
        }
        CountdownController controller = presenter.countdownTimer;
        // A running lockout overrides every other rule, keeping save disabled and the countdown
        // text visible.
        if (controller != null && controller.running) {
            errorView.setVisibility(View.VISIBLE);
            canClick = false;
        }
        findViewById(R.id.savePwdBtn).setEnabled(canClick);
    }

    // 新密码与确认密码是否不一致
    public final boolean isPasswordMismatch() {
        String newPwd = newPwdInput.getText();
        String confirmPwd = confirmPwdInput.getText();
        // Empty fields never count as a mismatch; only two non-empty, differing strings do.
        return !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd) && !TextUtils.equals(newPwd, confirmPwd);
    }

    @Override
    public final boolean shouldHideKeyboard( View v, MotionEvent event) {
        // The keyboard hides only when the touch falls outside all three edit fields, including
        // the old-password field when it is hidden.
        return !isTouchInsideView(oldPwdInput.getEdit(), event)
                && !isTouchInsideView(newPwdInput.getEdit(), event)
                && !isTouchInsideView(confirmPwdInput.getEdit(), event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches this destroyed activity from the presenter by nulling its view reference.
        BasePresenter basePresenter = presenter;
        if (basePresenter != null) {
            basePresenter.view = null;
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
    public final String getOldPassword() {
        return oldPwdInput.getText();
    }

    @Override
    public final String getNewPassword() {
        return newPwdInput.getText();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onVerifySuccess() {
        // In change mode the old password has already passed verification when this is called, and
        // only then does the actual submit run.
        presenter.submit();
    }

    @Override
    public final void onWrongPassword() {
        errorView.setErrorText(getString(R.string.xn_pwd_error));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSamePassword() {
        // Remembering the rejected value keeps updateSaveButton at state 1 until the user edits
        // the field to something else.
        formatView.setError(1);
        findViewById(R.id.savePwdBtn).setEnabled(false);
        lastNewPwd = newPwdInput.getText();
    }

    // 密码设置成功，更新本地账号信息并返回
    @Override
    public final void onPwdChanged() {
        // Only a logged-in account's cached info is updated, marking that a password now exists;
        // the caller then gets RESULT_OK, which SelectResetMethodActivity uses to return phone and
        // email.
        boolean isLoggedIn = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false);
        if (isLoggedIn) {
            AccountStore accountManager = AccountStore.Holder.INSTANCE;
            AccountRes accountRes = accountManager.getAccountInfo(this);
            if (accountRes != null) {
                accountRes.existPassword = true;
                accountManager.saveAccount(this, accountRes);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onStop() {
        // Finishing on stop means leaving the screen, for example by opening the reset-method
        // page, discards the form.
        super.onStop();
        finish();
    }


    public final class ClickListener extends ThrottledClickListener {

        @Override
        public final void onThrottledClick( View v) {
            if (v.getId() == R.id.savePwdBtn) {
                // A save tap with differing fields sets mismatchShown, shows the error and
                // disables save, all without calling the presenter.
                if (isPasswordMismatch()) {
                    mismatchShown = true;
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setErrorText(getString(R.string.xn_pwd_not_same));
                    findViewById(R.id.savePwdBtn).setEnabled(false);
                    return;
                }
                // Change mode verifies the old password through the presenter first; other modes
                // submit right away.
                if (presenter.type == 2) {
                    PalmTracker.getInstance(SetPwdActivity.this).sendEvent(null, "change_pwd_cl");
                    presenter.verifyOldPassword();
                } else {
                    PalmTracker.getInstance(SetPwdActivity.this).sendEvent(null, "reset_password_cl");
                    presenter.submit();
                }
            } else if (v.getId() == R.id.forgetPwd) {
                startActivity(new Intent(SetPwdActivity.this, SelectResetMethodActivity.class));
            }
        }
    }

    @Override
    public final void updateCountdown( long seconds, boolean isFinish) {
        // A true flag locks the page: both buttons are disabled and the error view shows the
        // remaining time formatted from seconds; a false flag lifts the lock.
        if (isFinish) {
            findViewById(R.id.forgetPwd).setEnabled(false);
            findViewById(R.id.savePwdBtn).setEnabled(false);
            if (errorView != null) {
                String tip = getStringSafe(R.string.xn_pwd_limit, LogConfig.formatDuration(seconds));
                errorView.setErrorText(tip);
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.forgetPwd).setEnabled(true);
            findViewById(R.id.savePwdBtn).setEnabled(true);
            if (errorView != null) {
                errorView.setTag(R.id.passwordInput, "-1");
                errorView.setErrorText("");
                errorView.setVisibility(View.INVISIBLE);
            }
            // Enabling both buttons above ignores the input rules, so the save state is recomputed
            // from the fields here.
            updateSaveButton(false);
        }
    }
}
