/*
 * Shows a dialog asking for the current password, encrypts what is typed, posts it for
 * verification, and manages a lockout countdown. show builds the dialog once and reuses it, while
 * the listener classes wire its buttons and its show and dismiss events back here. Confirm calls
 * verifyPassword, whose callback either updates the error view, stores a lock end time, or asks
 * inputController's presenter to continue. Typing and every countdown tick both route through
 * refreshConfirmButton, which decides error visibility and button state.
 */
package passwordverify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import com.transsion.xuanniao.account.model.data.CommReq;

import java.util.HashMap;
import java.util.Map;

import app.account.AccountStore;
import app.account.AesCipher;
import api.AccountApiCallback;
import api.NetworkProxy;
import app.device.NetworkDialogHelper;
import app.device.RsaSignature;
import dialog.DialogParams;
import util.LogConfig;
import app.account.listeners.IdentityVerifyHolder;
import prefs.Prefs;
import prefs.PrefsEditor;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;
import app.account.widget.CountdownController;

public final class VerifyPwdDialog {
    public Activity activity;
    public PromptDialog dialog;
    /**
     * Its tag under R.id.passwordInput holds the last rejected password text, which
     * refreshConfirmButton reads.
     */
    public ErrorView errorView;
    /**
     * Null until the first lockout. Each new lock cancels the old timer and replaces it.
     */
    public CountdownController countdown;
    public PasswordInput passwordInput;
    /**
     * Gives the request callback the dialog to reopen after an error and the presenter to notify
     * after a successful check.
     */
    public IdentityVerifyHolder inputController;
    public Button confirmButton;

