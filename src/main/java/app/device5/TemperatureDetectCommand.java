/*
 * Sends two fixed 20-byte requests that differ only in byte 2, 1 from O and 2 from Y. The packet
 * override decodes the device's temperature reply into TemptureDetectData. It stores the listener
 * and posts a NotifyTask with code 4 only when that listener is non-null.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ITemptureDetectDataListener;
import com.evmero.protocol.model.datas.TemptureDetectData;
import com.evmero.protocol.util.VpBleByteUtil;

import ble.BleDevice;
import app.ble.util.BleUtils;
import callback.ResponseCallback;
import app.device.AppHelpers;

public final class TemperatureDetectCommand extends com.evmero.protocol.a_2 {
    public ITemptureDetectDataListener temperatureListener;

    @Override
    public final void O(BleDevice device, String mac, ResponseCallback callback) {
        super.O(device, mac, callback);
        byte[] packet = new byte[20];
        packet[0] = -121;
        packet[1] = (byte)1;
        packet[2] = (byte)1;
        super.send(packet, device, mac, callback);
    }

    @Override
    public final void Y(BleDevice device, String mac, ResponseCallback callback) {
        super.Y(device, mac, callback);
        byte[] packet = new byte[20];
        packet[0] = -121;
        packet[1] = (byte)1;
        packet[2] = (byte)2;
        super.send(packet, device, mac, callback);
    }

    @Override
    public final void a(byte[] packet, IListener listener){
        this.temperatureListener = (ITemptureDetectDataListener)listener;
        String[] strs = VpBleByteUtil.byte2HexToStrArr(packet);
        int[] ints = VpBleByteUtil.byte2HexToIntArr(packet);
        // Bytes 2 to 4 are taken as plain integers.
        int midnight = ints[2];
        int preMidnight = ints[3];
        int realTime = ints[4];
        // Each temperature is parsed with radix 16 from two hex strings, bytes 6 and 5 for the
        // first and bytes 8 and 7 for the second.
        int midnightRaw = AppHelpers.appendAndParseInt((new StringBuilder()).append(strs[6]), strs[5], 16);
        int preMidnightRaw = AppHelpers.appendAndParseInt((new StringBuilder()).append(strs[8]), strs[7], 16);
        // Dividing by 10 gives the float, so raw 365 becomes 36.5; the value passes through a
        // string and parseFloatOrZero.
        float midnightTemperature = BleUtils.parseFloatOrZero(String.valueOf(midnightRaw * 1.0F / 10.0F));
        float preMidnightTemperature = BleUtils.parseFloatOrZero(String.valueOf(preMidnightRaw * 1.0F / 10.0F));
        TemptureDetectData data = new TemptureDetectData(midnight, preMidnight, realTime, midnightTemperature, preMidnightTemperature);
        // With a null listener the data is built but never delivered.
        if (this.temperatureListener != null) {
            this.a(new NotifyTask(this, data, 4));
        }

    }
}
