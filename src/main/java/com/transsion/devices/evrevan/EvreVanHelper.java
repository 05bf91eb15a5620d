package com.transsion.devices.evrevan;

/**
 * Hex helpers of the watch command builders.
 */
public final class EvreVanHelper {

    /**
     * The value of one hex digit, either case: 'a' and 'A' are 10. Other characters give -1.
     */
    public static int hexCharToInt(char c) {
        return Character.digit(c, 16);
    }
}
