/*
 * Handles a tap on the privacy-policy link in PrivacyUpdateDialog. After a two-second guard shared
 * with the dialog, it sends a tracker event with link "policy" and opens the locally stored
 * privacy URL. When no URL is stored, the dialog fetches one from the server instead.
 */
package app.privacy;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;

import app.account.widget.LinkClickableSpan;
import app.device.SeltaLioBrand;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import app.ble.util.BleUtils;

public final class PrivacyPolicyClickListener implements LinkClickableSpan.LinkClickListener {

    public final Context context;

    public final PrivacyUpdateDialog dialog;

    public PrivacyPolicyClickListener(PrivacyUpdateDialog dialog, ThemedActivity context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onLinkClick() {

        // Ignore repeated clicks within two seconds
        if (SystemClock.elapsedRealtime() < dialog.lastClickTime + 2000) {
            return;
        }

        // lastClickTime lives on the dialog, so this guard also blocks the user-agreement link.
        // After a tap at 10000 ms, any link tap before 12000 ms is ignored.
        dialog.lastClickTime = SystemClock.elapsedRealtime();

        Context context = this.context;

        PalmTracker tracker = PalmTracker.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("link", "policy");
        tracker.sendEvent(bundle, "agreement_up_ln_cl");
        String privacyUrl = BleUtils.getPrivacyUrl(context);

        if (TextUtils.isEmpty(privacyUrl)) {
            // Any type other than "usage" makes fetchPolicy's callback open the privacy-policy URL
            // and title.
            dialog.fetchPolicy("Policy");
        } else {

            privacyUrl = SeltaLioBrand.replaceLegalAgreementUrl(privacyUrl);

            WebViewActivity.openUrl(context, R.string.xn_privacy_policy, privacyUrl);
        }
    }
}
