// Stand-in for the evmero watch SDK enum EWatchUIElementType: what a custom face shows above and below the time.
package com.evmero.protocol.model.enums;

public enum EWatchUIElementType {
    NONE(0), DATE_STYLE_2(2);

    private final int value;

    EWatchUIElementType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown code reads as NONE. */
    public static EWatchUIElementType getEWatchUIElementType(int value) {
        for (EWatchUIElementType type : values()) {
            if (type.value == value) return type;
        }
        return NONE;
    }
}
