// Stand-in for the evmero watch SDK enum EBPDetectStatus.
package com.evmero.protocol.model.enums;

public enum EBPDetectStatus {
    STATE_BP_BUSY, STATE_BP_NORMAL
}
