/*
 * Logs a cancel tap on the name-edit dialog as a tracking event with button "cancel" under
 * modify_name_cl, using the person-info activity as its context.
 */
package app.account.listeners;

import android.content.Context;
import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class NameCancelListener implements DialogInterface.OnClickListener {

    public final Context context;

    public NameCancelListener(PersonInfoActivity activity) {
        this.context = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelpers.sendEventBundle(PalmTracker.getInstance(context), "button", "cancel", "modify_name_cl");
    }
}
