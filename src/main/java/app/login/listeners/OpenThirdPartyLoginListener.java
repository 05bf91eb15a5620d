/*
 * Handles the open choice in the third-party login dialog. It logs the account with button=open
 * under login_by_tp_button_cl, then asks the presenter to apply a token for the stored login type.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.seltalio.PalmTracker;

public final class OpenThirdPartyLoginListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;
    public final String account;
    public final int loginType;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        PalmTracker tracker = PalmTracker.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("button", "open");
        bundle.putString("account", account);
        tracker.sendEvent(bundle, "login_by_tp_button_cl");
        // loginType is fixed when the listener is built and passed unchanged to the presenter.
        activity.presenter.applyToken(loginType);
    }

    public OpenThirdPartyLoginListener(LoginActivity activity, String account, int loginType) {
        this.activity = activity;
        this.account = account;
        this.loginType = loginType;
    }
}
