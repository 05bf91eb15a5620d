/*
 * Keeps the login activity for a focus callback on the account input; the shown code only stores
 * that reference.
 */
package app.login.listeners;

import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class AccountInputListener implements AccountInput.FocusListener {
    public final LoginActivity activity;

    public AccountInputListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
