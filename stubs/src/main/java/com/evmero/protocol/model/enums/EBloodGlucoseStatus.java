// Stand-in for the evmero watch SDK enum EBloodGlucoseStatus: the device's blood glucose state and its code.
package com.evmero.protocol.model.enums;

public enum EBloodGlucoseStatus {
    NONSUPPORT(0), ENABLE(1), DETECTING(2);

    public final int status;

    EBloodGlucoseStatus(int status) {
        this.status = status;
    }
}
