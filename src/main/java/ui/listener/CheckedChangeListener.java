/*
 * Forwards a switch's new checked state to the view model of the owner binding, and picks the
 * reminder setting to update from a fixed switch number given at construction.
 */
package ui.listener;

import android.widget.CompoundButton;

import com.transsion.module.mine.viewmodel.MessageSettingsViewModel;

import app.mine.databinding.MessageSettingsBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckedChangeCallback owner;

    /**
     * 1 calls updateGoalRemind, 2 calls updateTodayRemind and 3 calls updateThreeCircleRemind; any
     * other value ignores the change.
     */
    public final int switchType;

    public CheckedChangeListener(CheckedChangeCallback owner, int targetNumber) {
        this.owner = owner;
        this.switchType = targetNumber;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        MessageSettingsViewModel messageSettingsViewModel;
        MessageSettingsViewModel messageSettingsViewModel2;
        MessageSettingsViewModel messageSettingsViewModel3;
        // The owner must be a MessageSettingsBinding; any other CheckedChangeCallback throws
        // ClassCastException here.
        MessageSettingsBinding messageSettingsBinding = (MessageSettingsBinding) this.owner;
        int i = this.switchType;
        if (i == 1) {
            messageSettingsViewModel = messageSettingsBinding.viewModel;
            // When the binding has no view model yet, the change is dropped, not stored for later.
            if ((messageSettingsViewModel != null ? 1 : 0) != 0) {
                messageSettingsViewModel.updateGoalRemind(z);
            }
        } else if (i == 2) {
            messageSettingsViewModel2 = messageSettingsBinding.viewModel;
            if ((messageSettingsViewModel2 != null ? 1 : 0) != 0) {
                messageSettingsViewModel2.updateTodayRemind(z);
            }
        } else if (i == 3) {
            messageSettingsViewModel3 = messageSettingsBinding.viewModel;
            if ((messageSettingsViewModel3 != null ? 1 : 0) != 0) {
                messageSettingsViewModel3.updateThreeCircleRemind(z);
            }
        }
    }

    /**
     * A marker interface with no methods, used only as the owner's declared type.
     */
    public interface CheckedChangeCallback {
    }
}
