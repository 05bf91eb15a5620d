/*
 * Turns a three-byte blood pressure payload into two unsigned readings and passes them to a
 * listener. Nothing is sent for a null listener or for a payload of any other length.
 */
package app.device3;

import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;

import app.device7.CommonUtils;

import java.util.ArrayList;

public final class BloodPressureParser {

    public final ArrayList pending = new ArrayList();

    /** 解析 3 字节血压数据，并把第 2、3 字节作为无符号值派发给回调。*/
    public static void dispatchBloodPressure(byte[] value,
                                             CRPBloodPressureChangeListener listener) {
        if (listener != null && !CommonUtils.isNullOrEmpty(value) && value.length == 3) {
            // Byte 0 is skipped, and masking with 0xFF turns a negative byte such as -116 into
            // 140.
            int systolic = value[1] & 0xFF;
            int diastolic = value[2] & 0xFF;
            listener.onBloodPressureChange(systolic, diastolic);
        }
    }
}
