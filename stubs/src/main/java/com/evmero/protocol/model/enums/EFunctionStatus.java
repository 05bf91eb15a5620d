// Stand-in for the evmero watch SDK enum EFunctionStatus.
package com.evmero.protocol.model.enums;

public enum EFunctionStatus {
    SUPPORT, SUPPORT_CLOSE, SUPPORT_OPEN, UNKONW, UNSUPPORT
}
