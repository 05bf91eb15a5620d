package listener;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;

/** A tap on the captcha image of the bind-email screen fetches a new one. */
public final class CaptchaRefreshListener implements CaptchaCodeInput.CaptchaClickListener {
    public final BindingEmailActivity activity;

    public CaptchaRefreshListener(BindingEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCaptchaClick() {
        activity.showLoadingDialog(activity.getString(R.string.xn_loading));
        activity.presenter.checkLimit();
    }
}
