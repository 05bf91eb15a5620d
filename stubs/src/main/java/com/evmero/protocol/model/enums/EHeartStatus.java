// Stand-in for the evmero watch SDK enum EHeartStatus.
package com.evmero.protocol.model.enums;

public enum EHeartStatus {
    STATE_HEART_BUSY, STATE_HEART_NORMAL, STATE_HEART_WEAR_ERROR, STATE_INIT
}
