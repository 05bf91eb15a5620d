// Stand-in for the evmero watch SDK enum ESportType: a sport mode and its code.
package com.evmero.protocol.model.enums;

public enum ESportType {
    ;

    private final int value;

    ESportType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
