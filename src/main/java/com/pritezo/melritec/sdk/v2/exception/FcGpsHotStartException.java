/*
 * Exception carrying an integer GPS hot-start error code, read through the public field or
 * getErrorCode. The constants name codes 0 to 4 and 6 to 9, and Companion holds no members.
 */
package com.pritezo.melritec.sdk.v2.exception;

import com.pritezo.melritec.sdk.exception.FcException;

public final class FcGpsHotStartException extends FcException {
    public final int errorCode;

    public static final int ERROR_DISCONNECTED = 0;

    public static final int ERROR_EPO_FILE = 7;

    public static final int ERROR_NOT_NECESSARY = 3;

    public static final int ERROR_NOT_READY = 4;

    public static final int ERROR_NOT_SUPPORT = 2;

    public static final int ERROR_NO_EPO_INFO = 6;

    public static final int ERROR_REFRESH_FAIL = 8;

    public static final int ERROR_REFRESH_TIMEOUT = 9;

    public static final int ERROR_UPDATING = 1;

    public static final Companion Companion = new Companion();

    /**
     * The constructor does not check the code against the constants, so any int is stored as
     * given.
     */
    public FcGpsHotStartException(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String toString() {
        // Prints only the code, for example "errorCode:9", with no class name or message.
        return "errorCode:" + this.errorCode;
    }

    public static final class Companion {
    }
}
