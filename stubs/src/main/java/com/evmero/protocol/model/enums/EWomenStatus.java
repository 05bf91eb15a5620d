// Stand-in for the evmero watch SDK enum EWomenStatus.
package com.evmero.protocol.model.enums;

public enum EWomenStatus {
    MENES, NONE, PREING, PREREADY, MAMAMI
}
