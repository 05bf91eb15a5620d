package com.transsion.devices.evrevan;

/**
 * Hex text of byte arrays for logs.
 */
public final class HexUtil {

    private HexUtil() {
    }

    // Upper-case, two digits a byte; null gives an empty string
    public static String bytesToHexUpper(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
