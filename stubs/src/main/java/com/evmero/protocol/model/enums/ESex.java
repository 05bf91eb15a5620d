// Stand-in for the evmero watch SDK enum ESex.
package com.evmero.protocol.model.enums;

public enum ESex {
    MAN, WOMEN
}
