/*
 * Handles a tap on the user-agreement link in PrivacyUpdateDialog, mirroring the privacy-policy
 * handler. It applies a two-second guard on the dialog's shared click time, sends a tracker event
 * with link "agree", and opens the stored agreement URL, or asks the server when none is stored.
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

public final class UserAgreementClickListener implements LinkClickableSpan.LinkClickListener {

    public final Context context;

    public final PrivacyUpdateDialog dialog;

    public UserAgreementClickListener(PrivacyUpdateDialog dialog, ThemedActivity context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onLinkClick() {
        // Ignore repeated clicks within two seconds
        if (SystemClock.elapsedRealtime() < dialog.lastClickTime + 2000) {
            return;
        }

        // The test is strictly less-than, so a tap exactly 2000 ms after the last one is accepted.
        // lastClickTime starts at 0, so the first tap passes.
        dialog.lastClickTime = SystemClock.elapsedRealtime();

        Context context = this.context;
        PalmTracker tracker = PalmTracker.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("link", "agree");
        tracker.sendEvent(bundle, "agreement_up_ln_cl");
        String agreementUrl = BleUtils.getAgreementUrl(context);
        if (TextUtils.isEmpty(agreementUrl)) {
            // "usage" is the value fetchPolicy's callback checks to open the agreement URL under
            // the agreement title.
            dialog.fetchPolicy("usage");
        } else {
            agreementUrl = SeltaLioBrand.replaceLegalAgreementUrl(agreementUrl);
            WebViewActivity.openUrl(context, R.string.xn_user_agreement, agreementUrl);
        }
    }
}
