// Stand-in for the evmero watch SDK enum EUIFromType: where a watch face comes from, and its code in packets.
package com.evmero.protocol.model.enums;

public enum EUIFromType {
    DEFAULT(0), SERVER(1), CUSTOM(2), A_GPS(3), G15_IMG_QR_CODE_APP_DOWNLOAD(4), G15_IMG_PROFILE(5),
    G15_IMG_THEME_1(6), G15_IMG_THEME_2(7);

    public final byte code;

    EUIFromType(int code) {
        this.code = (byte) code;
    }
}
