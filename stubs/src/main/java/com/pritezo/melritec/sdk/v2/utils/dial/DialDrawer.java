// Stand-in for the pritezo (melritec) watch SDK's DialDrawer; holds the enums of the pieces
// DialDrawer$Position.java and DialDrawer$ScaleType.java, which this replaces.
package com.pritezo.melritec.sdk.v2.utils.dial;

public class DialDrawer {

    public enum Position {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM;

        /**
         * Cases mirror declaration order; unknown or negative ordinals fall back to TOP.
         */
        public static Position fromOrdinal(int ordinal) {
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

    public enum ScaleType {
        CENTER,
        CENTER_CROP,
        AUTO_CROP;

        /**
         * Cases mirror declaration order; unknown or negative ordinals fall back to CENTER.
         */
        public static ScaleType fromOrdinal(int ordinal) {
            switch (ordinal) {
                case 1:
                    return CENTER_CROP;
                case 2:
                    return AUTO_CROP;
                default:
                    return CENTER;
            }
        }
    }
}
