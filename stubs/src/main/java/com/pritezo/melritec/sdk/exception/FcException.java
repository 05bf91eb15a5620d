// Stand-in for the pritezo (melritec) watch SDK's base exception (unchecked: the SDK's Java callers throw it undeclared).
package com.pritezo.melritec.sdk.exception;

public class FcException extends RuntimeException {
    public FcException() {
    }

    public FcException(String message) {
        super(message);
    }

    public FcException(Throwable cause) {
        super(cause);
    }
}
