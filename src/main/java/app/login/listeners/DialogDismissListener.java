/*
 * Dialog button listener whose click does nothing, so pressing that button runs no login logic
 * from this class.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    public DialogDismissListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
