/*
 * Records the cancel button of the nickname dialog as a tracking event. It does this only while
 * the weakly held context is still alive.
 */
package app.account.widget;

import android.content.Context;
import android.content.DialogInterface;

import app.seltalio.PalmTracker;
import app.device.AppHelpers;

import java.lang.ref.WeakReference;

public final class NicknameCancelListener implements DialogInterface.OnClickListener {
    public final WeakReference contextRef;

    public NicknameCancelListener(WeakReference weakReference) {
        this.contextRef = weakReference;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.contextRef.get() != null) {
            // The event name "modify_nickname_cl" matches the one sent by the confirm listener.
            AppHelpers.sendEventBundle(PalmTracker.getInstance((Context) this.contextRef.get()), "button", "cancel", "modify_nickname_cl");
        }
    }
}
