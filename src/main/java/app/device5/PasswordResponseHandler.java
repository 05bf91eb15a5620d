/*
 * Sends a password packet to the device and decodes the 20-byte reply into a PwdData carrying a
 * status, device number, version strings and feature states. a(byte[], IListener) stores the
 * listener before calling handler, and handler passes the data on only when that field is
 * non-null. A reply shorter than 20 bytes still produces a PwdData, with status UNKNOW and nothing
 * else set.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EPwdStatus;
import com.evmero.protocol.util.VpBleByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;

public final class PasswordResponseHandler extends com.evmero.protocol.a_2 {
    public IPwdDataListener listener;

    @Override
    public final void a(byte[] value, IListener listener) {
        this.listener = (IPwdDataListener) listener;
        this.handler(value);
    }

    @Override
    public final void a(BleDevice device, String mac, ResponseCallback cb, String password) {
        super.a(device, mac, cb, password);
        // The password must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException before anything is sent.
        int intPawOrder = Integer.parseInt(password, 10);
        byte[] bytePwd = VpBleByteUtil.intToBytes(intPawOrder);
        // The packet is 13 bytes: 0xA1, then bytes 3 and 2 of the intToBytes array in that order,
        // then 1, with bytes 4 to 12 left zero, so bytes 0 and 1 of that array are never sent.
        byte[] value254 = new byte[13];
        value254[0] = (byte) 0xA1;
        value254[1] = bytePwd[3];
        value254[2] = bytePwd[2];
        value254[3] = 1;
        super.send(value254, device, mac, cb);
    }

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        String[] hexValues = VpBleByteUtil.byte2HexToStrArr(value);
        EPwdStatus status = EPwdStatus.UNKNOW;
        PwdData pwdData = new PwdData();
        if (value.length >= 20) {
            int supoort37 = VpBleByteUtil.hexStrToInt(hexValues[1] + hexValues[2]);
            // The strings at indices 4 and 5 are joined and read as one base-16 number; if they
            // are "01" and "2C" the device number is 300.
            int number = Integer.valueOf(hexValues[4] + hexValues[5], 16);
            pwdData.setDeviceNumber(number);

            String version = hexValues[6] + "." + hexValues[7] + "." + hexValues[8];
            pwdData.setDeviceVersion(version);

            String testVersion = hexValues[6] + "." + hexValues[7] + "." + hexValues[8] + "." + hexValues[9];
            pwdData.setDeviceTestVersion(testVersion);
            byte local = value[3];
            byte bit1 = value[10];
            byte bit2 = value[11];
            byte bit3 = value[18];
            byte bit4 = value[19];
            // boolean
            if (bit1 == 0x00) {
                pwdData.setHaveDrinkData(false);
            } else if (bit1 == 0x01) {
                pwdData.setHaveDrinkData(true);
            }

            // This byte maps 0 to SUPPORT_CLOSE and 1 to SUPPORT_OPEN, the reverse of bytes 18 and
            // 19 below, and leaves the field unset for values above 2.
            if (bit2 == 0x00) {
                EFunctionStatus funcStatus = EFunctionStatus.SUPPORT_CLOSE;
                pwdData.setOpenNightTurnWriste(funcStatus);
            } else if (bit2 == 0x01) {
                EFunctionStatus funcStatus = EFunctionStatus.SUPPORT_OPEN;
                pwdData.setOpenNightTurnWriste(funcStatus);
            } else if (bit2 == 0x02) {
                EFunctionStatus funcStatus = EFunctionStatus.UNSUPPORT;
                pwdData.setOpenNightTurnWriste(funcStatus);
            }

            EFunctionStatus funcBit3St = EFunctionStatus.UNSUPPORT;
            if (bit3 == 0x00) {
                funcBit3St = EFunctionStatus.UNSUPPORT; // 0x00 & 0x03 等同于unsupport
            } else if (bit3 == 0x01) {
                funcBit3St = EFunctionStatus.SUPPORT_OPEN;
            } else if (bit3 == 0x02) {
                funcBit3St = EFunctionStatus.SUPPORT_CLOSE;
            } else {
                funcBit3St = EFunctionStatus.UNSUPPORT;
            }
            pwdData.setFindPhoneFunction(funcBit3St);

            EFunctionStatus funcBit4St = EFunctionStatus.UNSUPPORT;
            if (bit4 == 0x00) {
                funcBit4St = EFunctionStatus.UNSUPPORT; // 0x00 & 0x03 等同于unsupport
            } else if (bit4 == 0x01) {
                funcBit4St = EFunctionStatus.SUPPORT_OPEN;
            } else if (bit4 == 0x02) {
                funcBit4St = EFunctionStatus.SUPPORT_CLOSE;
            } else {
                funcBit4St = EFunctionStatus.UNSUPPORT;
            }
            pwdData.setWearDetectFunction(funcBit4St);

            // value[3] pairs each operation with a success and a failure code (1 and 0 check, 3
            // and 2 setting, 5 and 4 read), plus 6 for CHECK_AND_TIME_SUCCESS; any other code
            // gives UNKNOW.
            if (local == 0x01) {
                status = EPwdStatus.CHECK_SUCCESS;
            } else if (local == 0x00) {
                status = EPwdStatus.CHECK_FAIL;
            } else if (local == 0x03) {
                status = EPwdStatus.SETTING_SUCCESS;
            } else if (local == 0x02) {
                status = EPwdStatus.SETTING_FAIL;
            } else if (local == 0x05) {
                status = EPwdStatus.READ_SUCCESS;
            } else if (local == 0x04) {
                status = EPwdStatus.READ_FAIL;
            } else if (local == 0x06) {
                status = EPwdStatus.CHECK_AND_TIME_SUCCESS;
            } else {
                status = EPwdStatus.UNKNOW;
            }
        }
        pwdData.setmStatus(status);

        if (this.listener != null) {
            this.a(new CallbackRunnable(this, 3, pwdData));

        }
    }
}
