// Stand-in for the evmero watch SDK enum ECpuType.
package com.evmero.protocol.model.enums;

public enum ECpuType {
    
}
