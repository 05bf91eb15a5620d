/*
 * Handles a tap on the user-agreement link: after the one-second debounce shared with the privacy
 * link it sends a tracking event and opens the stored agreement URL, or requests it from the
 * server when none is stored.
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

public final class UserAgreementClick implements LinkClickableSpan.LinkClickListener {

    public final PolicyDialog page;

    public UserAgreementClick(PolicyDialog c) {
        this.page = c;
    }

    @Override
    public final void onLinkClick() {
        // ignore repeated clicks within one second
        long delta = Math.abs(System.currentTimeMillis() - page.lastClickTime);
        // Written before the check, so a tap 600 ms after another is dropped and also restarts the
        // one-second window.
        page.lastClickTime = System.currentTimeMillis();
        if (delta < 1000) {
            return;
        }
        ThemedActivity activity = page.activity;
        PalmTracker.getInstance(activity).sendEvent(null, "user_agreement_cl");
        String url = BleUtils.getAgreementUrl(activity);
        if(!TextUtils.isEmpty(url)){
            WebViewActivity.openUrl(activity, R.string.xn_user_agreement, SeltaLioBrand.replaceLegalAgreementUrl(url));
        }else{
            // "usage" is the one type that makes the request's callback pick the usage URL and the
            // agreement title.
            page.requestPolicy("usage");
        }
    }
}
