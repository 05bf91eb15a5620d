// Stand-in for the evmero watch SDK's byte helper VpBleByteUtil: builds and reads packet bytes.
package com.evmero.protocol.util;

public class VpBleByteUtil {

    /** Each byte as an unsigned value, 0 to 255. */
    public static int[] byte2HexToIntArr(byte[] bytes) {
        if (bytes == null) return null;
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    /** Each byte as two upper-case hex digits. */
    public static String[] byte2HexToStrArr(byte[] bytes) {
        if (bytes == null) return null;
        String[] values = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = String.format("%02X", bytes[i] & 0xFF);
        }
        return values;
    }

    /** The bytes as hex digits separated by spaces, for logs. */
    public static String byte2HexForShow(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    /** Hex digits, two a byte, to bytes. */
    public static byte[] HexStringToBinary(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static int hexStrToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** Big-endian: index 3 holds the lowest byte. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte loUint16(short value) {
        return (byte) (value & 0xFF);
    }

    public static byte hiUint16(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    public static int twoByteToUnsignedInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** The values separated by commas. */
    public static String intArrtoString(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /** An unsigned 16-bit sample to its signed value. */
    public static int convert_ecg_value_J(int value) {
        return (short) value;
    }
}
