/*
 * Runnable chosen by kind; kind 0 gives the autograph editor's input focus and raises the soft
 * keyboard, and any other kind does nothing.
 */
package app.account.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.account.ui.AutographEditor;
import app.ui.base.ThemedActivity;

/**
 * Runnable with several jobs chosen by kind; each case casts first and second to match.
 */
public final class StartupRunnable implements Runnable {

    public final Object second;
    public final int kind;
    public final Object first;

    public StartupRunnable(Object first, int type, Object second) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {//setFocusOnTextEditor
                AutographEditor editor = (AutographEditor) this.first;
                editor.input.setFocusable(true);
                editor.input.setFocusableInTouchMode(true);
                editor.input.requestFocus();
                // second must be a ThemedActivity here; the input method manager comes from its
                // application context, and SHOW_IMPLICIT marks the request as not made directly by
                // the user.
                InputMethodManager imm = (InputMethodManager) ((ThemedActivity) second).getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editor.input, InputMethodManager.SHOW_IMPLICIT);
            } break;
        }
    }
}
