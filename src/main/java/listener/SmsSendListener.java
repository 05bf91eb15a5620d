/*
 * Forwards the get-code tap of the bind-email screen to the presenter, and the end of the
 * countdown to the activity.
 */
package listener;

import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;

/** Get-code of the bind-email screen sends the code to the new email. */
public final class SmsSendListener implements SmsCodeInput.SmsCodeListener {
    public final BindingEmailActivity activity;

    public SmsSendListener(BindingEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetCodeClicked() {
        // The presenter asks for the code.
        activity.presenter.requestVerificationCode();
    }

    @Override
    public final void onCountdownFinished() {
        // When the countdown ends, the activity's static helper refreshes whether get-code is
        // enabled.
        BindingEmailActivity.refreshGetCodeEnable(activity);
    }
}
