/*
 * Starts and stops fatigue detection with fixed command bytes and decodes the device's fatigue
 * status replies. Incoming values reach the handler only while the stored preference says fatigue
 * detection is running. The handler reads five status bytes into a FatigueData and dispatches it
 * with the stored listener.
 */
package app.device5;

import account.request.DispatchRunnable;
import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFatigueDataListener;
import com.evmero.protocol.model.datas.FatigueData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFatigueStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;
import callback.ResponseCallback;

public final class FatigueCommand extends com.evmero.protocol.a_2 {
    public IFatigueDataListener fatigueListener;

    @Override // com.evmero.protocol.a_2
    public final void L(BleDevice bleDevice, String address, ResponseCallback callback) {
        super.L(bleDevice, address, callback);
        // The base call runs first, then the fixed start command is sent to the same device and
        // address.
        super.send(CommandBytes.FATIGUE_START, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void V(BleDevice bleDevice, String address, ResponseCallback callback) {
        super.V(bleDevice, address, callback);
        // Same as the start path, but with the stop command.
        super.send(CommandBytes.FATIGUE_STOP, bleDevice, address, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(byte[] value, IListener listener) {
        // The listener is kept even when the value is dropped below.
        this.fatigueListener = (IFatigueDataListener) listener;
        // Replies are ignored unless the detecting flag is set, so a late reply after stopping
        // produces no callback.
        if (VpSpGetUtil.getVpSpVariInstance(a_5).isDetectingFtg()) {
            handler(value);
        }
    }

    @Override // com.evmero.protocol.a_2
    public final void handler(byte[] value) {
        EDeviceStatus deviceStatus;
        super.handler(value);
        FatigueData result = new FatigueData();
        // Replies shorter than five bytes skip decoding, but a FatigueData with default values is
        // still dispatched.
        if (value.length >= 5) {
            int[] data = VpBleByteUtil.byte2HexToIntArr(value);
            int state = data[1];
            // Byte 1 sets the state: 0 means not supported, 1 open, 2 closed, and anything else
            // unknown.
            result.setFatigueState(state == 0 ? EFatigueStatus.NOT_SUPPORT : state == 1 ? EFatigueStatus.OPEN : state == 2 ? EFatigueStatus.CLOSE : EFatigueStatus.UNKONW);
            int dev = data[2];
            // Byte 2 gives the device's current activity from 0 to 5. Unknown values fall back to
            // FREE, the same as 0.
            if (dev == 0) {
                deviceStatus = EDeviceStatus.FREE;
            } else if (dev == 1) {
                deviceStatus = EDeviceStatus.DETECT_BP;
            } else if (dev == 2) {
                deviceStatus = EDeviceStatus.DETECT_HEART;
            } else if (dev == 3) {
                deviceStatus = EDeviceStatus.DETECT_AUTO_FIVE;
            } else if (dev == 4) {
                deviceStatus = EDeviceStatus.DETECT_SP;
            } else if (dev == 5) {
                deviceStatus = EDeviceStatus.DETECT_FTG;
            } else {
                deviceStatus = EDeviceStatus.FREE;
            }
            result.setDeviceState(deviceStatus);
            // Bytes 3 and 4 are copied unchanged as progress and value.
            result.setProgress(data[3]);
            result.setValue(data[4]);
        }
        a(new DispatchRunnable(this, 24, result));
    }
}
