/*
 * Navigation maneuver kinds, each bound to a one-byte code from 1 to 12 in declaration order.
 */
package com.pritezo.melritec.sdk.v2.model.navi;

public enum FcNaviDirection {
    START((byte) 1),
    GO_STRAIGHT((byte) 2),
    TURN_RIGHT_AHEAD((byte) 3),
    TURN_RIGHT((byte) 4),
    TURN_RIGHT_REAR((byte) 5),
    TURN_LEFT_REAR((byte) 6),
    TURN_LEFT((byte) 7),
    TURN_LEFT_AHEAD((byte) 8),
    TURN_LEFT_AROUND((byte) 9),
    TURN_RIGHT_AROUND((byte) 10),
    ARRIVE((byte) 11),
    STAIRS((byte) 12);
    
    /**
     * The wire code is separate from ordinal(). START has ordinal 0 but value 1.
     */
    public final byte value;

    private FcNaviDirection(byte value2) {
        this.value = value2;
    }

    public final byte getValue() {
        return this.value;
    }
}
