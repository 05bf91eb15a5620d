/*
 * Holds the parts of the nickname dialog that its listeners share: the dialog, the confirm
 * callback, the input field and the confirm button. Its text watcher keeps the confirm button
 * enabled only while the field holds text.
 */
package app.account.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;

import java.util.HashMap;

public final class NicknameDialogHolder {
    /** Receives the profile fields to update and the name of the changed field. */
    public interface Callback {
        void onConfirm(HashMap<String, String> params, String key);
    }

    /**
     * Set to null by the dismiss listener, so it refers only to a dialog that has not been
     * dismissed.
     */
    public PromptDialog dialog;
    public Callback callback;
    public NickNameInput nicknameInput;
    public Button confirmButton;

    public final class NicknameTextWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable editable) {
            NicknameDialogHolder holder = NicknameDialogHolder.this;
            // Deleting the last character disables confirm, and typing any character enables it
            // again.
            holder.confirmButton.setEnabled(holder.nicknameInput.getText().length() > 0);
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }
}
