/*
 * Sets, reads and decodes a device's heart-rate alarm. The setter a(device, mac, callback,
 * setting) and the reader r(...) each call the matching superclass method first and then send a
 * command through super.send. The device's reply reaches a(data, listener), which keeps the
 * listener and passes the bytes to handler. handler turns the reply into a HeartWaringData, posts
 * the alarm's on/off state to VPOperateManager and, when a listener is set, hands the result on
 * wrapped in a CallbackRunnable2.
 */
package app.device5;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.listener.data.IHeartWaringDataListener;
import com.evmero.protocol.model.datas.HeartWaringData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EHeartWaringStatus;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;
import ble.BleDevice;
import callback.ResponseCallback;

public final class HeartWarningHandler extends com.evmero.protocol.a_2 {
    /**
     * Set only by a(data, listener) when that call passes a non-null listener; while it is null,
     * handler still posts the function status but reports nothing.
     */
    public IHeartWaringDataListener heartWarningListener;

    @Override // com.evmero.protocol.a_2
    public final void a(BleDevice device, String mac, ResponseCallback callback, HeartWaringSetting setting) {
        super.a(device, mac, callback, setting);
        // Four bytes: the fixed leading byte -84 (0xAC read unsigned), the high threshold, the low
        // threshold, then 1 for on or 0 for off.
        byte[] commandData = new byte[4];
        commandData[0] = -84;
        // Only the byte at index 3 of each intToBytes array is sent, so each threshold takes
        // exactly one byte.
        commandData[1] = VpBleByteUtil.intToBytes(setting.getHeartHigh())[3];
        commandData[2] = VpBleByteUtil.intToBytes(setting.getHeartLow())[3];
        commandData[3] = setting.isOpen() ? (byte) 1 : (byte) 0;
        super.send(commandData, device, mac, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(byte[] data, IListener listener) {
        // A null listener keeps the one stored by an earlier call.
        if (listener != null) {
            this.heartWarningListener = (IHeartWaringDataListener) listener;
        }
        handler(data);
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        HeartWaringData heartWaringData = new HeartWaringData();
        // Replies shorter than six bytes are not indexed, and only the status UNKONW is set.
        if (data.length < 6) {
            heartWaringData.setStatus(EHeartWaringStatus.UNKONW);
        } else {
            int[] values = VpBleByteUtil.byte2HexToIntArr(data);
            int heartHigh = values[1];
            int heartLow = values[2];
            EHeartWaringStatus status = EHeartWaringStatus.UNKONW;
            // Byte 3 equal to 16 wins whatever byte 4 holds. Otherwise byte 4 picks the operation
            // (1 open, 0 close, 2 read) and byte 3 its result (1 success, 0 failure), so bytes 3
            // and 4 of 1 and 2 give READ_SUCCESS; any other pair stays UNKONW.
            if (data[3] == 16) {
                status = EHeartWaringStatus.UNSUPPORT;
            } else if (data[4] == 1 && data[3] == 1) {
                status = EHeartWaringStatus.OPEN_SUCCESS;
            } else if (data[4] == 1 && data[3] == 0) {
                status = EHeartWaringStatus.OPEN_FAIL;
            } else if (data[4] == 0 && data[3] == 1) {
                status = EHeartWaringStatus.CLOSE_SUCCESS;
            } else if (data[4] == 0 && data[3] == 0) {
                status = EHeartWaringStatus.CLOSE_FAIL;
            } else if (data[4] == 2 && data[3] == 1) {
                status = EHeartWaringStatus.READ_SUCCESS;
            } else if (data[4] == 2 && data[3] == 0) {
                status = EHeartWaringStatus.READ_FAIL;
            }
            heartWaringData.setStatus(status);
            // Open only when byte 5 is exactly 1; 0, 2 or any other value gives false.
            heartWaringData.setOpen(data[5] != 0 && data[5] == 1);
            heartWaringData.setHeartHigh(heartHigh);
            heartWaringData.setHeartLow(heartLow);
        }
        // Posted before the listener check, so it happens even when no listener is set.
        VPOperateManager.getInstance().postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction.HeartRateAlarm, heartWaringData.isOpen() ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        if (this.heartWarningListener != null) {
            a(new CallbackRunnable2(this, heartWaringData, 0));
        }
    }

    @Override // com.evmero.protocol.a_2
    public final void r(BleDevice device, String rpsMac, ResponseCallback crpsReceiveCallback) {
        super.r(device, rpsMac, crpsReceiveCallback);
        super.send(CommandBytes.READ_HEART_WARNING, device, rpsMac, crpsReceiveCallback);
    }
}
