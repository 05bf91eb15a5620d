// Stand-in for the evmero watch SDK enum EOprateStauts.
package com.evmero.protocol.model.enums;

public enum EOprateStauts {
    OPRATE_FAIL, OPRATE_SUCCESS, UNKNOW
}
