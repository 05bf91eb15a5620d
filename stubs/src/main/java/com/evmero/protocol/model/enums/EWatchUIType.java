// Stand-in for the evmero watch SDK enum EWatchUIType: the watch screen shape.
package com.evmero.protocol.model.enums;

public enum EWatchUIType {
    ROUND_240_240(1);

    private final int value;

    EWatchUIType(int value) {
        this.value = value;
    }

    /** An unknown code reads as ROUND_240_240. */
    public static EWatchUIType getEWatchUIType(int value) {
        for (EWatchUIType type : values()) {
            if (type.value == value) return type;
        }
        return ROUND_240_240;
    }
}
