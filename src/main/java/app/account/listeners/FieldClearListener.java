/*
 * Empties the autograph editor's text field when the attached view is clicked.
 */
package app.account.listeners;

import android.view.View;

import app.account.ui.AutographEditor;

public final class FieldClearListener implements View.OnClickListener {

    public final AutographEditor holder;

    public FieldClearListener(AutographEditor holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.input.setText("");
    }
}
