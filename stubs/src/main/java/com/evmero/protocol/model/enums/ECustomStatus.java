// Stand-in for the evmero watch SDK enum ECustomStatus.
package com.evmero.protocol.model.enums;

public enum ECustomStatus {
    READ_SUCCESS, SETTING_SUCCESS, UNKNOW
}