    public final class InputWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            refreshConfirmButton();
        }
    }

    /**
     * For example, after "abc" is rejected the tag is "abc": typing "abcd" hides the error, and
     * deleting back to "abc" shows it again. While a countdown runs, the error stays visible
     * whatever is typed.
     */
    public final void refreshConfirmButton() {
        int tag = R.id.passwordInput;
        boolean isPassTextEqualsTag = passwordInput.getText().equals(errorView.getTag(tag));
        boolean isErrorViewVisible = isPassTextEqualsTag || (countdown != null && countdown.running);
        errorView.setVisibility(isErrorViewVisible ? View.VISIBLE : View.GONE);

        // Confirm is enabled only for non-empty text with no lockout running.
        confirmButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText())
                && !(countdown != null && countdown.running));
    }

    public final void startLockCountdown(long limitEnd) {
        // Remaining time in milliseconds. An end time 90000 ms ahead gives a 90-second countdown,
        // while a past end time, or 0 when none was saved, starts nothing.
        long remaining = limitEnd - System.currentTimeMillis();
        if (remaining > 0) {
            // Cancelling the previous timer keeps only one countdown ticking into applyLockState.
            if (countdown != null) {
                countdown.cancel();
            }
            countdown = new CountdownController(new CountdownController.CountdownListener() {
                @Override public final void onTick(long remainingMillis) {
                    applyLockState(remainingMillis, true);
                }
                @Override public final void onFinish() {
                    applyLockState(0, false);
                }
            });
            // The duration is set before start, so the timer runs only for what is left of the
            // lock.
            countdown.durationMillis = remaining;
            countdown.start();
        }
    }

    /**
     * remaining is used only for the lock message; the unlocked call passes 0.
     */
    public final void applyLockState(long remaining, boolean locked) {
        if (locked) {
            if (dialog != null) {
                // The forgot-password link is disabled for the length of a lockout.
                View forgetText = dialog.findViewById(R.id.forgetPwd);
                forgetText.setEnabled(false);
            }
            if (errorView != null) {
                // The lock message embeds the remaining time as formatted by
                // LogConfig.formatDuration and is rewritten on each tick.
                String limitDesc = ((ThemedActivity) activity).getStringSafe(R.string.xn_pwd_limit, LogConfig.formatDuration(remaining));
                errorView.setErrorText(limitDesc);
            }
        } else {
            if (dialog != null) {
                View forgetText = dialog.findViewById(R.id.forgetPwd);
                forgetText.setEnabled(true);
            }
            if (errorView != null) {
                // Overwriting the tag with "-1" drops the remembered rejected password, so its
                // error does not reappear once the lock ends.
                errorView.setTag(R.id.passwordInput, "-1");
                errorView.setErrorText("");
            }
        }
        refreshConfirmButton();
    }

    /**
     * activity is replaced on every call, so the listeners and callbacks use the latest one.
     */
    public final void show(PersonInfoActivity activity) {
        this.activity = activity;
        if (dialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_verify_pwd_popup);
            DialogParams params = builder.params;
            params.message = activity.getString(R.string.xn_modify_id_note);
            // The positive button gets a null listener here; ConfirmClickListener is attached to
            // the button itself further down.
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.setNegativeButton(activity.getString(R.string.xn_cancel), new VerifyDialogCancelListener(this));
            // Back presses and outside taps do not cancel this dialog.
            params.cancelable = false;
            dialog = builder.create();
            dialog.setOnShowListener(new VerifyDialogShowListener(this));
            dialog.setOnDismissListener(new VerifyDialogDismissListener(this));
            dialog.show();
            confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            confirmButton.setEnabled(false);
            passwordInput = dialog.findViewById(R.id.passwordInput);
            errorView = dialog.findViewById(R.id.pwdErrorView);
            passwordInput.setPwdLogoVisible(View.GONE);
            View forgetText = dialog.findViewById(R.id.forgetPwd);
            forgetText.setOnClickListener(new ForgetPwdClickListener(this));
            confirmButton.setOnClickListener(new ConfirmClickListener(this));
            passwordInput.editText.addTextChangedListener(new InputWatcher());
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
        // Runs on every show, so a lock end time saved by an earlier failure resumes its
        // countdown; the value is 0 when no lock was saved.
        long limitEnd = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_verify_pwd_limit", 0);
        startLockCountdown(limitEnd);
    }

    /**
     * Shows a loading dialog, encrypts the password, builds the request, then posts it when
     * online. Any exception closes the loading dialog and shows a network-unavailable toast.
     */
    public final void verifyPassword() {
        try {
            ((ThemedActivity) activity).showLoadingDialog(activity.getString(R.string.xn_loading));
            // The password is encrypted with an RSA public key before it goes into the request
            // map.
            String encryptPassword = RsaSignature.encryptWithPublicKey(passwordInput.getText());
            AccountApiCallback<BaseEncryptRes> callback = new AccountApiCallback<BaseEncryptRes>(activity, BaseEncryptRes.class) {
                // When onReady fires and the activity is still set, the whole verification reruns,
                // with a new verifyId.
                @Override
                public final void onReady() {
                    if (activity == null) {
                        return;
                    }
                    verifyPassword();
                }

                // On success, records result 1, closes the loading dialog and asks
                // inputController's presenter to update the username.
                @Override
                public final void onData(String headMessage, BaseEncryptRes data) {
                    if (activity == null) {
                        return;
                    }
                    PalmTracker.getInstance(activity).trackVerifyPasswordResult(1, "");
                    ((ThemedActivity) activity).dismissLoadingDialog();
                    if (inputController != null) {
                        inputController.activity.presenter.updateUsername();
                    }
                }

                @Override public final void showError(BaseData data, String msg) {
                    if (activity == null) {
                        return;
                    }
                    PalmTracker.getInstance(activity).trackVerifyPasswordResult(0, String.valueOf(data.code));
                    ((ThemedActivity) activity).dismissLoadingDialog();
                    int errorCode = data.code;
                    // Code 400003 marks the typed password as rejected. The tag is set to that
                    // text, so refreshConfirmButton keeps the error visible until the text
                    // changes.
                    if (errorCode == 400003) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setErrorText(activity.getString(R.string.xn_pwd_error));
                        errorView.setTag(R.id.passwordInput, passwordInput.getText());
                    } else if (errorCode == 400411) {
                        if (data.errorExtend != null) {
                            PrefsEditor editor = Prefs.get(activity);
                            long endTime = data.errorExtend.getEndTime();
                            editor.beginEdit();
                            editor.editor.putLong("key_verify_pwd_limit", endTime);
                            editor.applyEdit();
                            startLockCountdown(data.errorExtend.getEndTime());
                        }
                    } else {
                        // Any other code falls back to the base class's error display.
                        super.showError(data, msg);
                    }
                    // After any error, the dialog held by inputController is shown again with
                    // focus in its password field, because ConfirmClickListener dismissed it
                    // before the request.
                    inputController.dialog.show(inputController.activity);
                    inputController.dialog.passwordInput.getEdit().requestFocus();
                }
            };
            Map map = new HashMap();
            map.put("password", encryptPassword);
            // The current time in milliseconds serves as verifyId. It is sent in the body and also
            // set as the cipher's label, tying this request to its key.
            final String verifyId = String.valueOf(System.currentTimeMillis());
            map.put("verifyId", verifyId);
            AesCipher cipher = AccountStore.Holder.INSTANCE.getOrCreateCipher();
            cipher.label = verifyId;
            // The callback holds the cipher used to build this request.
            callback.cryptoKey = cipher;
            Object paramMap = CommReq.generateReq(activity, cipher, map);
            NetworkDialogHelper helper = NetworkDialogHelper.InstanceHolder.INSTANCE;
            if (NetworkDialogHelper.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(
                        activity,
                        AppUtils.buildAccountUrl("/sdk/password/verify-crypt"),
                        paramMap,
                        callback
                );
            } else {
                // Offline, the loading dialog is closed and a no-network dialog is shown, and
                // nothing is sent.
                if (activity instanceof ThemedActivity) {
                    ((ThemedActivity) activity).dismissLoadingDialog();
                }
                if (activity instanceof Activity) {
                    helper.showNoNetworkDialog(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity != null) {
                ((ThemedActivity) activity).dismissLoadingDialog();
                ((ThemedActivity) activity).showToast(activity.getString(R.string.xn_net_unavailable));
            }
        }
    }
}
