/*
 * Clears the holder's dialog reference when the nickname dialog is dismissed, so the holder does
 * not keep a closed dialog.
 */
package app.account.widget;

import android.content.DialogInterface;

public final class NicknameDismissListener implements DialogInterface.OnDismissListener {
    public final NicknameDialogHolder holder;

    public NicknameDismissListener(NicknameDialogHolder nicknameDialogHolder) {
        this.holder = nicknameDialogHolder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.holder.dialog = null;
    }
}
