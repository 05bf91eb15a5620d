/*
 * Encodes the women's-health setting into a 20-byte packet behind a 0x85 header, requests the
 * stored setting with a read packet, and decodes the device's reply into a WomenData status.
 * Replies are wrapped in a CallbackRunnable of type 0, which calls this object's listener field,
 * so the listener stored on receipt is the one notified. encodeDate turns a TimeData into the four
 * bytes used for both the key date and the baby's birthday.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IWomenDataListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.WomenData;
import com.evmero.protocol.model.enums.ESex;
import com.evmero.protocol.model.enums.EWomenOprateStatus;
import com.evmero.protocol.model.enums.EWomenStatus;
import com.evmero.protocol.model.settings.WomenSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import ble.BleDevice;
import callback.ResponseCallback;
import app.utils.DateFormats;

public final class WomenProtocol extends com.evmero.protocol.a_2 {

    public IWomenDataListener listener;

    @Override
    public final void a(BleDevice device, String macAddress, ResponseCallback error,
                                         WomenSetting womenSetting) {
        super.a(device, macAddress, error, womenSetting);
        byte[] datas = new byte[20];
        datas[0] = (byte) 0x85;
        int mensesCycle = womenSetting.getMenesInterval();
        int menesLast = womenSetting.getMenseLength();
        TimeData menesDateTime = womenSetting.getMenesLasterday();
        TimeData preDeliveryDateTime = womenSetting.getConfinementDay();
        TimeData babyDateTime = womenSetting.getBabyBirthday();
        EWomenStatus womenType = womenSetting.getWomenStatus();
        ESex sex = womenSetting.getBabySex();

        // Codes are MENES 1, PREREADY 2, PREING 3 and MAMAMI 4; any other status sends 0, and a
        // null status throws NullPointerException at the switch.
        byte womenStatus = 0;
        switch (womenType) {
            case MENES:
                womenStatus = 1;
                break;
            case PREREADY:
                womenStatus = 2;
                break;
            case PREING:
                womenStatus = 3;
                break;
            case MAMAMI:
                womenStatus = 4;
                break;
        }
        datas[1] = womenStatus;
        if (womenType != EWomenStatus.NONE) {
            TimeData time;
            // Pregnancy uses the expected delivery date and every other active status the last
            // menses day; a missing date throws.
            if(womenType == EWomenStatus.PREING) {
                time = preDeliveryDateTime;
            } else {
                time = menesDateTime;
            }
            if (time == null) {
                throw new NullPointerException("日期设置为空");
            }
            byte[] timeBytes = encodeDate(time);
            datas[2] = timeBytes[0];
            datas[3] = timeBytes[1];
            datas[4] = timeBytes[2];
            datas[5] = timeBytes[3];

            if (womenType == EWomenStatus.PREING) {
                // skip below
            } else {
                // Cycle length and period length go in bytes 6 and 7 for every active status
                // except PREING.
                datas[6] = VpBleByteUtil.loUint16((short)mensesCycle);
                datas[7] = VpBleByteUtil.loUint16((short) menesLast);
                // Only statuses past menses and preparing, such as MAMAMI, add the baby's birthday
                // in bytes 8 to 11 and the sex in byte 12.
                if (womenType != EWomenStatus.MENES && womenType != EWomenStatus.PREREADY) {
                    if (babyDateTime == null) {
                        throw new NullPointerException("baby日期设置为空");
                    }
                    byte[] babyDateBytes = encodeDate(babyDateTime);
                    datas[8] = babyDateBytes[0];
                    datas[9] = babyDateBytes[1];
                    datas[10] = babyDateBytes[2];
                    datas[11] = babyDateBytes[3];

                    byte sexByte = 0;
                    // WOMEN encodes as 2, MAN as 1 and any other value as 0; a null sex throws at
                    // this switch.
                    switch (sex) {
                        case WOMEN:
                            sexByte = 2;
                            break;
                        case MAN:
                            sexByte = 1;
                            break;
                    }
                    datas[12] = sexByte;
                }
            }
        }
        super.send(datas, device, macAddress, error);

    }

    @Override public final void a(byte[] datas, IListener listener) {
        super.a(datas, listener);
        // The listener field is replaced on every reply, even with null.
        this.listener = (IWomenDataListener) listener;

        WomenData womenData = new WomenData(EWomenOprateStatus.UNKONW);
        // Replies of 19 bytes or more are accepted; shorter ones throw instead of returning.
        if (datas.length < 19) {
            throw new IllegalArgumentException("返回的女性数据有误，不足20个字节 ");
        }
        byte result = datas[1];
        byte type = datas[2];
        EWomenOprateStatus ostatus = EWomenOprateStatus.UNKONW;
        // Byte 1 is 1 for success and 0 for failure, and byte 2 names the request, with 5 meaning
        // read: result 1 and type 5 give READ_SUCCESS, result 0 and type 2 give SETTING_FAIL, and
        // a type above 5 leaves UNKONW.
        if ((result == 0 || result == 1)) {
            if (type == 0 || type == 1 || type == 3 || type == 2 || type == 4 || type == 5) {
                if (result == 1) {
                    // 数据的返回
                    boolean isReadData = type == 5;
                    ostatus = EWomenOprateStatus.SETTING_SUCCESS;
                    if (isReadData) {
                        ostatus = EWomenOprateStatus.READ_SUCCESS;
                    }
                } else {
                    // 异常的返回
                    ostatus = EWomenOprateStatus.SETTING_FAIL;
                    if (type == 5) {
                        ostatus = EWomenOprateStatus.READ_FAIL;
                    }
                }
            }
        }
        womenData.setOprateStatus(ostatus);
        a(new CallbackRunnable(this,0,womenData));
    }

    @Override
    public final void F(BleDevice device, String macAddress,
                                         ResponseCallback error) {
        super.F(device, macAddress, error);
        // 发送数据
        byte[] datas = new byte[20];
        // Byte 1 of 5 marks a read, the same value the reply decoder treats as a read result.
        datas[0] = (byte) 0x85;
        datas[1] = 5;
        super.send(datas, device, macAddress, error);
    }

    public final byte[] encodeDate(TimeData data) {
        // Invalid dates throw IllegalArgumentException before any byte is built.
        if (!DateFormats.isValidDate(data.getDateAndClockForDb())) {
            throw new IllegalArgumentException("日期不合法！");
        }
        byte[] tDate = new byte[4];
        int year = data.getYear();
        int month = data.getMonth();
        int day = data.getDay();
        // The year goes out as two bytes through hex text: 2024 is 7e8, padded to 07e8 and split
        // into 07 and e8, each converted to one byte; the padding gives four hex digits for years
        // 256 to 4095.
        String yearStr = Integer.toHexString(year);
        yearStr = "0" + yearStr;
        byte year1 = VpBleByteUtil.HexStringToBinary(yearStr.substring(0, 2))[0];
        byte year2 = VpBleByteUtil.HexStringToBinary(yearStr.substring(2, 4))[0];
        byte month2 = (byte) (VpBleByteUtil.loUint16((short) month));
        byte day2 = (byte) (VpBleByteUtil.loUint16((short) day));
        tDate[0] = year1;
        tDate[1] = year2;
        tDate[2] = month2;
        tDate[3] = day2;
        return tDate;
    }
}
