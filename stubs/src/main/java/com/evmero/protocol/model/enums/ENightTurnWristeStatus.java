// Stand-in for the evmero watch SDK enum ENightTurnWristeStatus.
package com.evmero.protocol.model.enums;

public enum ENightTurnWristeStatus {
    FAIL, SUCCESS, UNKONW
}
