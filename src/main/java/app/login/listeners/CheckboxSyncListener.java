/*
 * Copies each check change from the box it listens on onto the activity's main agreement box.
 */
package app.login.listeners;

import android.widget.CompoundButton;

import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class CheckboxSyncListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LoginActivity act = activity;
        // CompoundButton notifies listeners only on an actual change, so mirroring the same state
        // back does not loop.
        act.agreementCheck.setChecked(isChecked);
    }

    public CheckboxSyncListener(final LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }
}
