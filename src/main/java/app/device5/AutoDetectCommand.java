/*
 * Starts an automatic-detection data read and collects the records the device sends back. The
 * request packet carries type 0x02 and the given time, one byte per field. Each reply of 20 or
 * more bytes holds up to two 8-byte records, and only those with a real calendar date go into the
 * shared list. A reply whose count byte is 0 ends the transfer and is handed to a dispatch
 * runnable. A static helper also routes music-control packets to a listener by category and code.
 */
package app.device5;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.data.IAutoDetectOriginDataListener;
import com.evmero.protocol.listener.data.IMusicControlListener;
import com.evmero.protocol.model.datas.AutoDetectOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ble.BleDevice;
import callback.ResponseCallback;

public final class AutoDetectCommand extends a_2 {

    //类别
    public final byte detectType = 0x02;
    /**
     * Set on each request; handler only treats a zero-count reply as the end of the transfer while
     * this is non-null.
     */
    public IAutoDetectOriginDataListener autoDetectListener;
    /**
     * Collects records across several reply packets; it is emptied at the start of every new
     * request so results from separate requests never mix.
     */
    public final ArrayList<AutoDetectOriginData> list = new ArrayList<>();


    public AutoDetectCommand() {

    }


    @Override
    public void a(BleDevice device, String address, ResponseCallback callback, TimeData time, IAutoDetectOriginDataListener autoDetectListener) {
        super.a(device, address, callback, time, autoDetectListener);
        list.clear();
        this.autoDetectListener = autoDetectListener;
        // The year is sent as an offset from 2000, keeping its low byte, so 2024 goes out as 24.
        // Month through second each fit in one byte as they are.
        byte yearLoByte = VpBleByteUtil.loUint16((short) (time.getYear() - 2000));
        byte monthLoByte = VpBleByteUtil.loUint16((short) time.getMonth());
        byte dayLoByte = VpBleByteUtil.loUint16((short) time.getDay());
        byte hourLoByte = VpBleByteUtil.loUint16((short) time.getHour());
        byte minuteLoByte = VpBleByteUtil.loUint16((short) time.getMinute());
        byte secondLoByte = VpBleByteUtil.loUint16((short) time.getSecond());
        // Fixed 20-byte frame: byte 0 is the command 0x99, byte 1 the type, bytes 2-7 the time,
        // and the rest stay zero.
        byte data[] = new byte[20];
        data[0] = (byte) 0x99;
        data[1] = detectType;
        data[2] = yearLoByte;
        data[3] = monthLoByte;
        data[4] = dayLoByte;
        data[5] = hourLoByte;
        data[6] = minuteLoByte;
        data[7] = secondLoByte;
        super.send(data, device, address, callback);
    }

    @Override
    public void handler(byte[] datas) {
        // Replies of fewer than 20 bytes are dropped because both record slots end at byte 18.
        if (datas == null || datas.length < 20) {
            return;
        }

        // Replies for any other detection type are ignored so they never add records to this list.
        if (datas[1] != detectType) {
            return;
        }

        // With no listener set, a zero-count reply falls through to the else branch and its two
        // slots are parsed like any other reply.
        if (datas[2] == 0 && autoDetectListener != null) {
            //测量值为0，认为终止
            a(new androidx.activity.DispatchRunnable(this, 25));
        } else {
            //测量值有个数[1-2]
            byte[] value1 = new byte[8];
            // First record is bytes 3-10 and the second is bytes 11-18; byte 19 is never read.
            System.arraycopy(datas, 3, value1, 0, 8);
            AutoDetectOriginData autoDetectOriginData1 = parseAutoDetectData(value1);
            if (autoDetectOriginData1 != null) {
                list.add(autoDetectOriginData1);
            }

            byte[] value2 = new byte[8];
            System.arraycopy(datas, 11, value2, 0, 8);
            AutoDetectOriginData autoDetectOriginData2 = parseAutoDetectData(value2);
            if (autoDetectOriginData2 != null) {
                list.add(autoDetectOriginData2);
            }
        }
    }

    /**
     * Each of the 8 bytes becomes an int: year offset, month, day, hour, minute, second, then two
     * measured values. Returns null when the timestamp is not a real date.
     */
    public static AutoDetectOriginData parseAutoDetectData(byte data[]) {
        int cm[] = VpBleByteUtil.byte2HexToIntArr(data);
        int year = cm[0] + 2000;
        int month = cm[1];
        int day = cm[2];
        int hour = cm[3];
        int minute = cm[4];
        int second = cm[5];
        TimeData timeTemp = new TimeData(year, month, day, hour, minute, second);
        int value1 = cm[6];
        int value2 = cm[7];

        // only entries whose timestamp is a real calendar date are kept
        boolean legalDate = false;
        // Strict parsing rejects impossible fields such as month 0 or 31 April, so an empty
        // all-zero slot (year 2000, month 0) is dropped rather than stored.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        try {
            format.setLenient(false);
            format.parse(timeTemp.getDateAndClockAndSecondForDb());
            legalDate = true;
        } catch (ParseException e) {
        }
        return legalDate ? new AutoDetectOriginData(timeTemp, value1, value2) : null;
    }

    /**
     * Byte 1 picks the category and byte 2 the code. Replies under 20 bytes and any unmatched
     * category or code do nothing.
     */
    public static void dispatchMusicControl(byte[] value, IMusicControlListener listener) {
        if (value == null || value.length < 20) {
            return;
        }


        if (0x1 == value[1]) {
            //设备返回手机控制音乐结果
            if (00 == value[2]) {
                listener.oprateMusicFail();
            } else if (01 == value[2]) {
                listener.oprateMusicSuccess();
            }

        } else if (0x2 == value[1]) {
            //音乐控制
            if (01 == value[2]) {
                listener.playMusic();
            } else if (02 == value[2]) {
                listener.pauseMusic();
            } else if (03 == value[2]) {
                listener.previousMusic();
            } else if (04 == value[2]) {
                listener.nextMusic();
            }
        } else if (0x3 == value[1]) {
            //音量控制
            if (05 == value[2]) {
                listener.voiceUp();
            } else if (06 == value[2]) {
                listener.voiceDown();
            }
        }
    }


}
