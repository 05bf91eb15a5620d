/*
 * Reacts to a tap on the country-code part of the account input. It logs the current code, opens
 * the country picker for a result, and then logs that the picker was shown.
 */
package app.login.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.seltalio.PalmTracker;

public final class ModifyCountryListener implements AccountInput.InputListener {
    public final LoginActivity activity;

    @Override
    public final void onCcClick() {
        LoginActivity act = activity;
        PalmTracker tracker = PalmTracker.getInstance(act);
        String countryCode = act.presenter.getCountryCode();
        Bundle bundle = new Bundle();
        bundle.putString("country", countryCode);
        tracker.sendEvent(bundle, "modify_mcc_cl");

        Intent intent = new Intent(act, CountrySelectActivity.class);
        intent.putExtra("countryCode", act.presenter.getCountryCode());
        intent.putExtra("countryName", act.presenter.countryName);
        // Started for a result under countryRequestCode, so the reply comes back to the login
        // activity tagged with that code.
        act.startActivityForResult(intent, act.countryRequestCode);
        // modify_mcc_show is sent right after the launch request, not when the picker finishes.
        PalmTracker.getInstance(act).sendEvent(null, "modify_mcc_show");
    }

    public ModifyCountryListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
