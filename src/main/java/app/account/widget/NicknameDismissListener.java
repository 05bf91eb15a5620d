package app.account.widget;

import app.account.ui.NicknameEditor;

import android.content.DialogInterface;

public final class NicknameDismissListener implements DialogInterface.OnDismissListener {
    public final NicknameEditor holder;

    public NicknameDismissListener(NicknameEditor nicknameDialogHolder) {
        this.holder = nicknameDialogHolder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Null marks that no dialog is showing, and the holder stops referencing the closed
        // dialog.
        this.holder.dialog = null;
    }
}
