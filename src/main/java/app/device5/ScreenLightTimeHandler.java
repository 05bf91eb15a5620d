/*
 * Sends and parses the device's screen-light-time commands. d writes a value and x asks for the
 * current one, both as 20-byte packets starting with -76. Replies come through a(byte[],
 * IListener), which stores the listener and builds ScreenLightTimeData. That data is passed to
 * a(...) inside a DispatchRunnable with code 25.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.model.datas.ScreenLightTimeData;
import com.evmero.protocol.model.enums.EScreenLightTime;
import com.evmero.protocol.util.VpBleByteUtil;

import account.request.DispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;

/**
 * Custom hook for screen light time:
 * handler dispatch + set/read screen light.
 */
public final class ScreenLightTimeHandler extends com.evmero.protocol.a_2 {

    public IScreenLightTimeListener screenLightListener;

    public ScreenLightTimeHandler() { }

    @Override
    public final void a(byte[] value, IListener listener) {
        super.a(value, listener);
        this.screenLightListener = (IScreenLightTimeListener) listener;
        // Replies shorter than 20 bytes are dropped without any dispatch, although the listener
        // has already been stored.
        if (value.length < 20) {
            return;
        }
        byte lightStatus = value[1];
        byte sub = value[2];
        EScreenLightTime state;
        // Byte 2 says which command the reply answers: 1 is a set and 2 is a read. Byte 1 equal to
        // 1 means success. Any other byte 2 gives UNKONW, but the values are still dispatched.
        if (sub == 1) {
            state = (lightStatus == 1)
                    ? EScreenLightTime.SETTING_SUCCESS : EScreenLightTime.SETTING_FAIL;
        } else if (sub == 2) {
            state = (lightStatus == 1)
                    ? EScreenLightTime.READ_SUCCESS : EScreenLightTime.READ_FAIL;
        } else {
            state = EScreenLightTime.UNKONW;
        }
        // The values at indexes 3 to 6 of the int array made from the reply go into
        // ScreenLightTimeData in that order.
        int[] arr = VpBleByteUtil.byte2HexToIntArr(value);
        int v1 = arr[3];
        int v2 = arr[4];
        int v3 = arr[5];
        int v4 = arr[6];
        ScreenLightTimeData data = new ScreenLightTimeData(state, v1, v2, v3, v4);
        a(new DispatchRunnable(this, 25, data));
    }

    @Override
    public final void d(BleDevice device, String mac,
                                       ResponseCallback callback, int value) {
        super.d(device, mac, callback, value);
        byte[] data = new byte[20];
        data[0] = -76;
        data[1] = 1;
        // Only index 3 of the intToBytes result is placed in byte 2 of the packet.
        byte[] timeBytes = VpBleByteUtil.intToBytes(value);
        data[2] = timeBytes[3];
        super.send(data, device, mac, callback);
    }

    @Override
    public final void x(BleDevice device, String mac,
                                      ResponseCallback callback) {
        super.x(device, mac, callback);
        byte[] data = new byte[20];
        data[0] = -76;
        // Byte 1 is 2 for a read and 1 for a set, the same numbers the reply parser checks in byte
        // 2.
        data[1] = 2;
        super.send(data, device, mac, callback);
    }
}
