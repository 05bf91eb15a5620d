// Stand-in for the pritezo (melritec) watch SDK's DialWriter; only its error is used.
package com.pritezo.melritec.sdk.v2.utils.dial;

public class DialWriter {

    /** A dial file that could not be written; the code says why. */
    public static class WriterException extends Exception {
        private final int code;

        public WriterException(int code, Throwable cause) {
            super(cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
