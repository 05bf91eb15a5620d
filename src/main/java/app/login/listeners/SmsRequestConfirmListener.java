/*
 * Continue button of the SMS reminder dialog. It repeats the direct path of the get-code click: it
 * starts the SMS Retriever for type-3 input, then asks the presenter for the SMS.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.login.view.LoginActivity;
import kotlinx.coroutines.SmsRetrieverFailureListener;
import com.caltenex.health.HalfHourDataHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class SmsRequestConfirmListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginActivity act = activity;
        // The type is read at click time, not when the dialog was opened.
        if (act.accountInput.getType() == 3) {
            Task task = SmsRetriever.getClient(act).startSmsRetriever();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HalfHourDataHelper(0));
            task.addOnFailureListener(new SmsRetrieverFailureListener(1, 0));
        }
        // The request runs for every input type; only the retriever depends on the type.
        act.presenter.requestSms();
    }

    public SmsRequestConfirmListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
