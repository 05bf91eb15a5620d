/*
 * Sends the find-device read, open and close packets, and turns each reply into a FindDeviceData
 * status. Replies reach the parser through a(byte[], IListener), which stores the listener in a
 * field before calling handler.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.model.datas.FindDeviceData;
import com.evmero.protocol.model.enums.EFindDeviceStatus;
import command.CommandBytes;
import ble.BleDevice;
import callback.ResponseCallback;

public final class FindDeviceResponseHandler extends com.evmero.protocol.a_2 {
    public IFindDeviceDatalistener listener;

    @Override
    public final void a(byte[] value, IListener listener) {
        this.listener = (IFindDeviceDatalistener) listener;
        this.handler(value);
    }

    @Override
    public final void q(BleDevice device, String mac, ResponseCallback cb) {
        super.q(device, mac, cb);
        byte[] px_findPhone_R = CommandBytes.FIND_DEVICE_READ;
        super.send(px_findPhone_R, device, mac, cb);
    }

    @Override
    public final void c(BleDevice device, String mac, ResponseCallback cb, boolean open) {
        super.c(device, mac, cb, open);
        byte[] px_findPhone = open ? CommandBytes.FIND_DEVICE_OPEN : CommandBytes.FIND_DEVICE_CLOSE;
        super.send(px_findPhone, device, mac, cb);
    }

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        EFindDeviceStatus status = EFindDeviceStatus.UNKONW;
        FindDeviceData findDeviceData = new FindDeviceData();
        // Replies shorter than 4 bytes get UNKONW, yet the data object is still handed on at the
        // end.
        if (value.length < 4) {
            status = EFindDeviceStatus.UNKONW;
        } else {
            byte scachFlag = value[1];
            byte scachResult0 = value[2];
            // value[2] chooses the operation (1 open, 0 close, anything else read) and value[1]
            // the outcome (1 success, any other value failure); for example a 4-byte reply whose
            // bytes 1 and 2 are 1 and 0 gives CLOSE_SUCCESS, and one with 0 and 5 gives READ_FAIL.
            if (scachResult0 == 0x01) {
                if (scachFlag == 0x01) {
                    status = EFindDeviceStatus.OPEN_SUCCESS;
                } else {
                    status = EFindDeviceStatus.OPEN_FAIL;
                }
            } else if (scachResult0 == 0x00) {
                if (scachFlag == 0x01) {
                    status = EFindDeviceStatus.CLOSE_SUCCESS;
                } else {
                    status = EFindDeviceStatus.CLOSE_FAIL;
                }
            } else {
                if (scachFlag == 0x01) {
                    status = EFindDeviceStatus.READ_SUCCESS;
                } else {
                    status = EFindDeviceStatus.READ_FAIL;
                }
            }

        }
        findDeviceData.setStatus(status);

        this.a(new ListenerDispatchTask(this, 3, findDeviceData));

    }
}
