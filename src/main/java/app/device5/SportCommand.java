/*
 * Requests sport totals with a fixed command and decodes each reply into SportData. The reply
 * gives steps, distance and calories, each as four little-endian bytes, and calc type is set to 2.
 * The result is always passed to a DataDispatchTask with code 3.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import command.CommandBytes;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportDataListener;
import com.evmero.protocol.model.datas.SportData;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

public final class SportCommand extends a_2 {
    public ISportDataListener sportDataListener;

    public SportCommand() {
    }

    /**
     * "FFFFFFFF" is read as 0. Values of 80000000 hex or more do not fit in an int, and
     * Integer.valueOf throws NumberFormatException for them.
     */
    public static int hexToInt(String s) {
        if (s.equals("FFFFFFFF")) {
            s = "0";
        }
        return Integer.valueOf(s, 16);
    }

    @Override
    public void D(BleDevice device, String address, ResponseCallback callback) {
        super.D(device, address, callback);
        super.send(CommandBytes.READ_SPORT, device, address, callback);
    }

    @Override
    public void a(byte[] datas, IListener listener) {
        sportDataListener = (ISportDataListener) listener;
        handler(datas);
    }

    @Override
    public void handler(byte[] datas) {
        super.handler(datas);
        int step = 0;
        double cal = 0;
        double k = 0;
        SportData sportData = new SportData();
        if (datas.length >= 20) {
            String hex[] = VpBleByteUtil.byte2HexToStrArr(datas);
            // Bytes are joined from most significant (5) to least (2), so 10 27 00 00 becomes
            // "00002710", which is 10000 steps.
            step = hexToInt(hex[5] + hex[4] + hex[3] + hex[2]);
            // Raw distance is divided by 1000 and rounded to 3 decimals, so 1234 becomes 1.234.
            // Raw calories are divided by 10 and rounded to 1 decimal, so 567 becomes 56.7.
            k = hexToInt(hex[9] + hex[8] + hex[7] + hex[6]) / 1000.0;
            cal = hexToInt(hex[13] + hex[12] + hex[11] + hex[10]) / 10.0;
            k = SportUtil.getPositionDouble(k, 3);
            cal = SportUtil.getPositionDouble(cal, 1);
            sportData.setStep(step);
            sportData.setDis(k);
            sportData.setKcal(cal);
            sportData.setCalcType(2);
        }
        // Replies under 20 bytes are still dispatched, carrying an empty SportData.
        a(new DataDispatchTask(this, 3, sportData));

    }
}
