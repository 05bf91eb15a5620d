// Stand-in for the evmero watch SDK enum ESportModelStateStauts.
package com.evmero.protocol.model.enums;

public enum ESportModelStateStauts {
    DEVICE_BUSY, DEVICE_FREE, DEVICE_HAD_START_BEFORE, UNKNOW
}
