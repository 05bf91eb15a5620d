/*
 * Sets the device clock. The first a(...) builds a 20-byte frame from a DeviceTimeSetting, or from
 * the phone's current time when none is given, and sends it; the second sends a caller-built frame
 * unchanged. Replies come through a(byte[], IListener), which stores the listener before handler
 * reports whether byte 1 of the reply equals 1.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.model.enums.ETimeMode;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;

public final class TimeSettingHandler extends a_2 {
    public IResponseListener responseListener;

    @Override
    public final void a(BleDevice device, String mac, ResponseCallback responseCallback, DeviceTimeSetting timeSetting) {
        super.a(device, mac, responseCallback, timeSetting);
        //自定义数据处理
        //组装数据
        if (null == timeSetting) {
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
            int monthOfYear = instance.get(Calendar.MONTH) + 1;
            int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
            int minute = instance.get(Calendar.MINUTE);
            int second = instance.get(Calendar.SECOND);
            timeSetting = new DeviceTimeSetting(year, monthOfYear, dayOfMonth, hourOfDay, minute, second);
        }
        byte[] data = new byte[20];
        int year = timeSetting.getYear();
        int month = timeSetting.getMonth();
        int day = timeSetting.getDay();
        int hour = timeSetting.getHour();
        int minute = timeSetting.getMinute();
        int second = timeSetting.getSecond();

        // Assumes a year with three hex digits (256 to 4095): 2024 gives "7e8", padded to "07e8",
        // so "07" and "e8" go to bytes 1 and 2.
        String yearHex = "0" + Integer.toHexString(year);
        data[0] = (byte) 0xA5;//固定头
        data[1] = VpBleByteUtil.HexStringToBinary(yearHex.substring(0, 2))[0];
        data[2] = VpBleByteUtil.HexStringToBinary(yearHex.substring(2, 4))[0];
        data[3] = VpBleByteUtil.loUint16((short) month);
        data[4] = VpBleByteUtil.loUint16((short) day);
        data[5] = VpBleByteUtil.loUint16((short) hour);
        data[6] = VpBleByteUtil.loUint16((short) minute);
        data[7] = VpBleByteUtil.loUint16((short) second);

        ETimeMode eTimeMode = timeSetting.geteTimeMode();

        int mode;
        // 12-hour mode is sent as 1, 24-hour as 2 and any other mode as 0.
        switch (eTimeMode) {
            case MODE_12:
                mode = 1;
                break;
            case MODE_24:
                mode = 2;
                break;
            default:
                mode = 0;
                break;
        }
        data[8] = (byte) mode;
        super.send(data, device, mac, responseCallback);
    }

    @Override
    public final void a(BleDevice device, String mac, ResponseCallback responseCallback, byte[] data) {
        super.a(device, mac, responseCallback, data);
        //自定义数据处理
        super.send(data, device, mac, responseCallback);
    }

    @Override
    public final void a(byte[] data, IListener iListener) {
        // The listener must be stored before handler runs, since handler reads it to decide
        // whether to report.
        responseListener = (IResponseListener) iListener;
        handler(data);
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        //自定义数据解析
        int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
        if (responseListener != null) {
            a(() -> {
                // Only byte 1 of the reply decides success; any value other than 1 reports
                // failure.
                boolean isSuccess = ints[1] == 1;
                responseListener.onResponseValue(isSuccess);
            });
        }
    }


}
