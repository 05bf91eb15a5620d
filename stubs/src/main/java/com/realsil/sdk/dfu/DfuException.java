// Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu): an update error with its code.
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    private final int errCode;

    public DfuException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        return super.toString() + " (errCode=" + errCode + ")";
    }
}
