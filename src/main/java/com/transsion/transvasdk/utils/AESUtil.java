package com.transsion.transvasdk.utils;

/**
 * Byte helpers for the auth signature.
 */
public class AESUtil {

    /**
     * Upper-case hex, two digits a byte: {0x0f, 0xa0} gives "0FA0".
     */
    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
