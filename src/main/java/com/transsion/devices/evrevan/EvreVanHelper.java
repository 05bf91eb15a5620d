package com.transsion.devices.evrevan;

/**
 * Hex helpers of the watch command builders.
 */
public final class EvreVanHelper {

    private static final EvreVanHelper INSTANCE = new EvreVanHelper();

    public static EvreVanHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The value of one hex digit, either case: 'a' and 'A' are 10. Other characters give -1.
     */
    public static int hexCharToInt(char c) {
        return Character.digit(c, 16);
    }

    // Two upper-case digits: 0x3A gives "3A"
    public static String byteToHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    // Four digits a UTF-16 unit, high byte first: "A1" gives "00410031"
    public static String toUnicodeHex(String text) {
        StringBuilder builder = new StringBuilder(text.length() * 4);
        for (int i = 0; i < text.length(); i++) {
            builder.append(String.format("%04X", (int) text.charAt(i)));
        }
        return builder.toString();
    }

    // One character a digit pair: "3132" gives "12"
    public static String hexToAscii(String hex) {
        StringBuilder builder = new StringBuilder(hex.length() / 2);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            builder.append((char) ((hexCharToInt(hex.charAt(i)) << 4) | hexCharToInt(hex.charAt(i + 1))));
        }
        return builder.toString();
    }
}
