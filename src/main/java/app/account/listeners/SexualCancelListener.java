/*
 * Logs a cancel tap on the sex-edit dialog as button "cancel" under modify_sexual_cl, taking its
 * context from the edit state's activity.
 */
package app.account.listeners;

import android.content.DialogInterface;

import app.account.ui.SexEditState;
import app.device.AppHelpers;
import app.seltalio.PalmTracker;

public final class SexualCancelListener implements DialogInterface.OnClickListener {

    public final SexEditState holder;

    public SexualCancelListener(SexEditState holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelpers.sendEventBundle(PalmTracker.getInstance(holder.activity), "button", "cancel", "modify_sexual_cl");
    }
}
