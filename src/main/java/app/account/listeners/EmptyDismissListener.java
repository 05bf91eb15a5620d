/*
 * Dismiss listener whose callback does nothing.
 */
package app.account.listeners;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
