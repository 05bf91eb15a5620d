/*
 * Reacts to the code-input widget on the account verification screen. When the countdown ends it
 * lets the activity refresh its get-code state. When get-code is tapped and the entered account
 * matches, it starts the Play services SMS Retriever for input type 3 and asks the presenter for a
 * verification code.
 */
package verify;

import com.caltenex.health.HalfHourDataHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import kotlinx.coroutines.SmsRetrieverFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class VerifyAccountSmsListener implements SmsCodeInput.SmsCodeListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountSmsListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onCountdownFinished() {
        VerifyAccountActivity.updateGetCodeState(this.activity);
    }

    @Override // com.transsion.xuanniao.account.comm.widget.SmsCodeInput.SmsCodeListener
    public final void onGetCodeClicked() {
        // No code is requested and no retriever started when checkAccountMatch fails.
        if (VerifyAccountActivity.checkAccountMatch(this.activity)) {
            // Only for input type 3, a task is built and given success and failure listeners.
            // requestVerificationCode runs right after and does not wait on that task.
            if (this.activity.accountInput.getType() == 3) {
                // startSmsRetriever begins listening for an incoming SMS; its outcome reaches the
                // listeners added below, the success one on the main thread.
                Task task = SmsRetriever.getClient(this.activity).startSmsRetriever();
                HalfHourDataHelper successListener = new HalfHourDataHelper();
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                task.addOnFailureListener(new SmsRetrieverFailureListener(0, 0));
            }
            this.activity.presenter.requestVerificationCode();
        }
    }
}
