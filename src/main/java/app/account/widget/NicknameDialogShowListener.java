package app.account.widget;

import app.account.ui.NicknameEditor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

/**
 * Sets up focus and the soft keyboard when the nickname dialog appears.
 */
public final class NicknameDialogShowListener implements DialogInterface.OnShowListener {
    public final NicknameEditor holder;
    public final WeakReference contextRef;

    public NicknameDialogShowListener(NicknameEditor nicknameDialogHolder, WeakReference weakReference) {
        this.holder = nicknameDialogHolder;
        this.contextRef = weakReference;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        NicknameEditor nicknameDialogHolder = this.holder;
        nicknameDialogHolder.input.getEdit().requestFocus();
        nicknameDialogHolder.input.setFocusable(true);
        // The keyboard is skipped once the context has been collected.
        if (this.contextRef.get() != null) {
            ((InputMethodManager) ((Context) this.contextRef.get()).getSystemService("input_method")).showSoftInput(nicknameDialogHolder.input, 1);
        }
    }
}
