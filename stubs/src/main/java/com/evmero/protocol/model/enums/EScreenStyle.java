// Stand-in for the evmero watch SDK enum EScreenStyle.
package com.evmero.protocol.model.enums;

public enum EScreenStyle {
    READ_FAIL, READ_SUCCESS, SETTING_FAIL, SETTING_SUCCESS, UNKONW
}
