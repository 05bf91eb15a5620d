/*
 * Reads stored temperature records one day at a time. startRead sends a 0x88 request and arms a
 * 70-second timer, and handler stores each 20-byte reply frame in packets and reports progress.
 * When a day's last frame arrives, or the timer fires, readNextDay parses the stored frames into
 * TemptureData and passes the list with code 8 in a CallbackRunnable. It then either requests the
 * next day or passes code 23. packets is used by both handler and the timer thread, so it is a
 * synchronized list and is copied under its lock before parsing.
 */
package app.device5;

import app.ble.util.BleUtils;
import app.device.AppHelpers;
import ble.BleDevice;
import com.evmero.protocol.listener.data.ITemptureDataListener;
import com.evmero.protocol.model.datas.TemptureData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class TemperatureHandler extends com.evmero.protocol.a_2 {
    /** 缓存收到的数据包 */
    public final List<byte[]> packets = Collections.synchronizedList(new ArrayList<byte[]>());
    public Timer timer;

    public ITemptureDataListener temperatureListener;
    public BleDevice device;
    public String address;
    public ResponseCallback callback;
    public boolean readOneDay = false;  // 读取单天
    /**
     * This field is static, so the day count set by the latest startRead is seen by every
     * instance.
     */
    public static int watchDay = 3;     // 手表的天数

    /**
     * Any earlier timer is cancelled first, so at most one timeout is pending per handler. If the
     * day does not finish within 70 s, the task calls readNextDay with the requested day. The
     * request puts the day at byte 2 and the position in bytes 3 and 4, low byte first.
     */
    public void startRead(BleDevice ble, String address, ResponseCallback listener, ReadOriginSetting temptureSetting) {
        this.device = ble;
        this.address = address;
        this.callback = listener;
        int requestDay = temptureSetting.getDay();
        this.readOneDay = temptureSetting.isReadOneDay();
        this.readOneDay = temptureSetting.isReadOneDay();
        watchDay = temptureSetting.getWatchday();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new MyTask(requestDay), 70000);
        if (!packets.isEmpty()) {
            packets.clear();
        }
        byte[] nextMsg = new byte[20];
        nextMsg[0] = (byte) 0x88;
        nextMsg[1] = 0x01;
        nextMsg[2] = VpBleByteUtil.loUint16((short) (temptureSetting.getDay()));
        nextMsg[3] = VpBleByteUtil.loUint16((short) (temptureSetting.getPosition()));
        nextMsg[4] = VpBleByteUtil.hiUint16((short) (temptureSetting.getPosition()));

        VpBleByteUtil.byte2HexForShow(nextMsg);
        super.send(nextMsg, ble, address, listener);
    }

    /**
     * Works on a copy of packets so that parsing is not disturbed by frames still arriving. In
     * each frame, count is built from the hex strings of byte 4 then byte 3 in base 16, and so is
     * dataCrr from bytes 6 then 5. The temperatures come the same way from bytes 12/11 and 14/13,
     * in tenths, so 0x016D is 365, which is 36.5. The year comes from the current calendar,
     * because frames carry only month through minute.
     */
    public void readNextDay(final int currentDay) {
        final long currTime = System.currentTimeMillis();
        // 复制数据包
        List<byte[]> tempList = new ArrayList<>(packets.size());
        synchronized (packets) {
            for (byte[] packet : packets) {
                tempList.add(packet.clone());
            }
        }
        final List<byte[]> list = tempList;
        final int packetCount = list.size();

        final long diffTime = System.currentTimeMillis() - currTime;
        //结束
        if (timer != null) {
            timer.cancel();
        }
        if (!list.isEmpty()) {
            List<TemptureData> originData = new ArrayList<>();
            for (int i = 0; i < packetCount; i++) {
                byte[] pack = list.get(i);
                int[] ints = VpBleByteUtil.byte2HexToIntArr(pack);
                String[] strs = VpBleByteUtil.byte2HexToStrArr(pack);
                int crr = ints[2];
                int count = AppHelpers.appendAndParseInt(new StringBuilder().append(strs[4]), strs[3], 16);
                int dataCrr = AppHelpers.appendAndParseInt(new StringBuilder().append(strs[6]), strs[5], 16);

                int month = ints[7];
                int day = ints[8];
                int hour = ints[9];
                int minute = ints[10];
                final Calendar cal = Calendar.getInstance();
                TimeData timeData = new TimeData();
                timeData.setYear(cal.get(Calendar.YEAR));
                timeData.setMonth(month);
                timeData.setDay(day);
                timeData.setHour(hour);
                timeData.setMinute(minute);
                int temptureCurrent = AppHelpers.appendAndParseInt(new StringBuilder().append(strs[12]), strs[11], 16);
                int temptureSkin = AppHelpers.appendAndParseInt(new StringBuilder().append(strs[14]), strs[13], 16);
                float temperatureCurrent = BleUtils.parseFloatOrZero(String.valueOf(temptureCurrent * 1.0f / 10));
                float temperatureSkin = BleUtils.parseFloatOrZero(String.valueOf(temptureSkin * 1.0f / 10));
                TemptureData temptureData = (temperatureCurrent >= 12 && temperatureCurrent <= 48 // 温度范围检测
                        && hour < 24 && minute < 60 && count != 0  // 时间合法性
                ) ? new TemptureData(count, dataCrr, timeData, false, temperatureCurrent, temperatureSkin) : null;
                if (temptureData != null) {
                    temptureData.toString();
                    originData.add(temptureData);
                }
            }

            // The list is passed on whenever any frame arrived, even if the filter dropped every
            // record.
            a(new CallbackRunnable(this, 8, originData));
        }

        // The next day is read while currentDay + 1 is at most watchDay - 1 and only one day was
        // not asked for. For example, watchDay 3 starting at day 0 reads days 0, 1 and 2, then
        // stops. startRead re-arms the timer for each new day.
        if ((currentDay + 1) <= (watchDay - 1) && !readOneDay ) {
            int nextDay = currentDay + 1;
            if (!packets.isEmpty()) {
                packets.clear();
            }
            ReadOriginSetting originSetting = new ReadOriginSetting(nextDay, 1, readOneDay, watchDay);
            startRead(device, address, callback, originSetting);
        } else {
            //结束
                if (timer != null) {
                    timer.cancel();
                }

            //结束读取
            a(new androidx.appcompat.widget.DeviceTaskRunnable(this, 23));

        }
    }

        public final class MyTask extends TimerTask {
        public final int day;

        public MyTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            readNextDay(day);
        }
    }

    @Override
    public void handler(byte[] result) {
        if (result.length >= 20) {
            packets.add(result); // 保存数据包
            int packetIndex = VpBleByteUtil.twoByteToUnsignedInt(result[4], result[3]); // 包右起序
            int packetCount = VpBleByteUtil.twoByteToUnsignedInt(result[6], result[5]); // 包总数
            byte day = result[2];
            float proportion;
            // In one-day mode, progress is packetCount / packetIndex. Otherwise it is one watchDay
            // share scaled by that ratio, plus one share for each earlier day. For example,
            // watchDay 3, day 1, count 10 and index 5 give 1/3 × 2 + 1/3 = 1.0. A zero index or
            // count uses a full share.
            if (readOneDay) {
                if (packetIndex == 0 || packetCount == 0)
                    proportion = 1;
                else
                    proportion = packetCount / (float) packetIndex;
            } else {
                float perDay = 1.0f / watchDay;
                if (packetIndex == 0 || packetCount == 0)
                    proportion = perDay;
                else
                    proportion = perDay * (packetCount / (float) packetIndex);
                proportion = perDay * day + proportion;
            }
            a(new ReadProgressTask(this, result, packetIndex, packetCount, proportion));
            // 一天的包全部得到
            // 可能数据未获取完全，此条或上条全为0，均为结束
            if (result[3] == result[5] && result[4] == result[6]) {
                int[] ii = VpBleByteUtil.byte2HexToIntArr(result);
                readNextDay(ii[2]);
            } else if (result[3] == result[4] && result[3] == 0 || result[5] == result[6] && result[5] == 0) {
                int[] ii = VpBleByteUtil.byte2HexToIntArr(result);
                readNextDay(ii[2]);
            }
        }
    }
}
