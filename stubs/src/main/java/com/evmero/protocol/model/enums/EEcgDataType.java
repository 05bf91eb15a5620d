// Stand-in for the evmero watch SDK enum EEcgDataType.
package com.evmero.protocol.model.enums;

public enum EEcgDataType {
    ALL,
    MANUALLY,
    AUTO
}
