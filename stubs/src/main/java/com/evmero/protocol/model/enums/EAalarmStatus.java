// Stand-in for the evmero watch SDK enum EAalarmStatus.
package com.evmero.protocol.model.enums;

public enum EAalarmStatus {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
