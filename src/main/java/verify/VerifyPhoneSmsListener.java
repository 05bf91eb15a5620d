/*
 * Handles the get-code and countdown events of the phone verification screen. For a logged-in
 * user, the entered number, prefixed by the presenter's country code and a dash, must equal the
 * stored account phone, or a not-exist error is shown. Otherwise it logs a tracking event and
 * starts the Play services SMS Retriever with success and failure listeners. It then requests the
 * SMS code without waiting for the retriever task.
 */
package verify;

import android.text.TextUtils;

import com.caltenex.health.HalfHourDataHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.account.AccountStore;

import kotlinx.coroutines.SmsRetrieverFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.seltalio.PalmTracker;

public final class VerifyPhoneSmsListener implements SmsCodeInput.SmsCodeListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneSmsListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onCountdownFinished() {
        VerifyPhoneActivity.updateGetCodeButton(this.activity);
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onGetCodeClicked() {
        VerifyPhoneActivity activity = this.activity;
        // A logged-in user may only verify the phone number of the current account
        if (activity.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false)) {
            AccountRes accountRes = AccountStore.Holder.INSTANCE.getAccountInfo(activity);
            // The stored phone is compared in code-dash-number form, e.g. code 234 and phone
            // 8012345678 must equal "234-8012345678" exactly.
            if (accountRes != null && !TextUtils.equals(activity.presenter.getCountryCode() + "-" + activity.getPhone(), accountRes.phone)) {
                VerifyPhoneActivity.showNotExistError(activity);
                return;
            }
        }
        PalmTracker.getInstance(activity).sendEvent(null, "reset_by_phone_verify_next_cl");
        // Unlike the account screen, the retriever starts here for every request that passes the
        // check, whatever the input type.
        Task task = SmsRetriever.getClient(activity).startSmsRetriever();
        HalfHourDataHelper successListener = new HalfHourDataHelper(0);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
        task.addOnFailureListener(new SmsRetrieverFailureListener(3, 0));
        activity.presenter.requestSmsCode();
    }
}
