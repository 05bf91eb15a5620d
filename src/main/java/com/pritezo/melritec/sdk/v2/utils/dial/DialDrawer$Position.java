package com.pritezo.melritec.sdk.v2.utils.dial;

public enum DialDrawer$Position {
    TOP,
    LEFT,
    RIGHT,
    BOTTOM;

    /**
     * Cases mirror declaration order; unknown or negative ordinals fall back to TOP.
     */
    public static DialDrawer$Position fromOrdinal(int ordinal) {
        switch (ordinal) {
            case 1:
                return LEFT;
            case 2:
                return RIGHT;
            case 3:
                return BOTTOM;
            default:
                return TOP;
        }
    }
}
