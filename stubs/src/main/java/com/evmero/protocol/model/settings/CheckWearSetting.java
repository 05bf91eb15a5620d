// Stand-in for the evmero watch SDK data class CheckWearSetting.
package com.evmero.protocol.model.settings;

public class CheckWearSetting {
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }
}
