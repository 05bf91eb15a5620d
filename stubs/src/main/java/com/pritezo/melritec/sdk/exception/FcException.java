// Stand-in for the pritezo (melritec) watch SDK's base exception.
package com.pritezo.melritec.sdk.exception;

public class FcException extends Exception {
    public FcException() {
    }

    public FcException(String message) {
        super(message);
    }

    public FcException(Throwable cause) {
        super(cause);
    }
}
