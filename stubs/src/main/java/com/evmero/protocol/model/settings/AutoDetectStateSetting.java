// Stand-in for the evmero watch SDK data class AutoDetectStateSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class AutoDetectStateSetting {
    private EFunctionStatus spo2h24Hour;

    public EFunctionStatus getSpo2h24Hour() {
        return spo2h24Hour;
    }
}
