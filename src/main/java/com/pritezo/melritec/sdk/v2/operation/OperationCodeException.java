/*
 * Unchecked exception carrying an integer operation code, with no message or cause.
 */
package com.pritezo.melritec.sdk.v2.operation;

public final class OperationCodeException extends RuntimeException {
    public final int code;

    public OperationCodeException(int code2) {
        this.code = code2;
    }

    public final int getCode() {
        return this.code;
    }
}
