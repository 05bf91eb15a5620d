/*
 * Sends the user's profile to the device and forwards incoming data to a listener. The overridden
 * a taking PersonInfoData packs height, weight, age, sex and two goals into a 20-byte command. The
 * a taking raw bytes stores the listener and passes the bytes through handler, which wraps them in
 * a ListenerDispatchTask.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.util.VpBleByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;

public final class PersonInfoHandler extends com.evmero.protocol.a_2 {
    public IPersonInfoDataListener personInfoListener;

    @Override // com.evmero.protocol.a_2
    public final void a(BleDevice device, String mac, ResponseCallback callback, PersonInfoData infoData) {
        super.a(device, mac, callback, infoData);
        byte[] commandData = new byte[20];
        commandData[0] = -93;
        // Height, weight and age each keep only element 3 of their intToBytes array.
        commandData[1] = VpBleByteUtil.intToBytes(infoData.getHeight())[3];
        commandData[2] = VpBleByteUtil.intToBytes(infoData.getWeight())[3];
        commandData[3] = VpBleByteUtil.intToBytes(infoData.getAge())[3];
        int sex = 0;
        ESex eSex = infoData.getESex();
        // WOMEN encodes as 0 and every other value as 1; a null sex throws NullPointerException at
        // the switch.
        switch (eSex) {
            case WOMEN:
                break;
            default:
                sex = 1;
                break;
        }
        commandData[4] = (byte) sex;
        // Goals are cast to short, keeping the low 16 bits, so a step aim of 70000 becomes 4464
        // before hiUint16 fills byte 5 and loUint16 fills byte 6.
        commandData[5] = VpBleByteUtil.hiUint16((short) infoData.getStepAim());
        commandData[6] = VpBleByteUtil.loUint16((short) infoData.getStepAim());
        short sleepAim = (short) infoData.getSleepAim();
        commandData[7] = VpBleByteUtil.hiUint16(sleepAim);
        commandData[8] = VpBleByteUtil.loUint16(sleepAim);
        super.send(commandData, device, mac, callback);
    }

    @Override // com.evmero.protocol.a_2
    public final void a(byte[] data, IListener listener) {
        // The cast throws ClassCastException if the listener is not an IPersonInfoDataListener.
        this.personInfoListener = (IPersonInfoDataListener) listener;
        handler(data);
    }

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        a(new ListenerDispatchTask(this, 2, data));
    }
}
