/*
 * Handles a tap on the privacy-policy link: after the shared one-second debounce it sends a
 * tracking event and opens the privacy URL stored on the device, or asks the server for it through
 * PolicyDialog when none is stored.
 */
package account.ui;

import app.device.SeltaLioBrand;

import android.text.TextUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;

import app.account.widget.LinkClickableSpan;
import app.ble.util.BleUtils;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

public final class PrivacyPolicyClick implements LinkClickableSpan.LinkClickListener {

    public final PolicyDialog factory;

    public PrivacyPolicyClick(PolicyDialog c) {
        factory = c;
    }

    @Override
    public final void onLinkClick() {
        // ignore repeated clicks within one second
        long delta = Math.abs(System.currentTimeMillis() - factory.lastClickTime);
        // The timestamp is refreshed even for ignored clicks, so rapid taps keep extending the
        // quiet period; Math.abs also lets a clock that moved backwards count as a recent click.
        factory.lastClickTime = System.currentTimeMillis();
        if (delta < 1000) {
            return;
        }
        ThemedActivity activity = factory.activity;
        PalmTracker.getInstance(activity).sendEvent(null, "privacy_policy_cl");
        String url = BleUtils.getPrivacyUrl(activity);
        // A stored URL is rewritten by SeltaLioBrand before opening.
        if(!TextUtils.isEmpty(url)){
            WebViewActivity.openUrl(activity, R.string.xn_privacy_policy, SeltaLioBrand.replaceLegalAgreementUrl(url));
        }else{
            factory.requestPolicy("Policy");
        }
    }
}
