// Stand-in for the evmero watch SDK enum EGpsStatus.
package com.evmero.protocol.model.enums;

public enum EGpsStatus {
    ;

    // The status byte sent to the watch
    private final byte value;

    EGpsStatus(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
