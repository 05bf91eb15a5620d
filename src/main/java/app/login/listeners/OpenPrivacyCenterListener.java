/*
 * Opens the privacy center screen when its view is tapped.
 */
package app.login.listeners;

import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class OpenPrivacyCenterListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View v) {
        LoginActivity act = activity;
        Intent intent = new Intent(act, PrivacyCenterActivity.class);
        act.presenter.isFeatureEnabled();
        // is_oobe is fixed to false for every launch from this listener.
        intent.putExtra("is_oobe", false);
        // Started without a request code, so no result returns to the login activity.
        act.startActivity(intent);
    }

    public OpenPrivacyCenterListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
