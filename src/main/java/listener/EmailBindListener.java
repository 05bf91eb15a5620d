/*
 * Closes the dialog and opens the bind-email screen for the presenter's account, expecting the
 * result under request 1002.
 */
package listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;

/** Binds an email first; the result comes back under request 1002. */
public final class EmailBindListener implements View.OnClickListener {
    public final TripartiteListActivity activity;
    public final Dialog dialog;

    public EmailBindListener(TripartiteListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first, so the dialog does not stay over the new screen.
        dialog.dismiss();
        Intent intent = new Intent(activity, BindingEmailActivity.class);
        // The presenter's account id travels as the extra accountId.
        intent.putExtra("accountId", activity.presenter.accountId);
        // 1002 tells this result apart from the phone binding's 1001 when results come back to the
        // activity.
        activity.startActivityForResult(intent, 1002);
    }
}
