/*
 * Reads feature flags from a device-info byte block. hasFeature maps a feature number to a bit in
 * one of three regions of the bytes. It inverts the answer for a few features that report lack of
 * support.
 */
package com.pritezo.melritec.sdk.v2.model.config;

import melritec.model.BytesModel;

import melritec.log.LogConfig;

public final class FcDeviceInfo extends BytesModel {
    public enum IcType {
        IC_UNKNOWN,
        IC_8762C,
        IC_6621;
    }

    public FcDeviceInfo(byte[] data) {
        // Null or short data still passes a size of 38. Longer data passes its own length.
        super((data == null || data.length < 38) ? 38 : data.length, data);
    }

    public final boolean hasFeature(int feature) {
        boolean result = true;
        byte[] bytes = getBytes();
        boolean bitSet;
        // Features 0–255 read bits 0–31 from offset 9. Features 256–511 read bits 0–47 from offset
        // 37. Higher bits count as absent.
        if (feature < 256) {
            int bit = feature;
            if (bytes != null && bit <= 31) {
                bitSet = LogConfig.isBitSet(9, bit, bytes);
            } else {
                bitSet = false;
            }
        } else if (feature < 512) {
            int bit = feature - 256;
            if (bytes != null && bit <= 47) {
                bitSet = LogConfig.isBitSet(37, bit, bytes);
            } else {
                bitSet = false;
            }
        } else {
            // Example: feature 530 gives bit 18 and index 2. If bytes[38] is at least 3, this
            // reads mask 1<<2 of bytes[41].
            int bit = feature - 512;
            if (bytes != null && bytes.length >= 40) {
                // byte 38 limits how many extended feature bytes after it are read
                byte count = bytes[38];
                int index = bit / 8;
                if (index < count) {
                    index += 39;
                    bitSet = index < bytes.length && (bytes[index] & 1 << bit % 8) > 0;
                } else {
                    bitSet = false;
                }
            } else {
                bitSet = false;
            }
        }
        // these features are reported inverted: a set bit means not supported
        if (feature != 18 && feature != 256 && feature != 294) {
            result = bitSet;
        } else if (bitSet) {
            result = false;
        }
        return result;
    }
}
