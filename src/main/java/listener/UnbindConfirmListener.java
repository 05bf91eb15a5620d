/*
 * Dialog button handler that asks the presenter to unlink the platform chosen when the handler was
 * made.
 */
package listener;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;

/** Confirming the unbind dialog unlinks the chosen platform. */
public final class UnbindConfirmListener implements DialogInterface.OnClickListener {
    public final TripartiteListActivity activity;
    public final int thirdType;

    public UnbindConfirmListener(TripartiteListActivity activity, int thirdType) {
        this.activity = activity;
        // Kept from construction, so the tap always unlinks the platform the dialog was built for.
        this.thirdType = thirdType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any button of the dialog that uses this handler leads here, since which is not checked.
        activity.presenter.unbindThirdParty(thirdType);
    }
}
