// Stand-in for the evmero watch SDK enum EBPDetectModel.
package com.evmero.protocol.model.enums;

public enum EBPDetectModel {
    DETECT_MODEL_PRIVATE, DETECT_MODEL_PUBLIC
}
