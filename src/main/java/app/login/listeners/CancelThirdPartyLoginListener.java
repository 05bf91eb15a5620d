/*
 * Records that the user declined third-party login in the confirmation dialog. It sends the
 * account with button=cancel under the same event name the open path uses, and starts no login.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.seltalio.PalmTracker;

public final class CancelThirdPartyLoginListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final String account;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PalmTracker tracker = PalmTracker.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("button", "cancel");
        bundle.putString("account", account);
        // Only tracking happens here, so this choice leaves the presenter untouched.
        tracker.sendEvent(bundle, "login_by_tp_button_cl");
    }

    public CancelThirdPartyLoginListener(LoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }
}
