// Stand-in for the evmero watch SDK enum EWatchUIElementPosition: where the time sits on a custom face.
package com.evmero.protocol.model.enums;

public enum EWatchUIElementPosition {
    LEFT_TOP(0), CENTER_TOP(1), RIGHT_TOP(2), CENTER_CENTER(3), LEFT_BOTTOM(4), CENTER_BOTTOM(5), RIGHT_BOTTOM(6);

    private final int value;

    EWatchUIElementPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown code reads as CENTER_CENTER. */
    public static EWatchUIElementPosition getWatchUIElementPosition(int value) {
        for (EWatchUIElementPosition position : values()) {
            if (position.value == value) return position;
        }
        return CENTER_CENTER;
    }
}
