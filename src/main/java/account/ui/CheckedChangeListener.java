/*
 * Enables the PolicyDialog's agree button when the checkbox is checked and disables it when
 * unchecked.
 */
package account.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final PolicyDialog page;

    public CheckedChangeListener(PolicyDialog page) {
        this.page = page;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        page.agreeButton.setEnabled(isChecked);
    }
}
