/*
 * Reads SpO2 origin records from the device one pack at a time. startRead sends a request and arms
 * a 35-second PackRetryTask. handler parses each 20-byte record, re-arms the task and dispatches a
 * progress event. When a record marks the end of a pack, readNextPack requests the next index or
 * dispatches completion code 26. The methods that touch the shared Timer and retryTask are
 * synchronized, and the timer task locks the same monitor, so a timeout and an incoming record
 * cannot both advance the read.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hOriginDataListener;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import app.device.AppHelpers;
import app.utils.DateFormats;
import spo2h.Spo2hProgressEvent;
import ble.BleDevice;
import callback.ResponseCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Composite reader/parser/listener-callback for spo2h origin data.
 */
public final class Spo2hOriginReader extends com.evmero.protocol.a_2 {

    public boolean readOneDay;
    public BleDevice device;
    public String mac;
    public ResponseCallback callback;
    public Timer timer;
    private PackRetryTask retryTask;
    public ISpo2hOriginDataListener originDataListener;
    public float progress;
    public boolean extendedFormat;
    /**
     * This field is static, so all readers share it, and every startRead overwrites it. It sets
     * both the last index read and the progress step.
     */
    public static int watchDay = 3;

    public Spo2hOriginReader() {
        this.readOneDay = false;
        this.extendedFormat = false;
        this.progress = 0.0f;
    }

    @Override
    public final void a(byte[] data, IListener listener) {
        this.originDataListener = (ISpo2hOriginDataListener) listener;
        this.handler(data);
    }

    /**
     * Any earlier timer is cancelled and a new one is created. A cancelled Timer accepts no more
     * tasks, so this fresh timer is what handler re-arms.
     */
    public final synchronized void startRead(BleDevice device, String mac,
                                            ResponseCallback callback, ReadOriginSetting readOriginSetting,
                                            boolean extendedFormat) {
        this.device = device;
        this.mac = mac;
        this.progress = 0.0f;
        this.callback = callback;
        int day = readOriginSetting.getDay();
        this.readOneDay = readOriginSetting.isReadOneDay();
        this.extendedFormat = extendedFormat;
        watchDay = readOriginSetting.getWatchday();
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        // The retry task carries the setting's day value. If no record arrives within 35 s, it
        // calls readNextPack with that value, which gives up on the stalled pack and moves on.
        this.retryTask = new PackRetryTask(day);
        this.timer.schedule(this.retryTask, 35000L);
        byte[] addr = VpBleByteUtil.intToBytes(readOriginSetting.getPosition());
        // The request is 4 bytes: -46, index 3 then index 2 of the intToBytes result for the
        // position, then the low byte of the day.
        byte[] data = new byte[]{-46, addr[3], addr[2], VpBleByteUtil.loUint16((short) readOriginSetting.getDay())};
        readOriginSetting.toString();
        super.send(data, device, mac, callback);
    }

    public final synchronized void readNextPack(int index) {
        if (this.timer != null) {
            this.timer.cancel();
        }
        // Clearing retryTask before the timer is replaced means later records skip re-arming. They
        // would otherwise schedule on the cancelled timer, which throws IllegalStateException.
        this.retryTask = null;
        int nextIndex = index + 1;
        int total = watchDay;
        boolean oneDay = this.readOneDay;
        // With watchDay 3, index 1 goes on to read index 2, while index 2 gives 3 > 2 and
        // finishes. A one-day read always finishes after its first pack.
        if (nextIndex > total - 1 || oneDay) {
            if (this.originDataListener != null) {
                this.a(new androidx.activity.DeviceCallbackRunnable(this, 26));
            }
        } else {
            ReadOriginSetting setting = new ReadOriginSetting(nextIndex, 1, oneDay, total);
            this.startRead(this.device, this.mac, this.callback, setting, this.extendedFormat);
        }
    }

