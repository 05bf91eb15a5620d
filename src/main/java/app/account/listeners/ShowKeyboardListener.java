/*
 * Once the nickname dialog is shown, focuses its input and asks the input method to show the soft
 * keyboard.
 */
package app.account.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import app.account.ui.NicknameEditor;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class ShowKeyboardListener implements DialogInterface.OnShowListener {

    public final Context context;
    public final NicknameEditor editor;

    public ShowKeyboardListener(NicknameEditor holder, PersonInfoActivity activity) {
        this.editor = holder;
        this.context = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Focus is enabled and requested before showSoftInput, which works on the focused view;
        // doing it in onShow means the dialog's window is already up.
        editor.nicknameInput.setFocusable(true);
        editor.nicknameInput.setFocusableInTouchMode(true);
        editor.nicknameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editor.nicknameInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
