package com.pritezo.melritec.sdk.v2.utils.dial;

public enum DialDrawer$ScaleType {
    CENTER,
    CENTER_CROP,
    AUTO_CROP;

    /**
     * Cases mirror declaration order; unknown or negative ordinals fall back to CENTER.
     */
    public static DialDrawer$ScaleType fromOrdinal(int ordinal) {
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
