// Stand-in for the evmero watch SDK enum EGpsStatus.
package com.evmero.protocol.model.enums;

public enum EGpsStatus {
    
}
