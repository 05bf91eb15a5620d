/*
 * Turns an automatic ECG report packet of at least 20 bytes into a timestamp and a value, and
 * hands them to autoReportListener in a lambda passed to a(...); shorter packets and a missing
 * listener are ignored.
 */
package app.device5;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.data.IECGAutoReportListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;

public final class EcgAutoReportHandler extends a_2 {

    public IECGAutoReportListener autoReportListener;

    @Override
    public final void handler(byte[] data) {
        super.handler(data);

        if (data.length < 20) {
            return;
        }
        if (autoReportListener != null) {
            // Fields are read by position: the value from index 2, then year through second from
            // indexes 3 to 8, with the year passed on as read.
            int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
            int year2 = ints[3];
            int month = ints[4];
            int day = ints[5];
            int hour = ints[6];
            int minute = ints[7];
            int second = ints[8];
            TimeData timeData = new TimeData(year2, month, day, hour, minute, second);
            int eVal = ints[2];
            a(() -> autoReportListener.onDataResult(timeData, eVal));
        }

    }
}
