package verify;

import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;

/** Focus callback of the sign-in screen's SMS code field; it names that screen. */
public final class SmsEditFocusCallback implements SmsCodeInput.EditFocusCallback {

    public final LoginActivity owner;

    public SmsEditFocusCallback(LoginActivity owner) {
        this.owner = owner;
    }
}
