/*
 * Writes, reads and decodes the device's 24-hour blood-oxygen detection switch. Both outgoing
 * packets are 20 bytes with 0x02 in bytes 0 and 1 and the operation code in byte 2, and the write
 * adds the wanted state in byte 3. Incoming packets are accepted only when byte 1 matches
 * packetType; byte 2 then becomes the operation status and byte 3 the switch state, and the result
 * is dispatched as a CallbackRunnable2 with code 1.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICustomProtocolStateListener;
import com.evmero.protocol.model.datas.AutoDetectStateData;
import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.AutoDetectStateSetting;

import ble.BleDevice;
import callback.ResponseCallback;

public final class Spo2h24HourProtocol extends com.evmero.protocol.a_2 {

    // packetType(0x02); settingSuccessCode(0x01)=write, readSuccessCode(0x02)=read; openCode(0x01)=on, closeCode(0x02)=off
    public ICustomProtocolStateListener listener;

    public final byte packetType    = 0x02;
    public final byte settingSuccessCode = 0x01;
    public final byte readSuccessCode    = 0x02;
    public final byte openCode  = 0x01;
    public final byte closeCode = 0x02;

    @Override
    public final void a(BleDevice device, String macAddress,
                                         ResponseCallback error, AutoDetectStateSetting settings) {
        super.a(device, macAddress, error, settings);

        byte[] data = new byte[20];
        data[0] = 0x02;
        data[1] = packetType;
        data[2] = settingSuccessCode;
        EFunctionStatus status = settings.getSpo2h24Hour();

        // A status other than SUPPORT_OPEN or SUPPORT_CLOSE sends 0 in byte 3.
        byte value = 0;
        if (status == EFunctionStatus.SUPPORT_OPEN) {
            value = openCode;
        } else if (status == EFunctionStatus.SUPPORT_CLOSE) {
            value = closeCode;
        }

        data[3] = value;

        super.send(data, device, macAddress, error);
    }

    @Override
    public final void g(BleDevice device, String macAddress,
                                         ResponseCallback error) {
        super.g(device, macAddress, error);

        byte[] data = new byte[20];
        data[0] = 0x02;
        data[1] = packetType;
        // The read request carries no state byte; byte 3 onward stays zero.
        data[2] = readSuccessCode;

        super.send(data, device, macAddress, error);
    }

    @Override
    public final void a(byte[] datas, IListener listener) {
        // Short, null or foreign packets return before the listener field is replaced.
        if (null == listener || null == datas || datas.length < 20) {
            return;
        }
        this.listener = (ICustomProtocolStateListener) listener;

        byte type = datas[1];

        if (type != packetType) {
            return;
        }

        AutoDetectStateData customStateData = new AutoDetectStateData();

        byte opType = datas[2];
        // Byte 2 of 0x02 means a read reply and 0x01 a write reply; anything else stays UNKNOW.
        boolean opStatus = opType == readSuccessCode;
        ECustomStatus status = ECustomStatus.UNKNOW;
        if (opStatus) {
            status = ECustomStatus.READ_SUCCESS;
        } else if (opType == settingSuccessCode) {
            status = ECustomStatus.SETTING_SUCCESS;
        }
        customStateData.setOprateType(status);

        byte result = datas[3];

        // Byte 3 of 1 is on, 2 is off and 0 is unsupported; other values stay UNKONW.
        EFunctionStatus fstatus = EFunctionStatus.UNKONW;
        if (result == openCode) {
            fstatus = EFunctionStatus.SUPPORT_OPEN;
        } else if (result == closeCode) {
            fstatus = EFunctionStatus.SUPPORT_CLOSE;
        } else if(result== 0){
            fstatus = EFunctionStatus.UNSUPPORT;
        }

        customStateData.setSpo2h24Hour(fstatus);

        a(new CallbackRunnable2(this, customStateData, 1));
    }

}
