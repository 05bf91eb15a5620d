/*
 * Empties the nickname editor's input when the attached clear view is clicked; only the text is
 * reset.
 */
package app.account.listeners;

import android.view.View;

import app.account.ui.NicknameEditor;

public final class NicknameClearListener implements View.OnClickListener {

    public final NicknameEditor holder;

    public NicknameClearListener(NicknameEditor holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.nicknameInput.setText("");
    }
}
