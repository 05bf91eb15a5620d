// Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu): an image file that can't be loaded.
package com.realsil.sdk.dfu.exception;

import com.realsil.sdk.dfu.DfuException;

public class LoadFileException extends DfuException {
    public LoadFileException(String message, int errCode) {
        super(message, errCode);
    }
}