    @Override
    public final synchronized void handler(byte[] data) {
        super.handler(data);
        if (data.length < 20) {
            return;
        }
        // Each record replaces the pending timeout with a fresh 35 s one for the same index, so
        // the retry fires only after 35 s with no records.
        if (this.retryTask != null) {
            this.retryTask.cancel();
            this.retryTask = new PackRetryTask(this.retryTask.index);
            this.timer.schedule(this.retryTask, 35000L);
        }
        Spo2hOriginData originData;
        int[] intArr = VpBleByteUtil.byte2HexToIntArr(data);
        int currentPack = intArr[5];
        if (this.extendedFormat) {
            int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
            String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
            // Each value combines the hex text of the higher byte followed by the lower byte and
            // is read in base 16. The first value comes from bytes 2 then 1, the second from bytes
            // 4 then 3.
            int spo = AppHelpers.appendAndParseInt(
                    new StringBuilder().append(strs[2]), strs[1], 16);
            int hr = AppHelpers.appendAndParseInt(
                    new StringBuilder().append(strs[4]), strs[3], 16);
            int pack = ints[5];
            int hour = ints[6];
            int minute = ints[7];
            int b8 = ints[8];
            int b9 = ints[9];
            int b10 = ints[10];
            int b11 = ints[11];
            int b12 = ints[12];
            int b13 = ints[13];
            int b14 = ints[14];
            int b15 = ints[15];
            int b16 = ints[16];
            int b17 = ints[17];
            int b18 = ints[18];
            int b19 = ints[19];
            // The date comes from getDateString called with the negated pack byte. Hour and minute
            // come from bytes 6 and 7.
            TimeData time = DateFormats.parseDate(
                    DateFormats.getDateString(-pack));
            time.setHour(hour);
            time.setMinute(minute);
            // An hour of 24 or more, a minute of 60 or more, or a zero second value gives an empty
            // Spo2hOriginData, but it is still sent in the progress event.
            if (hour >= 24 || minute >= 60 || hr == 0) {
                originData = new Spo2hOriginData();
            } else {
                // The extended bytes are not passed in byte order: 16 and 15 come first, then 8
                // through 14, then 17 through 19.
                originData = new Spo2hOriginData(time.getDateForDb(), time,
                        b16, b15, b8, b9, b10, b11, b12, b13, b14,
                        b17, b18, b19, hr, spo);
            }
        } else {
            int[] ints = VpBleByteUtil.byte2HexToIntArr(data);
            String[] strs = VpBleByteUtil.byte2HexToStrArr(data);
            int spo = AppHelpers.appendAndParseInt(
                    new StringBuilder().append(strs[2]), strs[1], 16);
            int hr = AppHelpers.appendAndParseInt(
                    new StringBuilder().append(strs[4]), strs[3], 16);
            int pack = ints[5];
            int hour = ints[6];
            int minute = ints[7];
            int b8 = ints[8];
            TimeData time = DateFormats.parseDate(
                    DateFormats.getDateString(-pack));
            time.setHour(hour);
            time.setMinute(minute);
            if (hour >= 24 || minute >= 60 || hr == 0) {
                originData = new Spo2hOriginData();
            } else {
                originData = new Spo2hOriginData(time.getDateForDb(), time,
                        b8, hr, spo);
            }
        }

        int total = originData.getAllPackNumner();
        int current = originData.getCurrentPackNumber();
        float currentF = (float) current;
        float totalF = (float) total;
        float progressVal;
        // Progress covers one day, or is split evenly across all watch days
        if (this.readOneDay) {
            // In a one-day read, progress is current/total, or 1.0 when either number is 0.
            progressVal = (total == 0 || currentF == 0.0f)
                    ? 1.0f : (currentF / totalF);
        } else {
            // For a multi-day read, each day gets an equal step, and progress is the finished
            // steps plus this pack's share. For example, with watchDay 3, currentPack 1, current
            // 50 and total 100, that is 0.333 + 0.167 = 0.5.
            float step = 1.0f / (float) watchDay;
            float within = (total == 0 || currentF == 0.0f)
                    ? step : ((currentF / totalF) * step);
            progressVal = (step * (float) currentPack) + within;
        }
        this.progress = progressVal;
        a(new Spo2hProgressEvent(this, currentPack,
                originData, total, current));

        // The pack counts as finished when the two 16-bit fields in bytes 1–2 and 3–4 are equal,
        // or when either field is all zero. Any other record returns here and waits for more
        // records.
        if (data[1] == data[3] && data[2] == data[4]) {
            byte b = data[5];
        } else if ((data[3] == data[4] && data[3] == 0)
                || (data[1] == data[2] && data[1] == 0)) {
            byte b = data[5];
        } else {
            return;
        }
        this.readNextPack(currentPack);
    }

    /**
     * The retry task is created with the index it should give up on. It is replaced on every
     * record, so the reader's retryTask field always points at the one live instance.
     */
    public final class PackRetryTask extends TimerTask {
        public final int index;

        public PackRetryTask(int index) {
            this.index = index;
        }

        @Override
        public final void run() {
            // Runs on the Timer's own thread, so it locks the reader and only acts if still current.
            synchronized (Spo2hOriginReader.this) {
                // A task that was replaced or cleared after the Timer thread picked it up finds
                // retryTask different from itself and does nothing.
                if (retryTask != this) {
                    return;
                }
                Spo2hOriginReader.this.readNextPack(this.index);
            }
        }
    }
}
