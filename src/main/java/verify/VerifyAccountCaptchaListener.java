/*
 * Forwards a tap on the captcha image of the account verification screen to the presenter, which
 * requests a new captcha. Unlike the email and phone listeners, it opens no loading dialog first.
 */
package verify;

import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class VerifyAccountCaptchaListener implements CaptchaCodeInput.CaptchaClickListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountCaptchaListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput.CaptchaClickListener
    public final void onCaptchaClick() {
        this.activity.presenter.requestCaptcha();
    }
}
