// Stand-in for the evmero watch SDK enum EScreenLight.
package com.evmero.protocol.model.enums;

public enum EScreenLight {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
