// Stand-in for the evmero watch SDK enum EECGResultType.
package com.evmero.protocol.model.enums;

public enum EECGResultType {
    DATA_FORM_APP, DATA_FORM_AUTO, DATA_FORM_HANDLER
}
