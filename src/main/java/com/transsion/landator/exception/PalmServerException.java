package com.transsion.landator.exception;

/**
 * An error answer of the account server: its code and message.
 */
public class PalmServerException extends Exception {
    public final int errorCode;
    public final String errorMessage;

    public PalmServerException(int errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
