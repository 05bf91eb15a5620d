/*
 * Click handler that forwards every tap to the login activity's cancelAuthAndExit with the flag
 * set to true.
 */
package app.login.listeners;

import android.view.View;

import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class ShowLoginDialogListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View v) {
        activity.cancelAuthAndExit(true);
    }

    public ShowLoginDialogListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
