/*
 * Handles a tap on the captcha image of the phone verification screen: it shows the loading
 * dialog, then asks the presenter for a new captcha. This listener does not close the dialog
 * itself.
 */
package verify;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

public final class VerifyPhoneCaptchaListener implements CaptchaCodeInput.CaptchaClickListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneCaptchaListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput.CaptchaClickListener
    public final void onCaptchaClick() {
        this.activity.showLoadingDialog(this.activity.getString(R.string.xn_loading));
        this.activity.presenter.requestCaptcha();
    }
}
