/*
 * Sends the camera open and close commands and turns each camera reply into an ECameraStatus.
 * a(byte[], IListener) stores the listener and runs handler. handler reads the result from byte 1
 * and the action from byte 2, then passes the status on in a PayloadDispatchRunnable.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.model.enums.ECameraStatus;
import command.CommandBytes;

public final class CameraHandler extends com.evmero.protocol.a_2 {
    public ICameraDataListener listener;

    @Override
    public final void I(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.I(bleDevice, str, responseCallback);
        super.send(CommandBytes.CAMERA_OPEN, bleDevice, str, responseCallback);
    }

    @Override
    public final void Q(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.Q(bleDevice, str, responseCallback);
        super.send(CommandBytes.CAMERA_CLOSE, bleDevice, str, responseCallback);
    }

    @Override
    public final void a(byte[] data, IListener baseListener) {
        this.listener = (ICameraDataListener) baseListener;
        handler(data);
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        ECameraStatus eCameraStatus;
        // A reply under 3 bytes cannot hold both fields and maps to UNKONW, as does any pair not
        // listed below.
        if (data.length < 3) {
            eCameraStatus = ECameraStatus.UNKONW;
        } else {
            int result = data[1];
            int action = data[2];
            // Action 1 pairs with the open statuses, 2 with the take-photo ones and 0 with close.
            // Result 1 picks the success or allowed entry and 0 the other; for example, result 1
            // with action 2 gives TAKEPHOTO_CAN.
            if (action == 1 && result == 0) {
                eCameraStatus = ECameraStatus.OPEN_FALI;
            } else if (action == 1 && result == 1) {
                eCameraStatus = ECameraStatus.OPEN_SUCCESS;
            } else if (action == 2 && result == 0) {
                eCameraStatus = ECameraStatus.TAKEPHOTO_CAN_NOT;
            } else if (action == 2 && result == 1) {
                eCameraStatus = ECameraStatus.TAKEPHOTO_CAN;
            } else if (action == 0 && result == 0) {
                eCameraStatus = ECameraStatus.CLOSE_FAIL;
            } else if (action == 0 && result == 1) {
                eCameraStatus = ECameraStatus.CLOSE_SUCCESS;
            } else {
                eCameraStatus = ECameraStatus.UNKONW;
            }
        }
        a(new androidx.room.PayloadDispatchRunnable(this, 29, eCameraStatus));
    }
}
