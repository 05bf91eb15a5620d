/*
 * Handles the get-code and countdown events of the email verification screen. For a logged-in
 * user, a tap first checks that the entered address equals the stored account email, and shows a
 * not-exist error on mismatch. Otherwise it logs a tracking event and requests the email code from
 * the presenter.
 */
package verify;

import android.text.TextUtils;

import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

import app.account.AccountStore;

import app.seltalio.PalmTracker;

public final class VerifyEmailSmsListener implements SmsCodeInput.SmsCodeListener {
    public final VerifyEmailActivity activity;

    public VerifyEmailSmsListener(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onCountdownFinished() {
        VerifyEmailActivity.updateGetCodeButton(this.activity);
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onGetCodeClicked() {
        VerifyEmailActivity activity = this.activity;
        // A logged-in user may only verify the e-mail of the current account
        if (activity.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false)) {
            AccountStore accountStore = AccountStore.Holder.INSTANCE;
            AccountRes accountRes = accountStore.getAccountInfo(activity);
            // With no stored account info the check is skipped; TextUtils.equals treats two nulls
            // as equal.
            if (accountRes != null && !TextUtils.equals(activity.getEmail(), accountRes.email)) {
                VerifyEmailActivity.showNotExistError(activity);
                return;
            }
        }
        PalmTracker.getInstance(activity).sendEvent(null, "reset_by_email_verify_next_cl");
        activity.presenter.requestEmailCode();
    }
}
