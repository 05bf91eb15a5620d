/*
 * Runs an ECG measurement on the device. b sends the start command and, when a listener is given,
 * schedules a BatchFlushTask on timer; d sends the stop command and replaces the timer.
 * handleDetectData sorts incoming packets by the subtype in byte 3 (byte 1 must be 0x01) into
 * start info, live state, a stored result, a stored multi-frame diagnosis and end-of-test events,
 * which post the stored result or diagnosis. getECGType() decides which one is finished: type 6
 * uses diagnosis, any other uses detectResult. detectResult, diagnosis, detectTime and the start
 * and end times persist across calls, so a later packet builds on what an earlier one left.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.data.IECGDetectListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import com.vp.cso.hrvreport.JNIChange;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;

/**
 * Ecg检测
 */
public final class EcgDetectHandler extends a_2 {


    public IECGDetectListener detectListener;
    public EcgDetectResult detectResult = null;
    public EcgDiagnosis diagnosis = null;
    /**
     * Created anew on every start.
     */
    public JNIChange nativeHrv;
    /**
     * Set when the start-info packet arrives; end minus start, in whole seconds, becomes the
     * duration.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    /**
     * Wall-clock time of the start-info packet, copied into the finished result or diagnosis.
     */
    public TimeData detectTime;
    public final byte ECG_FLAG_START = 0x03;
    public final byte ECG_FLAG_STOP = 0x04;
    /**
     * Set by both start and stop; when true, result packets also decode disease codes and
     * diagnosis frames also read the risk fields.
     */
    public boolean withDiseaseRisk = false;

    @Override
    public final void b(BleDevice mDeviceConn, String mac, ResponseCallback responseCallback, boolean supportPPG, IECGDetectListener ecgDetectListener, boolean needDiseaseRisk) {
        super.b(mDeviceConn, mac, responseCallback, supportPPG, ecgDetectListener, needDiseaseRisk);
        this.detectListener = ecgDetectListener;
        this.withDiseaseRisk = needDiseaseRisk;
        nativeHrv = new JNIChange();
        // Clears the rate buffers and swaps in a new Timer before anything is scheduled, so a task
        // left from an earlier test no longer runs.
        resetBuffers();
        //开始数据
        byte[] starts = new byte[20];
        starts[0] = (byte) 0x93;
        starts[1] = 0x01;
        starts[2] = ECG_FLAG_START;
        // Byte 3 carries supportPPG as 1 or 0.
        starts[3] = (supportPPG ? (byte) 0x01 : (byte) 0x00);
        super.send(starts, mDeviceConn, mac, responseCallback);
        if (detectListener != null) {
            //计时
            BatchFlushTask task = new BatchFlushTask(this);
            // First run after 2 s, then every 100 ms; without a listener no task is scheduled.
            timer.schedule(task, 2000, 100);
        }

    }

