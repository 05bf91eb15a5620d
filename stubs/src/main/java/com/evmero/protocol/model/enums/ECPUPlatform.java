// Stand-in for the evmero watch SDK enum ECPUPlatform.
package com.evmero.protocol.model.enums;

public enum ECPUPlatform {
    
}
