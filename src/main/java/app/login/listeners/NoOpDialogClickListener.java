/*
 * Dialog listener with an empty click; the SMS reminder uses it for cancel, so cancelling requests
 * nothing.
 */
package app.login.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
