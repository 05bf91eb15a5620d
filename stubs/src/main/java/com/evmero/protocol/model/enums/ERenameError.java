// Stand-in for the evmero watch SDK enum ERenameError.
package com.evmero.protocol.model.enums;

public enum ERenameError {
    DEVICE_MODIFY_ERROR, LENGTH_1_18_ERROR
}
