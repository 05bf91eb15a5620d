/*
 * Closes the dialog and opens the bind-phone screen for the presenter's account, expecting the
 * result under request 1001.
 */
package listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;

/** Binds a phone number first; the result comes back under request 1001. */
public final class PhoneBindListener implements View.OnClickListener {
    public final TripartiteListActivity activity;
    public final Dialog dialog;

    public PhoneBindListener(TripartiteListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first, so the dialog does not stay over the new screen.
        dialog.dismiss();
        Intent intent = new Intent(activity, BindingPhoneActivity.class);
        // The presenter's account id travels as the extra accountId.
        intent.putExtra("accountId", activity.presenter.accountId);
        // 1001 tells this result apart from the email binding's 1002 when results come back to the
        // activity.
        activity.startActivityForResult(intent, 1001);
    }
}
