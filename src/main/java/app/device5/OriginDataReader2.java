/*
 * Reads per-minute origin records day by day, parsing each twenty-byte packet in either a sport
 * layout or a plain layout chosen at startRead. It tracks readProgress and collects records that
 * have a time into originDataList. A 35-second Timer is re-armed on every packet, and a day ends
 * when the packet index reaches the total, when either is zero, or when the timer fires.
 * readNextDay then averages the day's heart rates into half-hour slots, asks HalfHourDataHelper
 * for sport, blood pressure and step totals, and posts all of them in a HalfHourRunnable. It then
 * either requests the next day or posts completion. handler and the timeout task lock the reader;
 * startRead and readNextDay take no lock of their own.
 */
package app.device5;

import androidx.activity.DeviceCallbackRunnable;
import androidx.appcompat.widget.DeviceTaskRunnable;
import androidx.room.PayloadDispatchRunnable;
import ble.BleDevice;
import app.device.AppHelpers;
import app.halfhour.HalfHourRunnable;
import callback.ResponseCallback;
import app.utils.DateFormats;
import com.caltenex.health.HalfHourDataHelper;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IOriginDataListener;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * watchDay is static, so every instance shares the last value set by startRead.
 */
public final class OriginDataReader2 extends a_2 {
    // 当前所需查看数据的天数
    public static int watchDay = 3;
    // 是否按运动模式解析数据
    public boolean parseSportModel = false;

    /**
     * 是否只读某一天的数据
     */
    public boolean readOneDay = false;

    /**
     * 读取进度
     */
    public float readProgress = 0.0f;
    /**
     * 用以计算每半小时数据
     */
    public final ArrayList originDataList = new ArrayList();

    /**
     * 超时结束任务，一天的数据结束
     */
    public Timer timeoutTimer;

    /**
     * readNextDay nulls this field and handler replaces it, so a timeout task that is no longer
     * current does nothing when it fires.
     */
    private DayTimeoutTask timeoutTask;

    public BleDevice device;
    public String mac;
    public IOriginDataListener originDataListener;
    public ResponseCallback callback;

    @Override
    public final synchronized void handler(byte[] response) {
        super.handler(response);
        // Short packets are ignored before re-arming. Without a listener a packet re-arms the
        // timer and is then dropped, so the day can then end only by timeout.
        if (response.length < 20) {
            return;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = new DayTimeoutTask(timeoutTask.readDay);
            timeoutTimer.schedule(timeoutTask, 35000L);
        }
        if (originDataListener == null) {
            return;
        }
        OriginData originData;
        // In the plain layout byte 5 is the day index; in the sport layout it packs day and hour,
        // so it is divided by 32 below.
        int progress = VpBleByteUtil.byte2HexToIntArr(response)[5];

        if (parseSportModel) {
            progress = progress / 32;
            int[] ints = VpBleByteUtil.byte2HexToIntArr(response);
            String[] hexBuffers = VpBleByteUtil.byte2HexToStrArr(response);
            // 序号
            int index;
            // 总包数
            int allPCount;
            // 计步
            int steps;
            // 运动时间
            int exeTime;
            // 消耗的热量
            int kcal;
            int dis;
            // 心率
            int heart;
            // 血压
            int ssy;
            int szy;

            // 运动模式
            int exeModel;
            // 运动距离
            double exeDis;
            // 步速
            double exeStepSpeed;

            // Byte 5 holds day*32 + hour: 70 gives day 2 and hour 6, and progress takes the same
            // day value.
            int i = ints[5];
            int dayIndex = i / 32;
            int hour1 = i % 32;
            // Speed is bytes 8-9 in thousandths and distance is bytes 6-7 in tenths. Unlike the
            // package counts, the lower-indexed byte's hex comes first. The results go to
            // SportUtil.getPositionDouble with 3 and 1 places.
            int speedRaw = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[8]), hexBuffers[9], 16);
            exeStepSpeed = speedRaw / 1000.0;
            double stepSpeed = SportUtil.getPositionDouble(exeStepSpeed, 3);

