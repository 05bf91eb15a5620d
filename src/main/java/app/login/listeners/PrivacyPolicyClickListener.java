/*
 * Handles a tap on the privacy policy link. It logs the tap, then opens the configured policy page
 * in a web view, or asks the presenter to fetch the policy when no page is configured.
 */
package app.login.listeners;

import android.text.TextUtils;

import app.ble.util.BleUtils;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import app.device.SeltaLioBrand;
import app.seltalio.PalmTracker;
import app.account.widget.LinkClickableSpan;

public final class PrivacyPolicyClickListener implements LinkClickableSpan.LinkClickListener {
    public final LoginActivity activity;

    @Override
    public final void onLinkClick() {
        LoginActivity act = activity;
        PalmTracker.getInstance(act).sendEvent(null, "privacy_policy_cl");
        String url = BleUtils.getPrivacyUrl(act);
        // TextUtils.isEmpty treats null and empty alike, so either one sends the request down the
        // fetch path with type Policy.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.openUrl(act, R.string.xn_privacy_policy,
                    SeltaLioBrand.replaceLegalAgreementUrl(url));
        } else {
            act.presenter.fetchPolicy("Policy");
        }
    }

    public PrivacyPolicyClickListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
