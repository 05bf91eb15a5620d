package verify;

import com.transsion.devices.evrevan.TaskFailureListener;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import listeners.SuccessListener;

import requests.TaskBuilder;

import com.google.android.gms.tasks.Task;
import tasks.TaskExecutors;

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
        // Nothing is built or sent unless checkAccountMatch passes.
        if (VerifyAccountActivity.checkAccountMatch(this.activity)) {
            // Only for input type 3, a task is built and given success and failure listeners.
            // requestVerificationCode runs right after and does not wait on that task.
            if (this.activity.accountInput.getType() == 3) {
                Task task = new TaskBuilder(this.activity).build();
                SuccessListener successListener = new SuccessListener(null);
                task.addSuccessListener(TaskExecutors.DEFAULT, successListener);
                task.addFailureListener(new TaskFailureListener(0));
            }
            this.activity.presenter.requestVerificationCode();
        }
    }
}
