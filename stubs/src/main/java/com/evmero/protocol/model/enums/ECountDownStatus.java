// Stand-in for the evmero watch SDK enum ECountDownStatus.
package com.evmero.protocol.model.enums;

public enum ECountDownStatus {
    COUNT_END, COUNT_ING, COUNT_READ, COUNT_SETTING
}
