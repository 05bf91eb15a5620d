/*
 * Routes a compound button toggle to the SportVoiceSettingViewModel held by the binding. Mode 1
 * calls updateVibrationConfig and mode 2 calls updateVoiceConfig, each with the new checked state.
 */
package app.sport.voice;

import android.widget.CompoundButton;

import com.transsion.module.sport.viewmodel.SportVoiceSettingViewModel;

import sport.databinding.SportVoiceSettingBinding;
import sport.databinding.SportVoiceSettingBindingImpl;

public final class VoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final Host owner;
    public final int mode;

    public VoiceSwitchListener(Host host, int mode) {
        this.owner = host;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The owner is cast to SportVoiceSettingBindingImpl, so a Host of any other class throws
        // ClassCastException on the first toggle.
        SportVoiceSettingBinding sportVoiceSettingBinding = (SportVoiceSettingBindingImpl) this.owner;
        int mode = this.mode;
        // Mode 1 (the vibration switch) and mode 2 (the voice switch); any other mode does nothing.
        if (mode != 1) {
            if (mode != 2) {
                sportVoiceSettingBinding.getClass();
                return;
            }
            SportVoiceSettingViewModel sportVoiceSettingViewModel = sportVoiceSettingBinding.mVoiceSettingViewModel;
            // While the binding has no view model set, a toggle is silently ignored.
            if (!(sportVoiceSettingViewModel != null)) {
                return;
            }
            sportVoiceSettingViewModel.updateVoiceConfig(isChecked);
            return;
        }
        SportVoiceSettingViewModel sportVoiceSettingViewModel2 = sportVoiceSettingBinding.mVoiceSettingViewModel;
        // The same null guard applies to the vibration branch, so no toggle reaches a missing view
        // model.
        if (!(sportVoiceSettingViewModel2 != null)) {
            return;
        }
        sportVoiceSettingViewModel2.updateVibrationConfig(isChecked);
    }

    /**
     * Empty interface; its only role here is to be cast to the binding implementation.
     */
    public interface Host {
    }
}
