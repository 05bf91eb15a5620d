package com.transsion.hubsdk.common.exception;

/**
 * A hub call the device's platform can't answer.
 */
public class TranThubIncompatibleException extends Exception {
    public TranThubIncompatibleException(String message) {
        super(message);
    }
}
