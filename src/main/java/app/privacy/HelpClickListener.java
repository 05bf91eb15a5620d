/*
 * Handles a tap on the help link in the privacy-update text by sending a tracker event tagged with
 * link "help" and then opening PrivacyCenterActivity.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;

import app.account.widget.LinkClickableSpan;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

public final class HelpClickListener implements LinkClickableSpan.LinkClickListener {

    public final Context context;

    /**
     * It takes a ThemedActivity, so startActivity runs from an activity context and needs no
     * new-task flag.
     */
    public HelpClickListener(ThemedActivity context) { this.context = context; }

    @Override
    public final void onLinkClick() {

        Context context = this.context;

        PalmTracker tracker = PalmTracker.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("link", "help");
        tracker.sendEvent(bundle, "agreement_up_ln_cl");

        Intent intent = new Intent(context, PrivacyCenterActivity.class);
        context.startActivity(intent);
    }
}
