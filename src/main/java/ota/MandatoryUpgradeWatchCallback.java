/*
 * Watch callback registered by OtaManager that sets its mandatoryUpgrade flag when the device
 * reports a mandatory upgrade or an unfinished resource update; it never clears the flag.
 */
package ota;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;

public final class MandatoryUpgradeWatchCallback extends OnWatchCallback {
    public final OtaManager otaManager;

    public MandatoryUpgradeWatchCallback(OtaManager otaManager) {
        this.otaManager = otaManager;
    }

    @Override
    public void onMandatoryUpgrade(BluetoothDevice device) {
        super.onMandatoryUpgrade(device);
        otaManager.mandatoryUpgrade = true;
    }

    @Override
    public void onResourceUpdateUnfinished(BluetoothDevice device) {
        super.onResourceUpdateUnfinished(device);
        otaManager.mandatoryUpgrade = true;
    }
}
