/*
 * Reads HRV records day by day, turning each twenty-byte packet into an HRVOriginData, updating
 * readProgress and posting it. startRead requests one day and arms a 35-second Timer, and every
 * packet re-arms it. The day ends when a packet's index reaches the total or when the timer fires.
 * readNextDay then clears the collected list and calls startRead for the next day until watchDay
 * days are done, then posts completion. handler, startRead, readNextDay and the timeout task all
 * lock the reader, so the timer thread and the packet path run one at a time.
 */
package app.device5;

import androidx.emoji2.text.DeviceEventRunnable;
import app.ble4.HrvScoreTask;
import ble.BleDevice;
import app.device.AppHelpers;
import callback.ResponseCallback;
import app.utils.DateFormats;
import account.request.DispatchRunnable;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IHRVOriginDataListener;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.HrvScoreUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class HrvOriginReader extends a_2 {

    /**
     * HRV数据读取的总天数
     */
    public static int watchDay = 3;

    /**
     * 是否只读取一天的数据
     */
    public boolean readOneDay = false;

    /**
     * 读取进度
     */
    public float readProgress = 0.0f;

    /**
     * 保存一天的HRV数据
     */
    public final ArrayList hrvDataList = new ArrayList<>();

    /**
     * 超时结束任务，一天的数据结束
     */
    public Timer timeoutTimer;
    /**
     * The task armed for the current day. readNextDay nulls it and handler replaces it, so any
     * older task finds itself no longer current when it fires.
     */
    private DayTimeoutTask timeoutTask;
    public BleDevice device;
    public String address;
    public ResponseCallback callback;

    public IHRVOriginDataListener hrvListener;

    @Override
    public final synchronized void handler(byte[] response) {
        super.handler(response);
        // Packets under 20 bytes are dropped without re-arming the timeout, because byte 19 holds
        // the heart rate.
        if (response.length < 20) {
            return;
        }
        // A cancelled TimerTask cannot be scheduled again, so re-arming builds a new task for the
        // same day, giving the device another 35 seconds from this packet.
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = new DayTimeoutTask(timeoutTask.readDay);
            timeoutTimer.schedule(timeoutTask, 35000L);
        }
        // Byte 5 is the day index counted back from today. It also serves as the day number for
        // progress and for readNextDay.
        int progress = VpBleByteUtil.byte2HexToIntArr(response)[5];
        int[] intBuffers = VpBleByteUtil.byte2HexToIntArr(response);
        String[] hexBuffers = VpBleByteUtil.byte2HexToStrArr(response);
        // The package number comes from the hex text of bytes 2 then 1, and the total from bytes 4
        // then 3.
        int packageNumber = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[2]), hexBuffers[1], 16);
        int allPackageNumber = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[4]), hexBuffers[3], 16);
        int dayIndex = intBuffers[5];
        int hour = intBuffers[6];
        int min = intBuffers[7];
        int hrv8 = intBuffers[8];
        // Bytes 9 to 18 are ten HRV values joined into one string; byte 8 is kept apart as hrv8
        // and byte 19 is the heart rate.
        int[] hrvs = new int[10];
        for (int i = 0; i < 10; i++) {
            hrvs[i] = intBuffers[9 + i];
        }
        String hrv = VpBleByteUtil.intArrtoString(hrvs);

        int heartRate = intBuffers[19];
        String data = DateFormats.getDateString(-dayIndex);
        TimeData timeData = DateFormats.parseDate(data);
        timeData.setHour(hour);
        timeData.setMinute(min);
        HRVOriginData hrvOriginData = new HRVOriginData(data, timeData, allPackageNumber, packageNumber, hrv, hrv8, heartRate);
        int allPackage = hrvOriginData.getAllCurrentPackNumber();
        int currentPack = hrvOriginData.getCurrentPackNumber();
        // With readOneDay, progress is package over total; otherwise each day owns a 1/watchDay
        // share. With watchDay 3, day 1 and package 5 of 10, that is 1/3 + 0.5/3 = 0.5. A zero
        // index or total counts the day as done, so day 2 then gives 1.0.
        if (readOneDay) {
            if (allPackage == 0 || currentPack == 0) {
                readProgress = 1.0f;
            } else {
                readProgress = (float) currentPack / allPackage;
            }
        } else {
            float each = 1.0f / watchDay;
            if (allPackage == 0 || currentPack == 0) {
                readProgress = each + each * progress;
            } else {
                float currentProgress = (float) currentPack / allPackage * each;
                readProgress = each * progress + currentProgress;
            }
        }
        a(new HrvDataRunnable(this, progress, hrvOriginData, allPackage, currentPack));
        if (readProgress != 1.0F) {
            a(new DeviceEventRunnable(this, 27));
        }
        TimeData mTime = hrvOriginData.getmTime();
        if (mTime != null) {
            a(new DispatchRunnable(this, 26, hrvOriginData));
            hrvDataList.add(hrvOriginData);
        }
        // && binds tighter than ||, so this holds when bytes 1-2 equal bytes 3-4 (last package),
        // when the total is zero, or when the index is zero. The day is then scored from the
        // collected list and the next day is requested.
        if (response[1] == response[3]
                && response[2] == response[4]
                || response[3] == response[4] && response[3] == 0
                || response[1] == response[2] && response[1] == 0) {
            HrvScoreUtil hrvScoreUtil = new HrvScoreUtil();
            ArrayList sortHrvList = new ArrayList();
            sortHrvList.addAll(hrvDataList);
            int hrvScore = HrvScoreUtil.getSocre(sortHrvList);
            a(new HrvScoreTask(this, progress, hrvOriginData, hrvScore));
            readNextDay(progress);
        }
    }

    /**
     * 开始读取HRV数据
     */
    public final synchronized void startRead(BleDevice device, String addr, ResponseCallback callback, ReadOriginSetting setting) {
        this.device = device;
        address = addr;
        readProgress = 0.0f;
        this.callback = callback;

        int readDay = setting.getDay();
        readOneDay = setting.isReadOneDay();
        watchDay = setting.getWatchday();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // A fresh Timer is needed because a cancelled Timer accepts no new tasks.
        timeoutTimer = new Timer();
        timeoutTask = new DayTimeoutTask(readDay);
        timeoutTimer.schedule(timeoutTask, 35000L);
        // Four-byte request: a command byte, the position as low then high byte of a 16-bit value,
        // then the low byte of the day.
        byte[] sub = new byte[4];
        sub[0] = -39;
        sub[1] = VpBleByteUtil.loUint16((short) setting.getPosition());
        sub[2] = VpBleByteUtil.hiUint16((short) setting.getPosition());
        sub[3] = VpBleByteUtil.loUint16((short) setting.getDay());
        super.send(sub, device, addr, callback);
    }

    public final synchronized void readNextDay(int currentDay) {
        // 首先清空
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTask = null;
        hrvDataList.clear();

        // With watchDay 3, a read starting at day 0 goes 0, 1, 2 and finishes after day 2;
        // readOneDay always finishes after the first day.
        int nextDay = currentDay + 1;
        if (nextDay <= watchDay - 1 && !readOneDay) {
            startRead(device, address, callback, new ReadOriginSetting(nextDay, 1, readOneDay, watchDay));
        } else {
            // 最终结束
            if (hrvListener != null) {
                // Completion (code 24) is posted only if a listener was stored through a.
                a(new androidx.activity.DispatchRunnable(this, 24));
            }
        }
    }

    /**
     * 每天的读取超时任务，如果超时，表示当天数据已经读取完毕
     */
    public final class DayTimeoutTask extends TimerTask {
        public final int readDay;

        public DayTimeoutTask(int readDay) {
            this.readDay = readDay;
        }

        @Override
        public final void run() {
            // Runs on the Timer's own thread, so it locks the reader and only acts if still current.
            synchronized (HrvOriginReader.this) {
                if (timeoutTask != this) {
                    return;
                }
                // This cancels this Timer from inside its own task, which java.util.Timer permits;
                // startRead then builds a new Timer.
                readNextDay(readDay);
            }
        }
    }

    @Override
    public final void a(byte[] data, IListener listener) {
        hrvListener = (IHRVOriginDataListener) listener;
        handler(data);
    }
}
