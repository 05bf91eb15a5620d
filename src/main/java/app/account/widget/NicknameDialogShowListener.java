/*
 * When the nickname dialog appears, it focuses the input field and then asks for the soft
 * keyboard. The keyboard request is made only if the weakly held context is still alive.
 */
package app.account.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public final class NicknameDialogShowListener implements DialogInterface.OnShowListener {
    public final NicknameDialogHolder holder;
    public final WeakReference contextRef;

    public NicknameDialogShowListener(NicknameDialogHolder nicknameDialogHolder, WeakReference weakReference) {
        this.holder = nicknameDialogHolder;
        this.contextRef = weakReference;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        NicknameDialogHolder nicknameDialogHolder = this.holder;
        // The inner edit field takes focus before the keyboard is requested, so the keyboard has a
        // target to type into.
        nicknameDialogHolder.nicknameInput.getEdit().requestFocus();
        nicknameDialogHolder.nicknameInput.setFocusable(true);
        // "input_method" is Context.INPUT_METHOD_SERVICE, and flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (this.contextRef.get() != null) {
            ((InputMethodManager) ((Context) this.contextRef.get()).getSystemService("input_method")).showSoftInput(nicknameDialogHolder.nicknameInput, 1);
        }
    }
}
