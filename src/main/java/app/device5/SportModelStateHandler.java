/*
 * Builds the 20-byte sport-mode start, stop and read packets headed 0xD5, and parses replies
 * headed 0xD5 or 0xd3. Start sends order startMode with the sport type's value, and stop sends
 * stopMode with type 0. a(byte[], IListener) stores the listener before handler runs, and the 0xd3
 * branch passes that field on directly.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISportModelStateListener;
import com.evmero.protocol.model.datas.SportModelStateData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.enums.ESportModelStateStauts;
import com.evmero.protocol.model.enums.ESportType;
import com.evmero.protocol.util.VpBleByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;

public final class SportModelStateHandler extends com.evmero.protocol.a_2 {
    public ISportModelStateListener listener;

    @Override
    public final void a(BleDevice device, String mac, ResponseCallback cb, ESportType type) {
        super.a(device, mac, cb, type);
        byte[] value = this.buildCommand(this.startMode, type.getValue());
        super.send(value, device, mac, cb);
    }

    @Override
    public final void a(byte[] value, IListener listener) {
        this.listener = (ISportModelStateListener) listener;
        this.handler(value);
    }

    @Override
    public final void B(BleDevice device, String mac, ResponseCallback cb) {
        super.B(device, mac, cb);
        byte[] value = this.buildCommand(this.stopMode, 0);
        super.send(value, device, mac, cb);
    }

    @Override
    public final void b0(BleDevice device, String mac, ResponseCallback cb) {
        super.b0(device, mac, cb);
        // Order 2 reads the state, as in the reply parser below.
        byte[] value = this.buildCommand(2, 0);
        super.send(value, device, mac, cb);
    }

    /**
     * Byte 0 is the 0xD5 header, bytes 1 and 2 come from order and type through loUint16, and
     * bytes 3 to 19 stay zero.
     */
    public final byte[] buildCommand(int order, int type) {
        byte[] value = new byte[20];
        value[0] = (byte) 0xD5;
        value[1] = VpBleByteUtil.loUint16((short) order);
        value[2] = VpBleByteUtil.loUint16((short) type);
        return value;
    }

    /**
     * These order values match the parser, which reads an echoed order of 1 as an open and 0 as a
     * close.
     */
    public final int startMode = 1;

    public final int stopMode = 0;

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        // value must hold at least one byte; a reply with any other first byte is ignored.
        byte orderCheck = value[0];
        if (orderCheck == (byte) 0xD5) {
            SportModelStateData se = new SportModelStateData();
            int[] V = VpBleByteUtil.byte2HexToIntArr(value);
            // A 0xD5 reply under 20 bytes still hands on a SportModelStateData with only its
            // default fields.
            if (value.length >= 20) {
                byte scachFlag = value[1];
                byte scachResult = value[2];
                ECheckWear status = ECheckWear.UNKONW;
                // value[1] is the echoed order (1 open, 0 close, 2 read) and value[2] the result
                // (1 success, 0 failure); other pairs give UNKONW, so bytes 1 and 2 of 2 and 1
                // give READ_SUCCESS.
                if (scachFlag == 0x01 && scachResult == 0x01) {
                    status = ECheckWear.OPEN_SUCCESS;
                } else if (scachFlag == 0x01 && scachResult == 0x00) {
                    status = ECheckWear.OPEN_FAIL;
                } else if (scachFlag == 0x00 && scachResult == 0x01) {
                    status = ECheckWear.CLOSE_SUCCESS;
                } else if (scachFlag == 0x00 && scachResult == 0x00) {
                    status = ECheckWear.CLOSE_FAIL;
                } else if (scachFlag == 0x02 && scachResult == 0x01) {
                    status = ECheckWear.READ_SUCCESS;
                } else if (scachFlag == 0x02 && scachResult == 0x00) {
                    status = ECheckWear.READ_FAIL;
                } else {
                    status = ECheckWear.UNKONW;
                }
                se.setOprateStauts(status);

                // Any device-state byte other than 0, 1 or 2 is reported as UNKNOW.
                byte devicestatus = value[3];
                ESportModelStateStauts sportStatus = ESportModelStateStauts.UNKNOW;
                if (devicestatus == 0x00) {
                    sportStatus = ESportModelStateStauts.DEVICE_FREE;
                } else if (devicestatus == 0x01) {
                    sportStatus = ESportModelStateStauts.DEVICE_HAD_START_BEFORE;
                } else if (devicestatus == 0x02) {
                    sportStatus = ESportModelStateStauts.DEVICE_BUSY;
                } else {
                    sportStatus = ESportModelStateStauts.UNKNOW;
                }
                se.setDeviceStauts(sportStatus);

                // The sport type is the integer form of byte 4, taken from V.
                se.setSportModeType(V[4]);
            }
            this.a(new NotifyTask(this, se, 2));
        } else if (orderCheck == (byte) 0xd3) {
            byte controlFlag = value[1];
            // A 0xd3 reply triggers a callback only when value[1] is 2; other values are ignored.
            if (controlFlag == 0x02) {
                this.a(new androidx.activity.DeviceCallbackRunnable(this.listener, 28));
            }
        }
    }
}
