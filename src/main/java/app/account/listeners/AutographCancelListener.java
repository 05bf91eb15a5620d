/*
 * Logs a cancel tap on the autograph-edit dialog as a tracking event with button "cancel" under
 * modify_autograph_cl; it changes no data.
 */
package app.account.listeners;

import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class AutographCancelListener implements DialogInterface.OnClickListener {

    /**
     * Typed as ThemedActivity while the constructor takes a PersonInfoActivity; it is used only as
     * the tracker's context.
     */
    public final ThemedActivity activity;

    public AutographCancelListener(PersonInfoActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelpers.sendEventBundle(PalmTracker.getInstance(activity), "button", "cancel", "modify_autograph_cl");
    }
}
