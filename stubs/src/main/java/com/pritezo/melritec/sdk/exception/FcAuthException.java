// Stand-in for the pritezo (melritec) watch SDK's exception for a refused authentication, with the watch's code.
package com.pritezo.melritec.sdk.exception;

public class FcAuthException extends FcException {
    public FcAuthException(byte error) {
        super("auth refused: " + error);
    }
}
