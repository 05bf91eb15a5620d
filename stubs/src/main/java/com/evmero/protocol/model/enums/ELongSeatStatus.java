// Stand-in for the evmero watch SDK enum ELongSeatStatus.
package com.evmero.protocol.model.enums;

public enum ELongSeatStatus {
    CLOSE_FAIL, CLOSE_SUCCESS, OPEN_FAIL, OPEN_SUCCESS, READ_FAIL, READ_SUCCESS, UNKONW, UNSUPPORT
}
