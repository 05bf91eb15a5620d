// Stand-in for the evmero watch SDK enum ESBBRStatus.
package com.evmero.protocol.model.enums;

public enum ESBBRStatus {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
