// Stand-in for the evmero watch SDK enum EWomenOprateStatus.
package com.evmero.protocol.model.enums;

public enum EWomenOprateStatus {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
