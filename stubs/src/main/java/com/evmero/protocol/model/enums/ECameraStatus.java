// Stand-in for the evmero watch SDK enum ECameraStatus.
package com.evmero.protocol.model.enums;

public enum ECameraStatus {
    CLOSE_FAIL, CLOSE_SUCCESS, OPEN_FALI, OPEN_SUCCESS, TAKEPHOTO_CAN, TAKEPHOTO_CAN_NOT, UNKONW
}
