/*
 * Sends the 0xa1 password frame and decodes the device's reply. The seven-argument a() builds a
 * 13-byte frame from the password digits, a device time (the phone clock when none is given) and
 * the remind flag, then sends it; the four-argument a() sends prepared bytes as they are. Replies
 * enter through the two-argument a(), which stores the listener and calls handler. handler parses
 * the reply with parsePwdResponse, posts a kind-28 DispatchRunnable when a listener is set, and
 * saves the parsed data through VpSpSaveUtil.
 */
package app.device5;

import app.task.DispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.EPwdStatus;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Calendar;

/**
 * @ClassName PwdCommand
 * @Description 校验密码&设置新密码
 */

public final class PwdCommand extends a_2 {
    public IPwdDataListener pwdListener;
    /**
     * Nonzero, so the time block and the trailing flags at bytes 4 to 12 are always written.
     */
    public final byte withTime=1;

    @Override
    public final void a(byte[] command, IListener pwdDataListener) {
        this.pwdListener = (IPwdDataListener) pwdDataListener;
        this.handler(command);
    }

    @Override
    public final void a(BleDevice leDevice, String address, ResponseCallback responseCallback,
                                byte[] content) {
        super.a(leDevice, address, responseCallback, content);
        super.send(content, leDevice, address, responseCallback);
    }

    /**
     * 首码：0xa1
     * 0xa1 password(2 bytes) 0x00 year(2 bytes) month day hour minute second openRemind 0x01
     */
    @Override
    public final void a(BleDevice leDevice, String address, ResponseCallback responseCallback,
                     String pwd, boolean openRemind, DeviceTimeSetting setting) {
        super.a(leDevice, address, responseCallback, pwd, openRemind, setting);
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        DeviceTimeSetting deviceTimeSetting;
        // A null setting means the current local time; Calendar months run 0 to 11, hence the +1.
        if (setting == null) {
            Calendar calendar = Calendar.getInstance();
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            int curDay = calendar.get(Calendar.DATE);
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            int curMinute = calendar.get(Calendar.MINUTE);
            int curSecond = calendar.get(Calendar.SECOND);
            deviceTimeSetting = new DeviceTimeSetting(curYear, curMonth, curDay, curHour, curMinute, curSecond);
        } else {
            deviceTimeSetting = setting;
        }
        // The password must be decimal digits, or parseInt throws NumberFormatException before
        // anything is sent.
        int pwdIntValue = Integer.parseInt(pwd, 10);
        byte[] bytes = VpBleByteUtil.intToBytes(pwdIntValue);
        boolean openClose = openRemind;
        byte openStatus = 0;
        if (openClose) {
            openStatus = 1;
        }
        byte[] content = new byte[13];
        content[0] = (byte) 0xa1;
        // Only two bytes of the parsed value are sent, taken from indexes 3 and 2 of the
        // intToBytes result; the third password byte is written as 0.
        content[1] = bytes[3]; //password 0
        content[2] = bytes[2]; //password 1
        content[3] = 0; //password 2
        if (withTime!=0){
            byte[] timeByte = new byte[7];
            year = deviceTimeSetting.getYear();
            month = deviceTimeSetting.getMonth();
            day = deviceTimeSetting.getDay();
            hour = deviceTimeSetting.getHour();
            minute = deviceTimeSetting.getMinute();
            second = deviceTimeSetting.getSecond();
            String yearHexStr = Integer.toHexString(year);
            // Prefixing 0 turns a three-digit hex year into four digits that split into high and
            // low bytes: 4095 gives fff, then 0fff, then 0x0f and 0xff. This split holds for years
            // 256 to 4095.
            yearHexStr = "0" + yearHexStr;
            byte[] b0 = VpBleByteUtil.HexStringToBinary(yearHexStr.substring(0, 2));//year高字节
            timeByte[0] = b0[0];
            byte[] b1 = VpBleByteUtil.HexStringToBinary(yearHexStr.substring(2, 4));
            timeByte[1] = b1[0];
            timeByte[2] = VpBleByteUtil.loUint16((short) month);
            timeByte[3] = VpBleByteUtil.loUint16((short) day);
            timeByte[4] = VpBleByteUtil.loUint16((short) hour);
            timeByte[5] = VpBleByteUtil.loUint16((short) minute);
            timeByte[6] = VpBleByteUtil.loUint16((short) second);
            content[4] = timeByte[0]; //year 0
            content[5] = timeByte[1]; //year 1
            content[6] = timeByte[2]; //month
            content[7] = timeByte[3]; //day
            content[8] = timeByte[4]; //hour
            content[9] = timeByte[5]; //minute
            content[10] = timeByte[6]; //second
            content[11] = (byte) (openStatus); // open remind or close remind
            content[12] = (byte) 1;
        }
        super.send(content, leDevice, address, responseCallback);
    }

