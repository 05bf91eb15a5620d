// Stand-in for the evmero watch SDK enum EScreenLightTime.
package com.evmero.protocol.model.enums;

public enum EScreenLightTime {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
