// Stand-in for the evmero watch SDK enum EFatigueStatus.
package com.evmero.protocol.model.enums;

public enum EFatigueStatus {
    CLOSE, NOT_SUPPORT, OPEN, UNKONW
}
