/*
 * Peripheral kinds mapped to one-byte type codes; the blood glucose meter is 1.
 */
package com.pritezo.melritec.sdk.v2.model.special;

public enum FcPeripheral {
    BLOOD_GLUCOSE_METER((byte) 1);
    
    public final byte type;

    private FcPeripheral(byte type2) {
        this.type = type2;
    }

    public final byte getType() {
        return this.type;
    }
}
