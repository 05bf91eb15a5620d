/*
 * Decodes a byte array into signed 16-bit little-endian samples and logs each one. Input that is
 * null, empty or of odd length yields null.
 */
package ecg.codec;

import app.device7.CommonUtils;
import com.caltenex.ble.util.BleLog;
import core.AbstractEngine;

public final class EcgShortParser extends AbstractEngine {

    public EcgShortParser() {
        super(3);
    }

    @Override
    public final int[] toIntArray(byte[] bytes) {
        if (CommonUtils.isNullOrEmpty(bytes)) {
            return null;
        }
        if (bytes.length % 2 != 0) {
            return null;
        }

        int[] values = new int[bytes.length / 2];
        byte[] buffer = new byte[2];
        for (int i = 0, j = 0; i < bytes.length; i += 2, j++) {
            if (values.length <= j) {
                return values;
            }
            System.arraycopy(bytes, i, buffer, 0, buffer.length);
            // signed little-endian 16-bit sample
            int tmp1 = buffer[1];
            // The high byte keeps its sign while the low byte is masked to stop sign extension;
            // for example, bytes 0x34 and 0xFF give 0xFFFFFF00 | 0x34, which is -204.
            int tmp2 = (tmp1 << 8) | (buffer[0] & 0xFF);
            BleLog.i("ecg: " + tmp2);
            values[j] = tmp2;
        }
        return values;
    }
}
