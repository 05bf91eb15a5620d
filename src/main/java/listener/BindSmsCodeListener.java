/*
 * Forwards the get-code tap of the bind-phone screen to the presenter, and the end of the
 * countdown to the activity.
 */
package listener;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;

/** Get-code of the bind-phone screen sends the code to the new number. */
public final class BindSmsCodeListener implements SmsCodeInput.SmsCodeListener {
    public final BindingPhoneActivity activity;

    public BindSmsCodeListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetCodeClicked() {
        // The presenter asks for the code.
        activity.presenter.requestVerificationCode();
    }

    @Override
    public final void onCountdownFinished() {
        // When the countdown ends, the activity's static helper refreshes the get-code state.
        BindingPhoneActivity.updateGetCodeState(activity);
    }
}
