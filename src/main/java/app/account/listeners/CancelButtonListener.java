/*
 * Logs a cancel tap on the birthday-edit dialog as button "cancel" under modify_birthday_cl,
 * holding its context only weakly.
 */
package app.account.listeners;

import android.content.Context;
import android.content.DialogInterface;

import app.device.AppHelpers;
import app.seltalio.PalmTracker;

import java.lang.ref.WeakReference;

public final class CancelButtonListener implements DialogInterface.OnClickListener {

    public final WeakReference<? extends Context> reference;

    public CancelButtonListener(WeakReference<? extends Context> reference) {
        this.reference = reference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the context has been collected, the tap is not logged.
        if (reference.get() != null)
            AppHelpers.sendEventBundle(PalmTracker.getInstance(reference.get()), "button", "cancel", "modify_birthday_cl");
    }
}