    /**
     * A cancelled Timer cannot take new tasks, so a new one is created each time; valueQueue and
     * dataShrotList are left as they are.
     */
    public final void resetBuffers() {
        // 重置缓存
        if (!heartRates.isEmpty()) {
            heartRates.clear();
        }
        if (!respRates.isEmpty()) {
            respRates.clear();
        }
        if (!hrvValues.isEmpty()) {
            hrvValues.clear();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
    }

    @Override
    public final void d(BleDevice mDeviceConn, String mac, ResponseCallback responseCallback, boolean shortTime, IECGDetectListener ecgDetectListener, boolean needDiseaseRisk) {
        super.d(mDeviceConn, mac, responseCallback, shortTime, ecgDetectListener, needDiseaseRisk);
        this.detectListener = ecgDetectListener;
        this.withDiseaseRisk = needDiseaseRisk;
        byte[] stars = new byte[20];
        stars[0] = (byte) 0x93;
        stars[1] = 0x01;
        stars[2] = ECG_FLAG_STOP;
        // Byte 3 carries shortTime as 1 or 0.
        stars[3] = (shortTime ? (byte) 0x01 : (byte) 0x00);
        super.send(stars, mDeviceConn, mac, responseCallback);
        // After the stop command the buffers are emptied and timer ends up as a new Timer with no
        // task, which stops any flush task started by b.
        resetBuffers();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
    }

    /**
     * Frames of the diagnosis message being received (subtype 5), cleared when frame 1 arrives.
     */
    public final ArrayList<byte[]> dataShrotList = new ArrayList<>();

    public final LinkedList<Integer> heartRates = new LinkedList<>();
    public final LinkedList<Integer> respRates = new LinkedList<>();
    public final LinkedList<Integer> hrvValues = new LinkedList<>();
    /** ADC samples waiting for BatchFlushTask to report them 25 at a time. */
    public final LinkedList<Integer> valueQueue = new LinkedList<>();
    public Timer timer = new Timer();

    public final void handleDetectData(byte[] datas) {
        // Packets too short to carry the subtype are ignored; in most branches a packet under 20
        // bytes still yields an empty object.
        if (datas == null || datas.length < 4) {
            return;
        }
        // Start info: clears the stored result and stamps the start time that later duration and
        // time fields use.
        if (datas[1] == 0x01 && datas[3] == 0x00) {
            detectResult = null;
            detectTime = new TimeData();
            detectTime.setCurrentTime();
            startTimeMillis = System.currentTimeMillis();
            EcgDetectInfo ecgDetectInfo;
            if (datas.length < 20) {
                ecgDetectInfo = new EcgDetectInfo();
            } else {
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(datas);
                // Two-byte fields join the hex string of the higher byte with that of the lower
                // one and parse base 16; e.g. "10" in byte 4 and "02" in byte 5 give 0x0210 = 528.
                int init_percent = Integer.valueOf(hexValues[5] + hexValues[4], 16);
                int sampleFreq = Integer.valueOf(hexValues[7] + hexValues[6], 16);
                ecgDetectInfo = new EcgDetectInfo(init_percent, sampleFreq);
            }

            a(new CallbackRunnable(this, 1, ecgDetectInfo));

        } else if (datas[1] == 0x01 && datas[3] == 0x01) {

            // Live state, sent on through ListenerDispatchTask.
            EcgDetectState state;
            if (datas.length < 20) {
                state = new EcgDetectState();
            } else {
                int[] ints = VpBleByteUtil.byte2HexToIntArr(datas);
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(datas);
                int sign = Integer.valueOf(hexValues[15] + hexValues[14], 16);
                int pwv = ints[16];

                // datas[4] is a signed byte, so the negative cases match bytes 0xFF, 0xFD, 0xFC
                // and 0xEF; any unlisted value keeps FREE.
                int woffState = datas[4];
                EDeviceStatus eDeviceStatus = EDeviceStatus.FREE;
                switch (woffState) {
                    case 0x00:
                        eDeviceStatus = EDeviceStatus.FREE;
                        break;
                    case 0x01:
                        eDeviceStatus = EDeviceStatus.DETECT_PPG;
                        break;
                    case 0x02:
                        eDeviceStatus = EDeviceStatus.CHARGING;
                        break;
                    case 0x03:
                        eDeviceStatus = EDeviceStatus.CHARG_LOW;
                        break;
                    case -1:
                        eDeviceStatus = EDeviceStatus.BUSY;
                        break;
                    case -3:
                        eDeviceStatus = EDeviceStatus.CHARGING;
                        break;
                    case -4:
                        eDeviceStatus = EDeviceStatus.UNPASS_WEAR;
                        break;
                    case -17:
                        eDeviceStatus = EDeviceStatus.CHARG_LOW;
                        break;
                    default:
                        break;
                }
                // Single-byte fields sit at fixed positions 1 to 13, pwv at 16 and progress at 19,
                // while sign spans bytes 14 and 15.
                int heart = ints[1];
                int resp_rate = ints[2];
                int hrv = ints[3];

                int idx_press = ints[5];
                int bp_high = ints[6];
                int bp_low = ints[7];
                int idx_fatigue = ints[8];

                int heart_s = ints[9];
                int resp_s = ints[10];
                int hrv_s = ints[11];
                int bp_high_s = ints[12];
                int bp_low_s = ints[13];
                int init_percent = ints[19];

                state = new EcgDetectState(heart, resp_rate, hrv, eDeviceStatus, idx_press, bp_high, bp_low, idx_fatigue, heart_s, resp_s, hrv_s, bp_high_s, bp_low_s, sign, init_percent);
                state.setPwv(pwv);
            }
            a(new ListenerDispatchTask(this, 0, state));

        } else if (datas[1] == 0x01 && datas[3] == 0x02) {
            // Result packet: only stored in detectResult, and it reaches a listener later, when
            // the end-of-test packet posts it.
            EcgDetectResult ecgDetectResult;
            if (datas.length < 20) {
                ecgDetectResult = new EcgDetectResult();
            } else {
                int[] ints1 = VpBleByteUtil.byte2HexToIntArr(datas);
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(datas);
                ecgDetectResult = new EcgDetectResult();
                ecgDetectResult.setType(EECGResultType.DATA_FORM_APP);
                int leadState = ints1[4];
                ecgDetectResult.setLeadSign(leadState);
                // Bytes 5 to 12 form the eight result codes, which are turned into a disease
                // result only when withDiseaseRisk is set.
                int[] result8 = new int[8];
                result8[0] = ints1[5];
                result8[1] = ints1[6];
                result8[2] = ints1[7];
                result8[3] = ints1[8];
                result8[4] = ints1[9];
                result8[5] = ints1[10];
                result8[6] = ints1[11];
                result8[7] = ints1[12];
                ecgDetectResult.setResult8(result8);
                if (withDiseaseRisk) {
                    EcgDiseaseDecoder ecgDiseaseDecoder = new EcgDiseaseDecoder();
                    ecgDetectResult.setDiseaseResult(ecgDiseaseDecoder.decodeDiseaseCodes(result8));
                }
                int aveHeart = ints1[13];
                ecgDetectResult.setAveHeart(aveHeart);
                int aveResRate = ints1[14];
                ecgDetectResult.setAveResRate(aveResRate);
                int hrv = ints1[15];
                ecgDetectResult.setAveHrv(hrv);
                int value = Integer.valueOf(hexValues[17] + hexValues[16], 16);
                ecgDetectResult.setAveQT(value);
                int init_percent = ints1[19];
                ecgDetectResult.setProgress(init_percent);
            }
            detectResult = ecgDetectResult;

        } else if (datas[1] == 0x01 && datas[3] == 0x03) {
            // Unsuccessful end: for ECG type 6 the diagnosis gets time, duration and success
            // false; otherwise only success false is set on the result.
            if (VpSpGetUtil.getVpSpVariInstance(a_5).getECGType() == 6) {
                if (diagnosis == null) {
                    diagnosis = new EcgDiagnosis();
                }
                diagnosis.setTimeBean(detectTime);
                endTimeMillis = System.currentTimeMillis();
                // Integer division drops the fraction: 45,900 ms after start gives 45.
                int duration = (int) ((endTimeMillis - startTimeMillis) / 1000);
                diagnosis.setDuration(duration);
                diagnosis.setSuccess(false);
                a(new androidx.emoji2.text.DeviceEventRunnable(this, 23));
            } else {
                // A null result means no result packet arrived since the last start cleared it, so
                // an empty one is made to carry the flag.
                if (detectResult == null) {
                    detectResult = new EcgDetectResult();
                }
                new TimeData().setCurrentTime();
                detectResult.setSuccess(false);
                a(new androidx.activity.DeviceCallbackRunnable(this, 23));
            }
        } else if (datas[1] == 0x01 && datas[3] == 0x04) {
            // Successful end: the same split by ECG type, but the result branch also copies
            // detectTime and the duration.
            endTimeMillis = System.currentTimeMillis();
            if (VpSpGetUtil.getVpSpVariInstance(a_5).getECGType() == 6) {
                if (diagnosis == null) {
                    diagnosis = new EcgDiagnosis();
                }
                diagnosis.setTimeBean(detectTime);
                int duration = (int) ((endTimeMillis - startTimeMillis) / 1000);
                diagnosis.setDuration(duration);
                diagnosis.setSuccess(true);
                a(new androidx.appcompat.widget.DeviceTaskRunnable(this, 21));
            } else {
                if (detectResult == null) {
                    detectResult = new EcgDetectResult();
                }
                new TimeData().setCurrentTime();
                detectResult.setTimeBean(detectTime);
                int duration = (int) ((endTimeMillis - startTimeMillis) / 1000);
                detectResult.setDuration(duration);
                detectResult.setSuccess(true);
                a(new androidx.activity.DeviceNotifyRunnable(this, 21));
            }
        } else if (datas[1] == 0x01 && datas[3] == 0x05) {
            if (datas.length < 20) {
                return;
            }
            final byte frameSeq = datas[4];
            final byte frameCount = datas[5];

            // Frame 1 starts a new message; decoding waits for the frame whose sequence equals the
            // frame count.
            if (frameSeq == 0x01) dataShrotList.clear();
            dataShrotList.add(datas);
            if (frameSeq != frameCount) {
                return;
            }
            // 每帧去掉前6字节后拼接
            byte[] details = new byte[dataShrotList.size() * 14];
            for (int k = 0; k < dataShrotList.size(); k++) {
                byte[] every = dataShrotList.get(k);
                // Each frame gives its bytes 6 to 19, placed at 14 times its position; the 20-byte
                // check above keeps the copy inside every frame.
                System.arraycopy(every, 6, details, 14 * k + 6 - 6, 14);
            }
            EcgDiagnosis eva;
            // Under 58 bytes means four frames or fewer (56 bytes) and yields an empty diagnosis;
            // five frames give 70 bytes, enough for the risk fields up to index 67 as well.
            if (details.length < 58) {
                eva = new EcgDiagnosis();
            } else {
                int[] eva_data = VpBleByteUtil.byte2HexToIntArr(details);
                String[] eva_info = VpBleByteUtil.byte2HexToStrArr(details);
                eva = new EcgDiagnosis();
                eva.setLeadOffType(eva_data[0]);
                eva.setDiagnosis8(new int[]{eva_data[1], eva_data[2], eva_data[3], eva_data[4], eva_data[5], eva_data[6], eva_data[7], eva_data[8]});
                eva.setHeartRate(eva_data[9]);//9
                eva.setRespRate(eva_data[10]);//10
                eva.setHrv(eva_data[11]);//11
                int qt = Integer.valueOf(eva_info[13] + eva_info[12], 16);
                eva.setQtTime(qt); //12-13
                // The mean pwv sits at bytes 56 and 57, inside the span of the extended fields.
                int pwv_avg = Integer.valueOf(eva_info[57] + eva_info[56], 16);
                eva.setPwvMeanVal(pwv_avg); //56-57
                if (withDiseaseRisk && details.length >= 68) {
                    int diseaseRisk = eva_data[14];
                    eva.setDiseaseRisk(diseaseRisk);
                    int pressureIndex = eva_data[15];
                    eva.setPressureIndex(pressureIndex);
                    int fatigueIndex = eva_data[16];
                    eva.setFatigueIndex(fatigueIndex);
                    int myocarditisRisk = eva_data[17];
                    eva.setMyocarditisRisk(myocarditisRisk);
                    int chdRisk = eva_data[18];
                    eva.setChdRisk(chdRisk);
                    int angioscleroticRisk = eva_data[19];
                    eva.setAngioscleroticRisk(angioscleroticRisk);
                    // Indexes 20 to 51 hold 32 single-byte risk values.
                    int[] risk32 = new int[32];
                    System.arraycopy(eva_data, 20, risk32, 0, 32);
                    eva.setRisk32(risk32);
                    //扩展
                    int qrs_time = Integer.valueOf(eva_info[53] + eva_info[52], 16);
                    eva.setQrsTime(qrs_time);
                    int qrs_amp = Integer.valueOf(eva_info[55] + eva_info[54], 16);
                    eva.setQrsAmp(qrs_amp);
                    int st_mean = Integer.valueOf(eva_info[59] + eva_info[58], 16);
                    eva.setStMeanAmp(st_mean);
                    // Four-byte values join four hex strings from the highest index down to the
                    // lowest.
                    int sdnn = Integer.valueOf(eva_info[63] + eva_info[62] + eva_info[61] + eva_info[60], 16);
                    eva.setDiseaseSdnn(sdnn);
                    int rmssd = Integer.valueOf(eva_info[67] + eva_info[66] + eva_info[65] + eva_info[64], 16);
                    eva.setDiseaseRmssd(rmssd);
                }
            }
            // Only stored here; it is reported when the end-of-test packet arrives with ECG type
            // 6.
            diagnosis = eva;
        }
    }


}
