/*
 * Decodes a byte array into ints, each taken from 4 bytes read as unsigned 32-bit little-endian,
 * narrowed with an int cast and logged. Input that is null, empty or not a multiple of 4 long
 * yields null; for example, 8 bytes give 2 values and 6 bytes give null.
 */
package ecg.codec;

import app.device7.CommonUtils;
import com.caltenex.ble.util.BleLog;
import core.AbstractEngine;

public final class EcgIntParser extends AbstractEngine {

    public EcgIntParser() {
        super(3);
    }

    @Override
    public final int[] toIntArray(byte[] bytes) {
        if (CommonUtils.isNullOrEmpty(bytes)) {
            return null;
        }
        if (bytes.length % 4 != 0) {
            return null;
        }

        int[] values = new int[bytes.length / 4];
        byte[] buffer = new byte[4];
        for (int i = 0, j = 0; i < bytes.length; i += 4, j++) {
            if (values.length <= j) {
                return values;
            }
            System.arraycopy(bytes, i, buffer, 0, buffer.length);
            int tmp = (int) CommonUtils.readUInt32LE(buffer);
            BleLog.i("ecg: " + tmp);
            values[j] = tmp;
        }
        return values;
    }
}
