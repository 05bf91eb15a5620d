/*
 * Drives the get-code button of the SMS input. When the countdown ends, the activity re-checks the
 * button. On a click, after the agreement check, it either requests the SMS at once or first shows
 * a reminder, chosen from the input type, phone-only mode, country code and a count kept in
 * AccountPrefs.
 */
package app.login.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import dialog.DialogParams;
import kotlinx.coroutines.SmsRetrieverFailureListener;
import com.caltenex.health.HalfHourDataHelper;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class SmsCodeInputListener implements SmsCodeInput.SmsCodeListener {
    public final LoginActivity activity;

    @Override
    public final void onCountdownFinished() {
        LoginActivity act = activity;
        act.updateGetCodeEnable();
    }

    @Override
    public final void onGetCodeClicked() {
        LoginActivity act = activity;
        // Nothing is sent while the agreement is unticked.
        if (!LoginActivity.isAgreementChecked(act)) return;
        boolean isPhone = (act.accountInput.getType() == 3);
        // A missing count reads as 1; this listener only reads the count and never writes it.
        int reqCount = act.getApplicationContext()
                .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                .getInt("sms_req_count", 1);
        // 不满足提醒条件时直接请求短信，否则先弹出提醒框
        if (!isPhone || act.isPhoneOnly() ||
                !(TextUtils.equals("7", act.presenter.countryCode) && reqCount == 1 ||
                        reqCount % 4 == 0)) {
            if (isPhone) {
                // The retriever is started before the request so it is already listening when the
                // message arrives.
                Task task = SmsRetriever.getClient(act).startSmsRetriever();
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HalfHourDataHelper(0));
                task.addOnFailureListener(new SmsRetrieverFailureListener(1, 0));
            }
            act.presenter.requestSms();
        } else {
            // Because && binds tighter than ||, the reminder needs type 3, no phone-only mode, and
            // either count 1 with country code 7 or a count divisible by 4. Count 8 shows it in
            // any country, while count 1 or 5 outside code 7 does not.
            PromptDialog.Builder builder = new PromptDialog.Builder(act, R.style.dialog_soft_input);
            String message = act.getString(R.string.xn_sms_req_reminder_msg);
            DialogParams params = builder.params;
            params.message = message;
            params.positiveButtonText = params.context.getText(R.string.xn_sms_req_reminder_continue);
            params.positiveButtonListener = new SmsRequestConfirmListener(act);
            params.negativeButtonText = params.context.getText(R.string.xn_sms_req_reminder_cancel);
            params.negativeButtonListener = new NoOpDialogClickListener();
            builder.show();
        }
    }

    public SmsCodeInputListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
