/*
 * Builds the write and read frames for the long-sitting reminder setting and turns the device's
 * reply into a LongSeatData status. The write method packs a LongSeatSetting into a 7-byte frame
 * and the read method sends fixed bytes; both go out through send. Replies come in through the
 * byte-array a. It keeps the listener, picks the status from the reply's flag bytes and hands the
 * result on as a ListenerDispatchTask.
 */
package app.device5;

import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.ELongSeatStatus;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import ble.BleDevice;
import command.CommandBytes;
import callback.ResponseCallback;

public final class LongSeatCommand extends a_2 {

    public ILongSeatDataListener longSeatListener;

    @Override
    public final void a(BleDevice bleDevice, String mac, ResponseCallback response, LongSeatSetting longSeatSetting) {

        super.a(bleDevice, mac, response, longSeatSetting);
        // Frame layout: byte 0 is the fixed header -31. Bytes 1 to 6 carry start hour, start
        // minute, end hour, end minute, threshold and the on flag, one byte each, taken from index
        // 3 of what VpBleByteUtil.intToBytes returns.
        byte[] data = new byte[7];
        data[0] = -31;

        int startHh = longSeatSetting.getStartHour();
        int startMm = longSeatSetting.getStartMiute();
        int endHh = longSeatSetting.getEndHour();
        int endMm = longSeatSetting.getEndMinute();
        int threshold = longSeatSetting.getThreshold();
        // The boolean becomes 1 or 0 so it goes through the same one-byte conversion as the
        // numeric fields.
        int isOpen = longSeatSetting.isOpen() ? 1 : 0;

        data[1] = VpBleByteUtil.intToBytes(startHh)[3];
        data[2] = VpBleByteUtil.intToBytes(startMm)[3];

        data[3] = VpBleByteUtil.intToBytes(endHh)[3];
        data[4] = VpBleByteUtil.intToBytes(endMm)[3];

        data[5] = VpBleByteUtil.intToBytes(threshold)[3];

        data[6] = VpBleByteUtil.intToBytes(isOpen)[3];

        send(data, bleDevice, mac, response);
    }

    @Override
    public final void s(BleDevice bleDevice, String mac, ResponseCallback response) {
        super.s(bleDevice, mac, response);
        // Reading needs no parameters, so the fixed LONG_SEAT_READ bytes are sent unchanged.
        byte[] data = CommandBytes.LONG_SEAT_READ;
        send(data, bleDevice, mac, response);
    }


    @Override
    public final void a(byte[] value, IListener listener) {
        // The listener is only stored here; a listener of another type fails this cast with
        // ClassCastException before any parsing.
        longSeatListener = (ILongSeatDataListener) listener;
//        2	开始-小时	+
//        3	开始-分钟	+
//        4	结束-小时	+
//        5	结束-分钟	+
//        6	阈值	+
//        7	开关状态	+
//        8	反馈状态	+
        LongSeatData longSeatData = new LongSeatData();
        // Replies shorter than 8 bytes cannot hold the check byte, so only UNKONW is reported and
        // no times are filled in.
        if (value.length < 8) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
        } else {
            byte checkByte = 0;
            // An 8-byte reply has its check byte at index 7 and no on flag. From 9 bytes on, index
            // 7 is the on flag and index 8 the check byte; e.g. a 9-byte reply ending 1, 1 sets
            // open to true and check byte 1.
            if (value.length < 9) {
                checkByte = value[7];
            } else {
                checkByte = value[8];
                longSeatData.setOpen(value[7] == 1);
            }

            // A 0x10 at index 1 or index 3 yields UNSUPPORT before any other check is made.
            if (value[1] == 0x10 || value[3] == 0x10) {
                longSeatData.setStatus(ELongSeatStatus.UNSUPPORT);
            } else if ((checkByte == 1 || checkByte == 0 || checkByte == 2) && (value[1] == 1 || value[1] == 0)) {
                if (checkByte == 1) {
                    //动作 0x01 设置  :: 设置正常 value[1]==0x01   :: 设置故障  value[1]==0x00
                    longSeatData.setStatus((value[1] == 1) ? ELongSeatStatus.OPEN_SUCCESS : ELongSeatStatus.OPEN_FAIL);
                } else if (checkByte == 0) {
                    //动作 0x00 关闭  :: 关闭正常 value[1]==0x01   :: 关闭故障  value[1]==0x00
                    longSeatData.setStatus((value[1] == 1) ? ELongSeatStatus.CLOSE_SUCCESS : ELongSeatStatus.CLOSE_FAIL);
                } else if (checkByte == 2) {
                    //动作 0x02 读取 :: 读取成功 value[1]==0x01  :: 读取失败 value[1]==0x00
                    longSeatData.setStatus((value[1] == 1) ? ELongSeatStatus.READ_SUCCESS : ELongSeatStatus.READ_FAIL);
                } else {
                    longSeatData.setStatus(ELongSeatStatus.UNKONW);
                }
                // Times and threshold come from indices 2 to 6 of the array byte2HexToIntArr
                // returns, and only when the status was decided in this branch.
                int[] ivLen = VpBleByteUtil.byte2HexToIntArr(value);
                longSeatData.setStartHour(ivLen[2]);
                longSeatData.setStartMinute(ivLen[3]);

                longSeatData.setEndHour(ivLen[4]);
                longSeatData.setEndMinute(ivLen[5]);

                longSeatData.setThreshold(ivLen[6]);

            } else {
                longSeatData.setStatus(ELongSeatStatus.UNKONW);
            }
        }

        // Every path, UNKONW and UNSUPPORT included, ends here, so the parsed object is always
        // passed to a inside a ListenerDispatchTask with the value 9.
        a(new ListenerDispatchTask(this, 9, longSeatData));
    }
}