    /**
     * parse the password response of the device
     */
    public final PwdData parsePwdResponse(byte[] resultBytes){
        String[] datas = VpBleByteUtil.byte2HexToStrArr(resultBytes);
        PwdData pwdData = new PwdData();
        // Replies shorter than 20 bytes carry only UNKNOW status and skip every field read below.
        if (resultBytes.length < 20) {
            pwdData.setmStatus(EPwdStatus.UNKNOW);
            return pwdData;
        }
        String pwdInfo = datas[1] + datas[2];
        int intPwdInfo = VpBleByteUtil.hexStrToInt(pwdInfo);
        // Bytes 4 and 5 form a big-endian device number: hex 01 and 2c give 0x012c, which is 300.
        int number = Integer.valueOf(datas[4] + datas[5], 16);
        pwdData.setDeviceNumber(number);
        String version = datas[6] + "." + datas[7] + "." + datas[8];
        pwdData.setDeviceVersion(version);
        // The test version repeats bytes 6 to 8 and adds byte 9 as a fourth part.
        String vtion = datas[6] + "." + datas[7] + "." + datas[8] + "." + datas[9];
        pwdData.setDeviceTestVersion(vtion);
        byte status = resultBytes[3];
        byte b10 = resultBytes[10];
        byte b11 = resultBytes[11];
        byte b18 = resultBytes[18];
        byte b19 = resultBytes[19];
        // Values other than 0 and 1 leave the drink-data flag unset; likewise, b11 values above 2
        // leave night turn-wrist unset.
        if (b10 == (byte) 0) {
            pwdData.setHaveDrinkData(false);
        } else if (b10 == (byte) 1) {
            pwdData.setHaveDrinkData(true);
        }
        if (b11 == (byte) 0) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_CLOSE);
        } else if (b11 == (byte) 1) {
            pwdData.setOpenNightTurnWriste(EFunctionStatus.SUPPORT_OPEN);
        } else if (b11 == (byte) 2){
            pwdData.setOpenNightTurnWriste(EFunctionStatus.UNSUPPORT);
        }

        // Unlike b11, here 1 means open, 2 closed, and 0 or any other value unsupported; the
        // result is stored as the find-phone status.
        EFunctionStatus supportAndOpenEcg = EFunctionStatus.UNSUPPORT;
        if (b18 != (byte) 0) {
            if (b18 == (byte) 1) {
                supportAndOpenEcg = EFunctionStatus.SUPPORT_OPEN;
            } else if (b18 == (byte) 2){
                supportAndOpenEcg = EFunctionStatus.SUPPORT_CLOSE;
            }
        }
        pwdData.setFindPhoneFunction(supportAndOpenEcg);

        // Byte 19 uses the same coding (1 open, 2 closed, else unsupported) and sets the
        // wear-detect status.
        EFunctionStatus supportAndOpenDrink = EFunctionStatus.UNSUPPORT;
        if (b19 != (byte) 0) {
            if (b19 == (byte) 1) {
                supportAndOpenDrink = EFunctionStatus.SUPPORT_OPEN;
            } else if (b19 == (byte) 2) {
                supportAndOpenDrink = EFunctionStatus.SUPPORT_CLOSE;
            }
        }
        pwdData.setWearDetectFunction(supportAndOpenDrink);
        // Byte 3 gives the outcome: 1 or 0 check success or fail, 3 or 2 setting, 5 or 4 read, 6
        // check with time; any other value stays UNKNOW.
        EPwdStatus pwdStatus = EPwdStatus.UNKNOW;
        if (status == (byte) 1) {
            pwdStatus = EPwdStatus.CHECK_SUCCESS;
        } else if(status == (byte) 0){
            pwdStatus = EPwdStatus.CHECK_FAIL;
        } else if(status == (byte) 3){
            pwdStatus = EPwdStatus.SETTING_SUCCESS;
        } else if(status == (byte) 2){
            pwdStatus = EPwdStatus.SETTING_FAIL;
        } else if(status == (byte) 5){
            pwdStatus = EPwdStatus.READ_SUCCESS;
        } else if(status == (byte) 4){
            pwdStatus = EPwdStatus.READ_FAIL;
        } else if(status == (byte) 6){
            pwdStatus = EPwdStatus.CHECK_AND_TIME_SUCCESS;
        }
        pwdData.setmStatus(pwdStatus);
        return pwdData;
    }

    @Override
    public final void handler(byte[] value) {
        super.handler(value);
        PwdData pwdData = parsePwdResponse(value);
        // The listener is optional; without one the reply is still parsed and saved, but nothing
        // is posted.
        if (pwdListener != null) {
            a(new DispatchRunnable(this, 28, pwdData));
        }
        // Saved on every reply, including a short one that only carries UNKNOW status.
        VpSpSaveUtil util = VpSpSaveUtil.getVpSpVariInstance(a_5);
        util.saveDeviceFunctionA1(pwdData);
    }
}
