/*
 * Handles a tap on the user agreement link. After logging the tap, a configured agreement page
 * opens in a web view with its URL passed through the brand rewrite; otherwise the presenter
 * fetches the document of type usage.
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

public final class UserAgreementClickListener implements LinkClickableSpan.LinkClickListener {
    public final LoginActivity activity;

    @Override
    public final void onLinkClick() {
        LoginActivity act = activity;
        PalmTracker.getInstance(act).sendEvent(null, "user_agreement_cl");
        String url = BleUtils.getAgreementUrl(act);
        // Null and empty URLs both fall through to the fetch.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.openUrl(act, R.string.xn_user_agreement,
                    SeltaLioBrand.replaceLegalAgreementUrl(url));
        } else {
            act.presenter.fetchPolicy("usage");
        }
    }

    public UserAgreementClickListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
