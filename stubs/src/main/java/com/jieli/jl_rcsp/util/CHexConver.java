// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): hex helpers.
package com.jieli.jl_rcsp.util;

public final class CHexConver {
    private CHexConver() {
    }

    // Upper-case hex, two digits a byte, no separators.
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
