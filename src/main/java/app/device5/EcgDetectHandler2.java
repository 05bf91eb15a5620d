/*
 * Drives an ECG measurement session. The overridden a sends the start command and creates three
 * fresh sample streams, and c sends the stop command and resets them. handleData decodes each
 * incoming packet by the subtype in byte 3. A start packet sets the sampling frequency and
 * schedules the matching stream, and state packets are dispatched at once. Result and multi-packet
 * diagnosis packets are only stored, until an end packet stamps timing and sample copies onto one
 * of them and dispatches it. a must run before c or a start packet, because only a creates the
 * streams.
 */
package app.device5;

import app.device.AppHelpers;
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
import app.utils.Ecg10Stream;
import app.utils.Ecg20Stream;
import app.utils.EcgBuffer;
import app.utils.EcgPollTask;
import util.ByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EcgDetectHandler2 extends com.evmero.protocol.a_2 {
    /**
     * Stream used when frequency is 512; its waveValues and adcValues feed getPowers and
     * getFilterSignals, and its timer is replaced on each 512 start.
     */
    public Ecg20Stream sampler512;
    /**
     * Stream used when frequency is 256; its existing timer is reused on each start rather than
     * replaced.
     */
    public Ecg10Stream sampler256;
    /**
     * Buffer used when frequency is 250; unlike the other two it is built with a JNIChange and
     * supplies ecgValues as its filtered signal.
     */
    public EcgBuffer sampler250;
    public IECGDetectListener ecgListener;
    /**
     * Set by each subtype 2 packet and cleared on start; the end handlers create an empty one if
     * none arrived.
     */
    public EcgDetectResult result = null;
    /**
     * Replaced by each completed multi-packet sequence; the end handlers create one only while it
     * is still null.
     */
    public EcgDiagnosis diagnosis = null;
    /**
     * Captured on the start packet along with startTime; the end packets use it and the startTime
     * to endTime gap as the session's time and duration.
     */
    public TimeData timeBean;
    public long startTime;
    public long endTime;
    /**
     * Written into byte 2 of the command: startCommand in a, stopCommand in c.
     */
    public final byte startCommand = 1;
    public final byte stopCommand = 2;
    public boolean diagnosisEnabled = false;
    /**
     * Stays 250 until a start packet supplies the device's value; it picks which stream is
     * scheduled and which buffers the getters read at the end.
     */
    public int frequency = 250;
    /**
     * Raw byte[] packets of one multi-packet diagnosis, in arrival order.
     */
    public final ArrayList packets = new ArrayList();

    /**
     * Begins a session: forwards to super.a, stores the listener and diagnosis flag, then builds
     * three new streams sharing that listener and resets them. It sends a 20-byte command with
     * byte 0 fixed at -109, byte 1 at 1, byte 2 at startCommand, byte 3 at 1 or 0 for onOff, and
     * zeros after. The streams exist only after this call.
     */
    @Override // com.evmero.protocol.a_2
    public final void a(BleDevice device, String mac, ResponseCallback callback, boolean onOff, IECGDetectListener listener, boolean enableDiagnosis) {
        super.a(device, mac, callback, onOff, listener, enableDiagnosis);
        this.ecgListener = listener;
        this.diagnosisEnabled = enableDiagnosis;
        JNIChange change = new JNIChange();
        this.sampler250 = new EcgBuffer(change, this.ecgListener);
        this.sampler512 = new Ecg20Stream(this.ecgListener);
        this.sampler256 = new Ecg10Stream(this.ecgListener);
        this.sampler512.reset();
        this.sampler256.reset();
        this.sampler250.reset();
        byte[] commandData = new byte[20];
        commandData[0] = -109;
        commandData[1] = 1;
        commandData[2] = this.startCommand;
        commandData[3] = onOff ? (byte) 1 : (byte) 0;
        super.send(commandData, device, mac, callback);
    }

    /**
     * Ends a session with the same command layout as a but stopCommand in byte 2, then resets the
     * three streams. It does not create them, so without an earlier call to a the resets throw
     * NullPointerException.
     */
    @Override // com.evmero.protocol.a_2
    public final void c(BleDevice device, String mac, ResponseCallback callback, boolean onOff, IECGDetectListener listener, boolean enableDiagnosis) {
        super.c(device, mac, callback, onOff, listener, enableDiagnosis);
        this.ecgListener = listener;
        this.diagnosisEnabled = enableDiagnosis;
        byte[] commandData = new byte[20];
        commandData[0] = -109;
        commandData[1] = 1;
        commandData[2] = this.stopCommand;
        commandData[3] = onOff ? (byte) 1 : (byte) 0;
        super.send(commandData, device, mac, callback);
        this.sampler250.reset();
        this.sampler256.reset();
        this.sampler512.reset();
    }


    /**
     * Copies the wave values of the stream matching samplingRate into a new int array, so the
     * caller's array is independent of the live list. Returns null when that list is empty or the
     * rate is not 250, 512 or 256, so the end handlers may store null.
     */
    public final int[] getPowers(int samplingRate) {
        switch (samplingRate) {
            case 250:
                CopyOnWriteArrayList<Integer> waveCopy = this.sampler250.waveValues;
                int[] powerArray = null;
                if (waveCopy.size() > 0) {
                    int[] array = new int[waveCopy.size()];
                    for (int i = 0; i < waveCopy.size(); i++) {
                        array[i] = waveCopy.get(i);
                    }
                    powerArray = array;
                }
                return powerArray;

            case 512:
                CopyOnWriteArrayList<Integer> waveCopy2 = this.sampler512.waveValues;
                int[] powerArray2 = null;
                if (waveCopy2.size() > 0) {
                    int[] array2 = new int[waveCopy2.size()];
                    for (int i = 0; i < waveCopy2.size(); i++) {
                        array2[i] = waveCopy2.get(i);
                    }
                    powerArray2 = array2;
                }
                return powerArray2;

            case 256:
                CopyOnWriteArrayList<Integer> waveCopy3 = this.sampler256.waveValues;
                int[] powerArray3 = null;
                if (waveCopy3.size() > 0) {
                    int[] array3 = new int[waveCopy3.size()];
                    for (int i = 0; i < waveCopy3.size(); i++) {
                        array3[i] = waveCopy3.get(i);
                    }
                    powerArray3 = array3;
                }
                return powerArray3;

            default:
                return null;
        }
    }

    /**
     * Same copying rule as getPowers, but reads ecgValues for 250 and adcValues for 512 and 256.
     * Each call builds a fresh array, and it returns null on an empty list or any other rate.
     */
    public final int[] getFilterSignals(int samplingRate) {
        switch (samplingRate) {
            case 250:
                CopyOnWriteArrayList<Integer> ecgCopy = this.sampler250.ecgValues;
                int[] ecgArray = null;
                if (ecgCopy.size() > 0) {
                    int[] array = new int[ecgCopy.size()];
                    for (int i = 0; i < ecgCopy.size(); i++) {
                        array[i] = ecgCopy.get(i);
                    }
                    ecgArray = array;
                }
                return ecgArray;

            case 512:
                CopyOnWriteArrayList<Integer> adcCopy = this.sampler512.adcValues;
                int[] adcArray = null;
                if (adcCopy.size() > 0) {
                    int[] array = new int[adcCopy.size()];
                    for (int i = 0; i < adcCopy.size(); i++) {
                        array[i] = adcCopy.get(i);
                    }
                    adcArray = array;
                }
                return adcArray;

            case 256:
                CopyOnWriteArrayList<Integer> adcCopy2 = this.sampler256.adcValues;
                int[] adcArray2 = null;
                if (adcCopy2.size() > 0) {
                    int[] array = new int[adcCopy2.size()];
                    for (int i = 0; i < adcCopy2.size(); i++) {
                        array[i] = adcCopy2.get(i);
                    }
                    adcArray2 = array;
                }
                return adcArray2;

            default:
                return null;
        }
    }

    /**
     * Decodes one packet once a listener has been set by a or c. Byte 1 must be 1, and byte 3
     * picks the branch: 0 start info, 1 state, 2 result, 4 successful end, 3 failed end, 5 one
     * piece of a multi-packet diagnosis. Packets matching none of these are only printed.
     */
    public final void handleData(byte[] data) {
        ByteUtil.printBytes(data);
        if (this.ecgListener == null) {
            return;
        }
        int command = data[1] & 255;
        if (command == 1 && (data[3] & 255) == 0) {
            // Start of a session: drop any previous result and capture the wall-clock start used
            // later for the duration.
            this.result = null;
            this.timeBean = new TimeData();
            this.timeBean.setCurrentTime();
            this.startTime = System.currentTimeMillis();

            EcgDetectInfo bean = null;
            // A packet shorter than 20 bytes yields a default EcgDetectInfo instead of reading
            // bytes 4 to 7.
            if (data.length < 20) {
                bean = new EcgDetectInfo();
            } else {
                String[] strings = VpBleByteUtil.byte2HexToStrArr(data);
                // Bytes 5 and 4, then 7 and 6, are combined through AppHelpers.appendAndParseInt
                // in radix 16, each time starting the builder with the higher-indexed byte.
                int wordAt4 = AppHelpers.appendAndParseInt(new StringBuilder().append(strings[5]), strings[4], 16);
                int wordAt6 = AppHelpers.appendAndParseInt(new StringBuilder().append(strings[7]), strings[6], 16);
                bean = new EcgDetectInfo(wordAt4, wordAt6);
            }
            // Any frequency other than 250, 512 or 256 schedules no stream, but the info is still
            // dispatched below.
            this.frequency = bean.getFrequency();
            if (this.frequency == 250) {
                EcgBuffer sampler = this.sampler250;
                if (sampler.listener != null) {
                    EcgPollTask task = new EcgPollTask(sampler);
                    // Polling starts after 2000 ms and repeats every 100 ms on the buffer's own
                    // timer, only when the buffer has a listener.
                    sampler.timer.schedule(task, 2000L, 100L);
                }
            } else if (this.frequency == 512) {
                Ecg20Stream emitter = this.sampler512;
                if (emitter.listener != null) {
                    // A cancelled java.util.Timer rejects new tasks, so the old timer is
                    // cancelled, purged and replaced before the stream's task is scheduled.
                    if (emitter.timer != null) {
                        emitter.timer.cancel();
                        emitter.timer.purge();
                        emitter.timer = null;
                    }
                    emitter.timer = new Timer();
                    emitter.timer.schedule(emitter.sampler, 2000L, 40L);
                }
            } else if (this.frequency == 256) {
                Ecg10Stream stream = this.sampler256;
                if (stream.listener != null) {
                    // Unlike the 512 case, this reuses the stream's existing timer, with the same
                    // 2000 ms delay and 40 ms period.
                    stream.timer.schedule(stream.sampler, 2000L, 40L);
                }
            }
            a(new ListenerDispatchTask(this, 1, bean));

        } else if (command == 1 && (data[3] & 255) == 1) {
            EcgDetectState state = null;
            // Short packets produce a default EcgDetectState.
            if (data.length < 20) {
                state = new EcgDetectState();
            } else {
                int[] intValues = VpBleByteUtil.byte2HexToIntArr(data);
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(data);
                // Bytes 15 and 14 form one value the same way as the start packet's values; byte
                // 16 becomes the pwv.
                int word14 = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[15]), hexValues[14], 16);
                int pwv = intValues[16];
                int byte1 = intValues[1];
                int byte2 = intValues[2];
                int byte3 = intValues[3];
                // Two codes map to each of CHARGING (2 and 0xfd) and CHARG_LOW (3 and 0xef), and
                // any unlisted code, such as 4, falls through to BUSY.
                int statusCode = data[4] & 255;
                EDeviceStatus status;
                if (statusCode == 0) {
                    status = EDeviceStatus.FREE;
                } else if (statusCode == 1) {
                    status = EDeviceStatus.DETECT_PPG;
                } else if (statusCode == 2) {
                    status = EDeviceStatus.CHARGING;
                } else if (statusCode == 3) {
                    status = EDeviceStatus.CHARG_LOW;
                } else if (statusCode == 0xfc) {
                    status = EDeviceStatus.UNPASS_WEAR;
                } else if (statusCode == 0xef) {
                    status = EDeviceStatus.CHARG_LOW;
                } else if (statusCode == 0xfd) {
                    status = EDeviceStatus.CHARGING;
                } else {
                    status = EDeviceStatus.BUSY;
                }
                int byte5 = intValues[5];
                int byte6 = intValues[6];
                int byte7 = intValues[7];
                int byte8 = intValues[8];
                int byte9 = intValues[9];
                int byte10 = intValues[10];
                int byte11 = intValues[11];
                int byte12 = intValues[12];
                int byte13 = intValues[13];
                int byte19 = intValues[19];

                // Byte 4 reaches the state only as the mapped status; bytes 17 and 18 are not
                // read.
                state = new EcgDetectState(
                        byte1,
                        byte2,
                        byte3,
                        status,
                        byte5,
                        byte6,
                        byte7,
                        byte8,
                        byte9,
                        byte10,
                        byte11,
                        byte12,
                        byte13,
                        word14,
                        byte19);
                state.setPwv(pwv);
            }
            // State is dispatched right away, unlike result and diagnosis packets, which wait for
            // an end packet.
            a(new androidx.lifecycle.ValueDispatchRunnable(this, 27, state));

        } else if (command == 1 && (data[3] & 255) == 2) {
            EcgDetectResult result = null;
            // Result packets are stored, not dispatched; an end packet later completes and sends
            // this object.
            if (data.length < 20) {
                result = new EcgDetectResult();
            } else {
                int[] intValues = VpBleByteUtil.byte2HexToIntArr(data);
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(data);
                EcgDetectResult detectResult = new EcgDetectResult();
                detectResult.setType(EECGResultType.DATA_FORM_APP);
                detectResult.setLeadSign(intValues[4]);
                // Bytes 5 to 12 are the eight result codes; they are also decoded into disease
                // results, but only when diagnosis was enabled in a or c.
                int[] result8 = {intValues[5], intValues[6], intValues[7], intValues[8], intValues[9], intValues[10], intValues[11], intValues[12]};
                detectResult.setResult8(result8);
                if (this.diagnosisEnabled) {
                    detectResult.setDiseaseResult(new EcgDiseaseDecoder().decodeDiseaseCodes(result8));
                }
                detectResult.setAveHeart(intValues[13]);
                detectResult.setAveResRate(intValues[14]);
                detectResult.setAveHrv(intValues[15]);
                detectResult.setProgress(intValues[19]);
                // The hex strings of byte 17 then byte 16 are concatenated: for example "01" and
                // "2C" give "012C", which parses to 300.
                detectResult.setAveQT(Integer.valueOf(hexValues[17] + hexValues[16], 16));
                result = detectResult;
            }
            this.result = result;

        } else {

            // Successful end: stamp the end time, then complete the diagnosis when getECGType()
            // returns 6, or the stored result otherwise, and pass the matching runnable to a.
            if (command == 1 && (data[3] & 255) == 4) {
                Runnable runnable;
                this.endTime = System.currentTimeMillis();
                if (VpSpGetUtil.getVpSpVariInstance(a_5).getECGType() == 6) {
                    if (this.diagnosis == null) {
                        this.diagnosis = new EcgDiagnosis();
                    }
                    this.diagnosis.setTimeBean(this.timeBean);
                    // Duration is whole seconds, truncated: a start at 1000 ms and an end at 61500
                    // ms give 60500 / 1000 = 60.
                    this.diagnosis.setDuration((int) ((this.endTime - this.startTime) / 1000L));
                    this.diagnosis.setFrequency(this.frequency);
                    int[] filters = this.getFilterSignals(this.frequency);
                    this.diagnosis.setFilterSignals(filters);
                    int[] powers = this.getPowers(this.frequency);
                    this.diagnosis.setPowers(powers);
                    this.diagnosis.setSuccess(true);
                    runnable = new androidx.activity.DeviceNotifyRunnable(this, 22);
                } else {
                    if (this.result == null) {
                        this.result = new EcgDetectResult();
                    }
                    TimeData now = new TimeData();
                    now.setCurrentTime();
                    this.result.setTimeBean(this.timeBean);
                    this.result.setDuration((int) ((this.endTime - this.startTime) / 1000L));
                    this.result.setSuccess(true);
                    this.result.setFrequency(this.frequency);
                    // The two calls give the origin and filter fields separate arrays with equal
                    // contents rather than one shared array.
                    int[] filters = this.getFilterSignals(this.frequency);
                    this.result.setOriginSign(filters);
                    filters = this.getFilterSignals(this.frequency);
                    this.result.setFilterSignals(filters);
                    int[] powers = this.getPowers(this.frequency);
                    this.result.setPowers(powers);
                    this.result.setType(EECGResultType.DATA_FORM_APP);
                    runnable = new androidx.emoji2.text.DeviceEventRunnable(this, 24);
                }
                a(runnable);

            } else if (command == 1 && (data[3] & 255) == 3) {
                Runnable runnable;
                // Failed end: the same completion as subtype 4 with success false. The result
                // branch does not call setType, so it keeps the type subtype 2 set, if any.
                this.endTime = System.currentTimeMillis();
                if (VpSpGetUtil.getVpSpVariInstance(a_5).getECGType() == 6) {
                    if (this.diagnosis == null) {
                        this.diagnosis = new EcgDiagnosis();
                    }
                    this.diagnosis.setTimeBean(this.timeBean);
                    this.diagnosis.setDuration((int) ((this.endTime - this.startTime) / 1000L));
                    this.diagnosis.setSuccess(false);
                    this.diagnosis.setFrequency(this.frequency);
                    int[] filters = this.getFilterSignals(this.frequency);
                    this.diagnosis.setFilterSignals(filters);
                    int[] powers = this.getPowers(this.frequency);
                    this.diagnosis.setPowers(powers);
                    runnable = new androidx.activity.DeviceCallbackRunnable(this, 24);

                } else {
                    if (this.result == null) {
                        this.result = new EcgDetectResult();
                    }
                    TimeData now = new TimeData();
                    now.setCurrentTime();
                    this.result.setSuccess(false);
                    this.result.setTimeBean(this.timeBean);
                    this.result.setDuration((int) ((this.endTime - this.startTime) / 1000L));
                    this.result.setFrequency(this.frequency);

                    int[] filters = this.getFilterSignals(this.frequency);
                    this.result.setOriginSign(filters);

                    filters = this.getFilterSignals(this.frequency);
                    this.result.setFilterSignals(filters);

                    int[] powers = this.getPowers(this.frequency);
                    this.result.setPowers(powers);

                    runnable = new androidx.activity.DispatchRunnable(this, 20);

                }
                a(runnable);

            } else if (command == 1 && (data[3] & 255) == 5) {
                // multi-packet diagnosis: data[4] is the packet index, data[5] the packet count
                if (data.length < 20) {
                    // Pieces shorter than 20 bytes are dropped without touching the list.
                    return;
                }
                int packetIndex = data[4] & 255;
                int packetCount = data[5] & 255;
                // Index 1 starts a new sequence by discarding collected packets; later pieces are
                // appended in arrival order without checking their index.
                if (packetIndex == 1) {
                    this.packets.clear();
                }
                this.packets.add(data);

                // Assembly runs only when the index equals the count, such as the fourth of four.
                if (packetIndex == packetCount) {
                    // Each packet gives its bytes 6 to 19, 14 bytes, placed back to back at i *
                    // 14. Five packets make 70 bytes, enough for the 68 the parser reads, while
                    // four make 56 and yield an empty diagnosis.
                    byte[] payload = new byte[this.packets.size() * 14];
                    for (int i = 0; i < this.packets.size(); i++) {
                        byte[] packet = (byte[]) this.packets.get(i);
                        System.arraycopy(packet, 6, payload, i * 14 + 6 - 6, 14);
                    }

                    EcgDiagnosis parsed = null;
                    if (payload.length < 68) {
                        parsed = new EcgDiagnosis();
                    } else {
                        // Payload offsets are 0 lead-off type, 1 to 8 diagnosis codes, 9 to 11
                        // heart rate, respiration and HRV, 12 and 13 QT, 14 to 19 risk and index
                        // values, and 20 to 51 the 32 risk entries. Two-byte values follow at 52,
                        // 54, 56 and 58, and four-byte values at 60 and 64, each built starting
                        // from its highest-indexed byte.
                        int[] intValues = VpBleByteUtil.byte2HexToIntArr(payload);
                        String[] hexValues = VpBleByteUtil.byte2HexToStrArr(payload);
                        parsed = new EcgDiagnosis();
                        int leadOffType = intValues[0];
                        int[] diagnosis8 = {intValues[1], intValues[2], intValues[3], intValues[4], intValues[5], intValues[6], intValues[7], intValues[8]};
                        int heartRate = intValues[9];
                        int respRate = intValues[10];
                        int hrv = intValues[11];

                        int qtTime = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[13]), hexValues[12], 16);
                        int diseaseRisk = intValues[14];
                        int pressureIndex = intValues[15];
                        int fatigueIndex = intValues[16];
                        int myocarditisRisk = intValues[17];
                        int chdRisk = intValues[18];
                        int angioscleroticRisk = intValues[19];
                        int[] risk32 = new int[32];
                        System.arraycopy(intValues, 20, risk32, 0, 32);
                        int qrsTime = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[53]), hexValues[52], 16);
                        int qrsAmp = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[55]), hexValues[54], 16);
                        int pwvMeanVal = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[57]), hexValues[56], 16);
                        int stMeanAmp = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[59]), hexValues[58], 16);
                        int diseaseSdnn = AppHelpers.appendAndParseInt(new StringBuilder().append(hexValues[63]).append(hexValues[62]).append(hexValues[61]), hexValues[60], 16);
                        int diseaseRmssd = Integer.valueOf(hexValues[67] + hexValues[66] + hexValues[65] + hexValues[64], 16);
                        parsed.setLeadOffType(leadOffType);
                        parsed.setHeartRate(heartRate);
                        parsed.setRespRate(respRate);
                        parsed.setHrv(hrv);
                        parsed.setQtTime(qtTime);
                        parsed.setPwvMeanVal(pwvMeanVal);
                        // Lead-off, heart rate, respiration, HRV, QT and PWV are always stored;
                        // the disease and risk fields only when diagnosis was enabled.
                        if (this.diagnosisEnabled) {
                            parsed.setDiagnosis8(diagnosis8);
                            parsed.setDiseaseRisk(diseaseRisk);
                            parsed.setPressureIndex(pressureIndex);
                            parsed.setFatigueIndex(fatigueIndex);
                            parsed.setMyocarditisRisk(myocarditisRisk);
                            parsed.setChdRisk(chdRisk);
                            parsed.setAngioscleroticRisk(angioscleroticRisk);
                            parsed.setRisk32(risk32);
                            parsed.setQrsTime(qrsTime);
                            parsed.setQrsAmp(qrsAmp);
                            parsed.setStMeanAmp(stMeanAmp);
                            parsed.setDiseaseSdnn(diseaseSdnn);
                            parsed.setDiseaseRmssd(diseaseRmssd);
                        }
                    }
                    // Kept, not dispatched: an end packet for which getECGType() returns 6 later
                    // completes and sends this diagnosis.
                    this.diagnosis = parsed;
                }
            }
        }
    }
}
