/*
 * K and U each send a 20-byte frame with command byte 0x82, and byte 1 is 0x01 for K and 0x02 for
 * U. Incoming packets are decoded into BreathData, which holds function state, device state,
 * progress percent and value taken from bytes 1 to 4. The result is passed to a DataDispatchTask
 * with code 0.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBreathDataListener;
import com.evmero.protocol.model.datas.BreathData;
import com.evmero.protocol.util.VpBleByteUtil;

public final class BreathCommand extends a_2 {
    public IBreathDataListener breathDataListener;

    public BreathCommand() {
    }

    @Override
    public void K(BleDevice device, String address, ResponseCallback callback) {
        super.K(device, address, callback);
        byte data[] = new byte[20];
        data[0] = (byte) 0x82;
        data[1] = (byte) 0x01;
        super.send(data, device, address, callback);
    }

    @Override
    public void U(BleDevice device, String address, ResponseCallback callback) {
        super.U(device, address, callback);
        byte data[] = new byte[20];
        data[0] = (byte) 0x82;
        data[1] = (byte) 0x02;
        super.send(data, device, address, callback);
    }


    @Override
    public void a(byte[] datas, IListener listener) {
        // The listener is replaced on every packet, and a null listener means nothing is
        // dispatched.
        breathDataListener = (IBreathDataListener) listener;
        int functionState = 0;
        int deviceState = 0;
        int percent = 0;
        int percentValue = 0;
        BreathData breathData = new BreathData();
        // Packets under 5 bytes still produce a dispatch, carrying an empty BreathData.
        if (datas.length >= 5) {
            int cm[] = VpBleByteUtil.byte2HexToIntArr(datas);
            functionState = cm[1];
            deviceState = cm[2];
            percent = cm[3];
            percentValue = cm[4];
            breathData.setFunctionState(functionState);
            breathData.setDeviceState(deviceState);
            breathData.setProgressValue(percent);
            breathData.setValue(percentValue);
        }


        if (breathDataListener != null) {
            a(new DataDispatchTask(this, 0, breathData));
        }

    }
}
