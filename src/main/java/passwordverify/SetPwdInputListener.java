/*
 * Focus-change callback for a password input. It holds a SetPwdActivity and adds no methods of its
 * own.
 */
package passwordverify;

import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

public final class SetPwdInputListener implements PasswordInput.FocusChangeCallback {
    public final SetPwdActivity activity;

    public SetPwdInputListener(SetPwdActivity activity) {
        this.activity = activity;
    }
}
