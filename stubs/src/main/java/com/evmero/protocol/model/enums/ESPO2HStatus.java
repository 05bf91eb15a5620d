// Stand-in for the evmero watch SDK enum ESPO2HStatus.
package com.evmero.protocol.model.enums;

public enum ESPO2HStatus {
    CLOSE, NOT_SUPPORT, OPEN, UNKONW
}
