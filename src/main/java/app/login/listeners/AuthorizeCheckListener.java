/*
 * Reports consent to the analytics tracker when the agreement box is ticked, and mirrors the box's
 * state onto the second agreement box. On a tick it gathers the extended policy versions from the
 * package-named preferences and the base privacy and agreement versions from AccountPrefs. It adds
 * a timestamp and the first locale's language, then sends everything as one authorize_cl event;
 * unticking sends nothing.
 */
package app.login.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.seltalio.PalmTracker;

public final class AuthorizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LoginActivity act = activity;
        if (isChecked) {
            PalmTracker.getInstance(act);
            SharedPreferences prefs = act.getSharedPreferences(act.getPackageName(), Context.MODE_PRIVATE);
            // Extended versions default to an empty string when never stored, so the event still
            // carries all three keys.
            String extPrivacyVersion = prefs.getString("ext_privacy_policy_version", "");
            String extAgreementVersion = prefs.getString("ext_user_agreement_version", "");
            String extDeveloperVersion = prefs.getString("ext_developer_policy_version", "");
            Context appContext = act.getApplicationContext();
            SharedPreferences accountPrefs = appContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
            PalmTracker tracker = PalmTracker.getInstance(act);
            // Stored versions win; the bundled string resources are used only when AccountPrefs
            // has no saved value.
            String privacyVersion = accountPrefs.getString("privacy_version",
                    appContext.getString(R.string.xn_privacy_version));
            String agreementVersion = accountPrefs.getString("user_agreement_version",
                    appContext.getString(R.string.xn_user_agreement_version));
            Context trackerContext = tracker.context;
            Resources resources = trackerContext.getResources();
            Bundle bundle = new Bundle();
            bundle.putString("pv", privacyVersion);
            bundle.putString("uav", agreementVersion);
            bundle.putString("ext_pv", extPrivacyVersion);
            bundle.putString("ext_uav", extAgreementVersion);
            bundle.putString("ext_dpv", extDeveloperVersion);
            bundle.putLong("dt", System.currentTimeMillis());
            // The language key is added only when the tracker's context returns resources, so an
            // event can lack lang.
            if (resources != null) {
                bundle.putString("lang",
                        trackerContext.getResources().getConfiguration().getLocales().get(0).getLanguage());
            }
            tracker.sendEvent(bundle, "authorize_cl");
        }
        // Runs for both ticking and unticking, and is skipped while the activity's second box is
        // null.
        CompoundButton check2 = act.agreementCheck2;
        if (check2 != null) {
            check2.setChecked(isChecked);
        }
    }

    public AuthorizeCheckListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
