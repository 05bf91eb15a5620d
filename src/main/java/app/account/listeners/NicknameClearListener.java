package app.account.listeners;

import android.view.View;

import editor.FullNameEditor;

/**
 * Clear button handler: empties the nickname input.
 */
public final class NicknameClearListener implements View.OnClickListener {

    public final FullNameEditor holder;

    public NicknameClearListener(FullNameEditor holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.nicknameInput.setText("");
    }
}
