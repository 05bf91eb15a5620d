package listener;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;

/** A tap on the captcha image of the bind-phone screen fetches a new one. */
public final class BindCaptchaListener implements CaptchaCodeInput.CaptchaClickListener {
    public final BindingPhoneActivity activity;

    public BindCaptchaListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCaptchaClick() {
        activity.showLoadingDialog(activity.getString(R.string.xn_loading));
        activity.presenter.requestCaptcha();
    }
}
