/*
 * Logs the Cancel tap on the photo-permission-denied prompt with the portrait helper's activity as
 * context; PhotoSettingsListener logs the same event name with button Settings.
 */
package app.account.listeners;

import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;
import com.transsion.xuanniao.account.center.view.PortraitHelper;

public final class PhotoDenyCancelListener implements DialogInterface.OnClickListener {
    public final PortraitHelper owner;

    public PhotoDenyCancelListener(PortraitHelper portraitHelper) {
        this.owner = portraitHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button value is "Cancel" with a capital, unlike the other cancel events.
        AppHelpers.sendEventBundle(PalmTracker.getInstance(owner.activity), "button", "Cancel", "uc_photo_deny_pop_cl");
    }
}
