/*
 * Keeps the login activity as the focus callback for the SMS code input; the shown code only
 * stores that reference.
 */
package app.login.listeners;

import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class SmsCodeClearListener implements SmsCodeInput.EditFocusCallback {
    public final LoginActivity activity;

    public SmsCodeClearListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
