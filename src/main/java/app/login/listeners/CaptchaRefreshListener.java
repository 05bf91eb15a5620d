/*
 * Handles a tap on the captcha image: it may log the tap, then fetches a new captcha unless the
 * presenter reports a limit.
 */
package app.login.listeners;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.seltalio.PalmTracker;

public final class CaptchaRefreshListener implements CaptchaCodeInput.CaptchaClickListener {
    public final LoginActivity activity;

    @Override
    public final void onCaptchaClick() {
        LoginActivity act = activity;
        // The tap is logged only while the presenter is in code mode.
        if (act.presenter.codeMode) {
            PalmTracker.getInstance(act).sendEvent(null, "pic_verify_cl");
        }
        if (!act.presenter.isCaptchaLimited()) {
            // The loading dialog is shown before the request so it is visible while the captcha
            // loads; when the presenter reports a limit, neither happens.
            act.showLoadingDialog(act.getString(R.string.xn_loading));
            act.presenter.requestCaptcha(null);
        }
    }

    public CaptchaRefreshListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
