// Stand-in for the evmero watch SDK enum ETimeMode.
package com.evmero.protocol.model.enums;

public enum ETimeMode {
    MODE_12, MODE_24
}