            int distanceRaw = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[6]), hexBuffers[7], 16);
            exeDis = distanceRaw / 10.0;
            double distance = SportUtil.getPositionDouble(exeDis, 1);

            index = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[2]), hexBuffers[1], 16);
            allPCount = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[4]), hexBuffers[3], 16);
            // Steps come from bytes 10-11 and calories from bytes 12-13, lower index first. Bytes
            // 14, 15 and 16 give exercise time, sport mode and heart rate.
            steps = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[10]), hexBuffers[11], 16);
            kcal = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[12]), hexBuffers[13], 16);
            exeTime = ints[14];
            exeModel = ints[15];
            heart = ints[16];
            if (response.length >= 20) {
                // Byte 17 becomes szy and byte 18 ssy; byte 19 becomes the minute of the record's
                // time below.
                szy = ints[17];
                ssy = ints[18];
                dis = ints[19];
            } else {
                szy = -1;
                ssy = -1;
                dis = 0;
            }

            // 算出日期
            String date = DateFormats.getDateString(-dayIndex);
            TimeData timeData = DateFormats.parseDate(date);
            timeData.setHour(hour1);
            timeData.setMinute(dis);
            String dateForDb = timeData.getDateForDb();
            originData = new OriginData(dateForDb, allPCount, index, timeData, exeTime, kcal, steps, exeModel, heart, szy, ssy, -1, stepSpeed, distance);
            // Calc type 2 marks records parsed in the sport layout; the plain layout uses 1 or 0.
            originData.setCalcType(2);
        } else {
            // 原始数据
            int[] ints = VpBleByteUtil.byte2HexToIntArr(response);
            String[] hexBuffers = VpBleByteUtil.byte2HexToStrArr(response);
            int index = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[2]), hexBuffers[1], 16);
            int allPCount = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[4]), hexBuffers[3], 16);
            // In the plain layout, byte 5 values 0, 1 and 2 pick today, yesterday or the day
            // before; any other value keeps today. Bytes 7, 8 and 9 carry day of month, hour and
            // minute.
            int i = ints[5];
            int day1 = ints[7];
            int hour1 = ints[8];
            int minute1 = ints[9];
            int heart = ints[14];
            int exeTime = ints[15];
            int exeModel = ints[16];
            int steps = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[10]), hexBuffers[11], 16);
            int kcal = AppHelpers.appendAndParseInt(new StringBuilder().append(hexBuffers[12]), hexBuffers[13], 16);
            String date = DateFormats.getDateString(0);
            switch (i) {
                case 0:
                    date = DateFormats.getDateString(0);
                    break;
                case 1:
                    date = DateFormats.getDateString(-1);
                    break;
                case 2:
                    date = DateFormats.getDateString(-2);
                    break;
            }
            TimeData timeData = DateFormats.parseDate(date);
            // When the device's day of month differs from the date picked by byte 5, the record is
            // built with only its package counts.
            if (day1 != timeData.getDay()) {
                originData = new OriginData();
                originData.setAllPackage(allPCount);
                originData.setPackageNumber(index);
            } else {
                int year1 = timeData.getYear();
                int month = timeData.getMonth();
                int day = day1;
                int hour = hour1;
                int minute = minute1;
                TimeData timeData1 = new TimeData(year1, month, day, hour, minute);
                originData = new OriginData(date, allPCount, index, timeData1, heart, kcal, steps, exeTime, exeModel);
                // Calories and distance are derived from steps and the stored person height, and
                // the step-plan flag also sets calc type 1 or 0.
                int heightCm = VpSpGetUtil.getVpSpVariInstance(a_5).getPersonHeight();
                boolean isNewStepPlan = VpSpGetUtil.getVpSpVariInstance(a_5).isSupportCalcStepNew();
                double kcal1 = SportUtil.getKcal1(steps, (double) heightCm, isNewStepPlan);
                double dis = SportUtil.getDistance3(steps, (double) heightCm);
                originData.setCalValue(kcal1);
                originData.setDisValue(dis);
                if (isNewStepPlan) {
                    originData.setCalcType(1);
                } else {
                    originData.setCalcType(0);
                }
            }
        }
        int allPackage1 = originData.getAllPackage();
        int packageNumber = originData.getPackageNumber();
        // Each day owns 1/watchDay of progress. With watchDay 3, day 0 and package 3 of 12, the
        // result is 0.25/3 ≈ 0.083. A zero index or total treats the day as complete, so day 0
        // then gives 1/3.
        if (readOneDay) {
            if (allPackage1 == 0 || packageNumber == 0) {
                readProgress = 1.0f;
            } else {
                readProgress = (float) packageNumber / allPackage1;
            }
        } else {
            float each = 1.0f / watchDay;
            if (allPackage1 == 0 || packageNumber == 0) {
                readProgress = each + each * progress;
            } else {
                float currentProgress = (float) packageNumber / allPackage1 * each;
                readProgress = each * progress + currentProgress;
            }
        }
        a(new OriginProgressRunnable(this, progress, originData, allPackage1, packageNumber));
        // The code-19 event is posted only while progress is below 1.0.
        if (readProgress != 1.0F) {
            a(new DeviceTaskRunnable(this, 19));
        }
        // Only records with a time enter originDataList for the half-hour pass and are posted with
        // code 26.
        TimeData mTime = originData.getmTime();
        if (mTime != null) {
            originDataList.add(originData);
            a(new PayloadDispatchRunnable(this, 26, originData));
        }

        // There are three end-of-day cases: index bytes equal total bytes, the total is zero, or
        // the index is zero. Each passes the byte-5 day as the day just finished.
        byte indexLow = response[1];
        byte allLow = response[3];
        if (indexLow == allLow && response[2] == response[4]) {
            readNextDay(progress);
        } else if (allLow == response[4] && allLow == 0) {
            readNextDay(progress);
        } else if (indexLow == response[2] && indexLow == 0) {
            readNextDay(progress);
        }
    }

    public final void startRead(BleDevice device, String str, ResponseCallback callback, ReadOriginSetting setting) {
        this.device = device;
        mac = str;
        this.readProgress = 0.0f;
        this.callback = callback;

        int readDay = setting.getDay();
        readOneDay = setting.isReadOneDay();
        watchDay = setting.getWatchday();
        // The layout flag is re-read from stored settings on every startRead, so a change applies
        // from the next day requested.
        parseSportModel = VpSpGetUtil.getVpSpVariInstance(a_5).isParseSportModel();
        // 数据读取时，重开一个计时器，用于监听设备是否结束了通讯
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new Timer();
        timeoutTask = new DayTimeoutTask(readDay);
        timeoutTimer.schedule(timeoutTask, 35000L);

        // The list is cleared here rather than in readNextDay, after the previous day's half-hour
        // pass used it, so each pass sees one day's records.
        if (!originDataList.isEmpty()) {
            originDataList.clear();
        }
        // The request is a command byte, the position bytes at indices 3 and 2 of intToBytes, then
        // the low byte of the day.
        byte[] intByte = VpBleByteUtil.intToBytes(setting.getPosition());
        byte[] bytes = {-47, intByte[3], intByte[2], VpBleByteUtil.loUint16((short) setting.getDay())};
        super.send(bytes, device, str, callback);
    }

    /**
     * 停止当前日期的数据读取任务并处理该日期的数据，同时准备并触发读取下一天的数据
     *
     * @param currentDay 当前处理和读取的日期
     */
    public final void readNextDay(int currentDay) {
        // 首先清空计时器
        timeoutTask = null;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        // 该日数据统一成半小时
        if (originDataList != null && (!originDataList.isEmpty())) {
            ArrayList sportHalfHourData = new ArrayList<>();
            TimeData timeData = null;
            // There are 48 half-hour slots in a day: value sums heart rates per slot and tem
            // counts them.
            int[] value = new int[48]; // 定义一个大小为48的整型数组
            int[] tem = new int[48];
            for (Iterator iterator = originDataList.iterator(); iterator.hasNext(); ) {
                OriginData originData = (OriginData) iterator.next();
                timeData = originData.getmTime();
                if (DateFormats.isValidDate(timeData.getDateAndClockForDb())) {
                    // Minute of day divided by 30 gives the slot, so 13:45 is 825 minutes, slot 27
                    // (13:30). Only rates from 30 to 200 count, and the index stays within 0-47
                    // only for hours 0-23 and minutes 0-59.
                    int minuteOfDay = timeData.getHour() * 60;
                    int min = timeData.getMinute();
                    minuteOfDay += min;
                    int index = minuteOfDay / 30;
                    if (originData.getRateValue() <= 200 && originData.getRateValue() >= 30) {
                        value[index] += originData.getRateValue();
                        tem[index]++;
                    }
                }
            }
            // 在循环中使用timeData及其他变量的逻辑都放在这里
            int len;
            // For day 0 the slots stop at the current time's slot, so 10:15 gives 20 (10:00) and
            // no later slot is emitted. Other days emit all 48 slots, 0 to 47 inclusive.
            if (currentDay == 0) {
                int hour = TimeData.getSysHour();
                int min = TimeData.getSysMiute();
                len = (hour * 60 + min) / 30;
            } else {
                len = 47;
            }
            for (int i = 0; i <= len; i++) {
                // Every slot takes its date from timeData, which after the loop holds the last
                // record's time; the list is non-empty here, so it is set.
                TimeData newTimeData = new TimeData();
                newTimeData.setYear(timeData.getYear());
                newTimeData.setMonth(timeData.getMonth());
                newTimeData.setDay(timeData.getDay());
                int hour1 = i / 2;
                newTimeData.setHour(hour1);
                int minute = i % 2 == 0 ? 0 : 30;
                newTimeData.setMinute(minute);
                int value1 = 0;
                // The average uses integer division, so rates 70 and 75 give 72. Slots with no
                // counted rate stay 0 and are skipped.
                if (value[i] != 0 && tem[i] != 0) {
                    value1 = value[i] / tem[i];
                    String dateClock = newTimeData.getDateAndClockForDb();
                    int averageRate = value[i] / tem[i];
                }
                if (DateFormats.isValidDate(newTimeData.getDateAndClockForDb()) && value1 != 0) {
                    sportHalfHourData.add(new HalfHourRateData(newTimeData, value1));
                }
            }
            // The helpers receive the whole day's list, and their results go out with the
            // heart-rate slots in one HalfHourRunnable.
            ArrayList sportHalfHourData1 = HalfHourDataHelper.getHalfHourSportData(currentDay, originDataList);
            ArrayList bloodPressureHalfHourData = HalfHourDataHelper.getHalfHourBpData(originDataList);
            int totalSteps = HalfHourDataHelper.getTotalSteps(originDataList);
            a(new HalfHourRunnable(this, sportHalfHourData, sportHalfHourData1, bloodPressureHalfHourData, totalSteps));
        }

        int nextDay = currentDay + 1;
        // With watchDay 3 and readOneDay off, days go 0, 1, 2 and stop after day 2; readOneDay
        // always stops after one day.
        if (nextDay <= watchDay - 1 && !readOneDay) {
            startRead(device, mac, callback, new ReadOriginSetting(nextDay, 1, readOneDay, watchDay));
        } else {
            // 最终结束
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (originDataListener != null) {
                // Completion (code 21) is posted only when a listener has been stored.
                a(new DeviceCallbackRunnable(this, 21));
            }
        }
    }

    @Override
    public final void a(byte[] data, IListener listener) {
        originDataListener = (IOriginDataListener) listener;
        handler(data);
    }

    /**
     * 每天的读取超时任务，如果超时，表示当天数据已经读取完毕
     */
    public final class DayTimeoutTask extends TimerTask {
        public final int readDay;

        public DayTimeoutTask(int i) {
            this.readDay = i;
        }

        @Override
        public final void run() {
            // Runs on the Timer's own thread; the lock keeps it apart from handler.
            synchronized (OriginDataReader2.this) {
                // readNextDay nulls timeoutTask before startRead arms a new one, so a task firing
                // after its day already ended returns here.
                if (timeoutTask != this) {
                    return;
                }
                readNextDay(readDay);
            }
        }
    }
}
