// Stand-in for the evmero watch SDK enum EAllSetType.
package com.evmero.protocol.model.enums;

public enum EAllSetType {
    SPO2H_NIGHT_AUTO_DETECT
}
