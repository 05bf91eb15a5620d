/*
 * Starts and stops heart-rate measurement and converts each reply into HeartData. Replies are
 * parsed only while the saved preference reports detection in progress. handler classifies the
 * reading and passes it on in a ListenerDispatchTask.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHeartDataListener;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.enums.EHeartStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;

public final class HeartDataHandler extends com.evmero.protocol.a_2 {
    public IHeartDataListener listener;

    @Override
    public final void M(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.M(bleDevice, str, responseCallback);
        // Start command of 20 bytes with only bytes 0 and 1 set.
        byte[] command = new byte[20];
        command[0] = (byte) -48;
        command[1] = (byte) 1;
        super.send(command, bleDevice, str, responseCallback);
    }

    @Override
    public final void W(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.W(bleDevice, str, responseCallback);
        super.send(CommandBytes.HEART_STOP, bleDevice, str, responseCallback);
    }

    @Override
    public final void a(byte[] data, IListener baseListener) {
        this.listener = (IHeartDataListener) baseListener;
        if (VpSpGetUtil.getVpSpVariInstance(a_5).isDetectingHeart()) {
            handler(data);
        }
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        HeartData heartData = new HeartData();
        int[] values = VpBleByteUtil.byte2HexToIntArr(data);
        heartData.setHeartStatus(EHeartStatus.STATE_INIT);
        int busyCode = 0;
        // Missing values default to 0: a reply of under 2 values reads rate 0, and one of under 6
        // values reads busy code 0.
        int heartRate = values.length >= 2 ? values[1] : 0;
        heartData.setData(heartRate);
        if (values.length >= 6) {
            busyCode = values[5];
        }
        // Checks run in order. A busy code other than 0 or 2 wins, then a rate of 1 or 2 means a
        // wear error, then 30 to 200 is normal. Rate 75 with code 0 is normal, while rate 250
        // stays STATE_INIT.
        if (!(busyCode == 0 || busyCode == 2)) {
            heartData.setHeartStatus(EHeartStatus.STATE_HEART_BUSY);
        } else if (heartRate == 1 || heartRate == 2) {
            heartData.setHeartStatus(EHeartStatus.STATE_HEART_WEAR_ERROR);
        } else if (30 <= heartRate && heartRate <= 200) {
            heartData.setHeartStatus(EHeartStatus.STATE_HEART_NORMAL);
        }
        a(new ListenerDispatchTask(this, 6, heartData));
    }
}
