// Stand-in for the evmero watch SDK enum EAllSetStatus.
package com.evmero.protocol.model.enums;

public enum EAllSetStatus {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW, UNSUPPORT
}
