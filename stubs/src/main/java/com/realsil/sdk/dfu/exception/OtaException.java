// Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu): an error of the OTA procedure.
package com.realsil.sdk.dfu.exception;

import com.realsil.sdk.dfu.DfuException;

public class OtaException extends DfuException {
    public OtaException(String message, int errCode) {
        super(message, errCode);
    }
}
