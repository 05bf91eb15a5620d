/*
 * Reads stored ECG records from a BLE device one record at a time and parses each one into result
 * objects. startRead saves the device, address, callback and list of record indexes, clears
 * earlier results and requests the first index with sendFrame; with no indexes it hands an
 * EcgDataTask to a(...) instead. Replies arrive through handler, which gathers the packets of one
 * record in rawFrames and joins their payloads when the end packet comes. It then parses the
 * record with parseDiagnosis when the stored ECG type is 6 and with parseDetect otherwise. Both
 * parsers walk tagged fields using readBytes, parseTime and parseEcgData, and after each record
 * handler requests the next index or, after the last one, hands an EcgFinishCommand to a(...).
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import app.clicks.EcgDataTask;
import app.format.WatchDialLayoutListener;
import app.task.EcgFinishCommand;
import util.ByteUtil;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDiagnosis;
import com.evmero.protocol.model.datas.EcgSingleData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EcgResponseHandler extends a_2 {
    /**
     * Packets of the record now being received, from the type-0 packet that clears the list up to,
     * but not including, the type-2 packet that joins them.
     */
    public final ArrayList rawFrames = new ArrayList();
    public BleDevice session;
    public String deviceAddress;
    public ResponseCallback callback;
    public IECGReadDataListener readListener;
    /**
     * Parsed records collect here when the ECG type is not 6, and in diagnosisResults when it is
     * 6; startRead empties both before reading a new index list.
     */
    public final ArrayList detectResults = new ArrayList();
    public final ArrayList diagnosisResults = new ArrayList();
    /**
     * frameTotal is the length of frameIndexes, and frameIndex is the position in it of the record
     * now requested; handler compares the two to decide whether to send the next request or
     * finish.
     */
    public int frameTotal = 0;
    public int[] frameIndexes;
    public int frameIndex = 0;
    /**
     * When set, parseDetect also decodes the eight result codes with EcgDiseaseDecoder.
     */
    public boolean diseaseEnabled = false;

    /**
     * Parses one sample block that a caller cut out under tag -78. Inside it, tag -75 (0xB5)
     * carries the waveform and tag -74 (0xB6) carries the per-block values. A byte matching
     * neither tag is consumed, and the next byte is tried as a tag. Fields that are absent keep
     * EcgSingleData's defaults, and origin stays null when the ECG type is not 6 and dataType is
     * not 1.
     */
    public final EcgSingleData parseEcgData(int dataType, byte[] data) {
        EcgSingleData single = new EcgSingleData();
        int length = data.length;
        int ecgType = VpSpGetUtil.getVpSpVariInstance(this.a_5).getECGType();
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        while(buffer.position() < length) {
            switch(buffer.get()) {
                case -75:
                    // two-byte length, low byte first
                    byte lengthLow = buffer.get();
                    int signalLength = VpBleByteUtil.twoByteToUnsignedInt(buffer.get(), lengthLow);
                    byte[] signalBytes = this.readBytes(signalLength, buffer, data);
                    int[] origin = null;
                    // With ECG type 6 the block holds two bytes per sample; otherwise only
                    // dataType 1, set by an earlier -73 field in the enclosing payload, is decoded
                    // as four-byte samples.
                    if (ecgType == 6) {
                        origin = this.decodeTwoByteSignal(signalBytes);
                    } else if (dataType == 1) {
                        origin = this.decodeFourByteSignal(signalBytes);
                    }

                    single.setOrigin(origin);
                    break;
                case -74:
                    // The length is a single signed byte that readBytes clamps to what remains, so
                    // a shorter block sets fewer of the fields below.
                    int valuesLength = buffer.get();
                    byte[] values = this.readBytes(valuesLength, buffer, data);
                    if (values.length >= 1) {
                        single.setHeart(values[0] & 255);
                    }

                    if (values.length >= 2) {
                        single.setBreath(values[1] & 255);
                    }

                    if (values.length >= 3) {
                        single.setHrv(values[2] & 255);
                    }

                    // QT is built from bytes 3 and 4 with the same argument order as the waveform
                    // length above, so byte 3 is the low byte.
                    if (values.length >= 5) {
                        single.setQt(VpBleByteUtil.twoByteToUnsignedInt(values[4], values[3]));
                    }
            }
        }

        single.toString();
        return single;
    }

    /**
     * Decodes four bytes per sample: bytes 0 to 2 form a little-endian value that the 0x3FFFF mask
     * cuts to 18 bits, and byte 3 is ignored. A trailing group of fewer than four bytes is dropped
     * by the integer division. Example: bytes 00 00 02 00 give 0x20000, whose bit 17 is set, so
     * the sample becomes -131072, and bytes FF FF 03 00 give -1.
     */
    private int[] decodeFourByteSignal(byte[] data) {
        if (data.length == 0) {
            return new int[0];
        } else {
            VpBleByteUtil.byte2HexForShow(data);
            int count = data.length / 4;
            int[] samples = new int[count];

            for(int index = 0; index < count; ++index) {
                int offset = index * 4;
                // Masking each shifted byte removes Java's sign extension of negative bytes before
                // the bytes are combined.
                samples[index] = (data[offset + 0] & 255 | data[offset + 1] << 8 & '\uff00' | data[offset + 2] << 16 & 16711680) & 262143;
                int sample = samples[index];
                // bit 17 is the sign bit of the 18-bit sample
                int signBit = sample >> 17 & 1;
                if (signBit != 0) {
                    if (signBit != 1) {
                        samples[index] = 131072;
                    } else {
                        // OR-ing with -262144 sets bits 18 to 31, which extends the 18-bit sign
                        // into a negative int.
                        samples[index] = sample | -262144;
                    }
                }
            }

            Arrays.toString(samples);
            return samples;
        }
    }

    /**
     * Decodes two bytes per sample, low byte first, and passes each unsigned 16-bit value to
     * convert_ecg_value_J; for example, bytes 34 12 give 0x1234 before conversion. An odd last
     * byte is dropped.
     */
    private int[] decodeTwoByteSignal(byte[] data) {
        if (data.length == 0) {
            return new int[0];
        } else {
            ByteUtil.printBytes(data);
            int count = data.length / 2;
            int[] samples = new int[count];

            for(int index = 0; index < count; ++index) {
                samples[index] = VpBleByteUtil.convert_ecg_value_J(data[index * 2 + 1] << 8 & '\uff00' | data[index * 2] & 255);
            }

            Arrays.toString(samples);
            return samples;
        }
    }

    /**
     * Needs at least seven bytes, which both callers check. The year comes from bytes 0 and 1,
     * with byte 0 low under the argument order used for lengths, and month, day, hour, minute and
     * second come from bytes 2 to 6.
     */
    public final TimeData parseTime(byte[] bytes) {
        int[] values = VpBleByteUtil.byte2HexToIntArr(bytes);
        TimeData time = new TimeData();
        time.setYear(VpBleByteUtil.twoByteToUnsignedInt(bytes[1], bytes[0]));
        time.setMonth(values[2]);
        time.setDay(values[3]);
        time.setHour(values[4]);
        time.setMinute(values[5]);
        time.setSecond(values[6]);
        return time;
    }

    /**
     * Starts a read of the listed record indexes. State is stored before anything is sent because
     * handler relies on session, frameIndexes and frameTotal when replies arrive. With a null or
     * empty list, frameTotal and the result lists are left as they were, and an EcgDataTask built
     * from the stored ECG type and the listener goes to a(...).
     */
    public final void startRead(BleDevice device, String address, ResponseCallback responseCallback, int[] indexes, boolean diseaseEnabled, IECGReadDataListener listener) {
        this.session = device;
        this.deviceAddress = address;
        this.callback = responseCallback;
        this.frameIndexes = indexes;
        this.readListener = listener;
        this.diseaseEnabled = diseaseEnabled;
        this.frameIndex = 0;
        Arrays.toString(indexes);
        if (this.frameIndexes != null && this.frameIndexes.length != 0) {
            this.frameTotal = this.frameIndexes.length;
            if (this.detectResults != null && !this.detectResults.isEmpty()) {
                this.detectResults.clear();
            }

            if (this.diagnosisResults != null && !this.diagnosisResults.isEmpty()) {
                this.diagnosisResults.clear();
            }

            // Only the first request is sent here; handler sends each following request after the
            // previous record ends.
            this.sendFrame(indexes[0]);
        } else {
            int ecgType = VpSpGetUtil.getVpSpVariInstance(this.a_5).getECGType();
            this.a(new EcgDataTask(ecgType, listener));
        }
    }

    /**
     * Copies up to count bytes from source, starting at the buffer's position, and moves the
     * position past them. The count is clamped between zero and the bytes left, so a negative
     * count returns an empty array and an overlong one stops at the end. For example, with 10
     * bytes, position 8 and count 5, two bytes are returned and the position becomes 10. The
     * buffer must wrap source for the positions to match.
     */
    public final byte[] readBytes(int count, ByteBuffer buffer, byte[] source) {
        int start = buffer.position();
        int available = Math.max(0, Math.min(count, source.length - start));
        ((Buffer) buffer).position(start + available);
        byte[] result = new byte[available];
        System.arraycopy(source, start, result, 0, available);
        return result;
    }

    /**
     * Builds the 20-byte request for one record. Byte 0 is -105 (0x97), byte 1 is 2, and the
     * index, cut to 16 bits by the short cast, goes into bytes 2 and 3 through loUint16 and
     * hiUint16; the remaining bytes stay zero.
     */
    public final void sendFrame(int index) {
        byte[] command = new byte[20];
        command[0] = -105;
        command[1] = 2;
        byte part = VpBleByteUtil.loUint16((short)index);
        command[2] = part;
        part = VpBleByteUtil.hiUint16((short)index);
        command[3] = part;
        VpBleByteUtil.byte2HexForShow(command);
        super.send(command, this.session, this.deviceAddress, this.callback);
    }

    /**
     * Parses a joined record for ECG types other than 6 into an EcgDetectResult. The payload is a
     * series of fields, each a tag byte followed by a length and that many bytes: -79 (0xB1) time
     * and duration, -78 (0xB2) a sample block, -77 (0xB3) summary results, -76 (0xB4) frequencies
     * and power, and -73 (0xB7) the data type. Fields are applied in order, so a -73 field changes
     * only later -78 blocks, and the last -76 field sets the power for every sample.
     */
    public final EcgDetectResult parseDetect(byte[] data) {
        EcgDetectResult result = new EcgDetectResult();
        result.setSuccess(true);
        result.setType(EECGResultType.DATA_FORM_HANDLER);
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ArrayList singles = new ArrayList();
        // These defaults are used when the payload has no -76 or -73 field.
        int power = 20;
        int dataType = 1;

        while(buffer.position() < length) {
            switch(buffer.get()) {
                case -79:
                    byte[] timeBytes = this.readBytes(buffer.get(), buffer, data);
                    if (timeBytes.length >= 7) {
                        TimeData time = this.parseTime(timeBytes);
                        result.setTimeBean(time);
                    }

                    // Byte 7, if present, is the duration as an unsigned byte.
                    if (timeBytes.length >= 8) {
                        int duration = timeBytes[7] & 255;
                        result.setDuration(duration);
                    }
                    break;
                case -78:
                    // This is the only two-byte length. Java evaluates the first get before the
                    // second, so the first byte is the low one; bytes 10 01 give 272.
                    int singleLength = buffer.get() & 255 | buffer.get() << 8 & 65535;
                    byte[] singleBytes = this.readBytes(singleLength, buffer, data);
                    EcgSingleData single = this.parseEcgData(dataType, singleBytes);
                    singles.add(single);
                    break;
                case -77:
                    byte[] resultBytes = this.readBytes(buffer.get(), buffer, data);
                    // A result field shorter than 14 bytes leaves every summary value unset.
                    if (resultBytes.length >= 14) {
                        int[] values = VpBleByteUtil.byte2HexToIntArr(resultBytes);
                        int leadSign = values[0];
                        result.setLeadSign(leadSign);
                        int[] result8 = new int[]{values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]};
                        result.setResult8(result8);
                        if (this.diseaseEnabled) {
                            EcgDiseaseDecoder decoder = new EcgDiseaseDecoder();
                            result.setDiseaseResult(decoder.decodeDiseaseCodes(result8));
                        }

                        int aveHeart = values[9];
                        result.setAveHeart(aveHeart);
                        int aveResRate = values[10];
                        result.setAveResRate(aveResRate);
                        int aveHrv = values[11];
                        result.setAveHrv(aveHrv);
                        String[] hex = VpBleByteUtil.byte2HexToStrArr(resultBytes);
                        // The hex text of byte 13 is placed before that of byte 12, so the pair is
                        // read low byte first.
                        StringBuilder qtHex = (new StringBuilder()).append(hex[13]).append(hex[12]);
                        int aveQt = Integer.valueOf(qtHex.toString(), 16);
                        result.setAveQT(aveQt);
                    }
                    break;
                case -76:
                    byte[] frequencyBytes = this.readBytes(buffer.get(), buffer, data);
                    if (frequencyBytes.length >= 4) {
                        String[] frequencyHex = VpBleByteUtil.byte2HexToStrArr(frequencyBytes);
                        // The same low-byte-first pairing applies here: bytes 0 and 1 give the
                        // sample frequency and bytes 2 and 3 the draw frequency.
                        int frequency = Integer.valueOf(frequencyHex[1] + frequencyHex[0], 16);
                        int drawFrequency = Integer.valueOf(frequencyHex[3] + frequencyHex[2], 16);
                        result.setFrequency(frequency);
                        result.setDrawfrequency(drawFrequency);
                    }

                    if (frequencyBytes.length >= 5) {
                        // Byte 4 replaces the default power of 20 for the whole record.
                        power = frequencyBytes[4] & 255;
                    }
                    break;
                case -73:
                    byte[] typeBytes = this.readBytes(buffer.get(), buffer, data);
                    if (typeBytes.length >= 1) {
                        dataType = typeBytes[0] & 255;
                    }
            }
        }

        // Per-block values go into arrays with one slot per block, while the samples of every
        // block are appended in order to one flat list.
        ArrayList signals = new ArrayList();
        int size = singles.size();
        int[] hearts = new int[size];
        int[] breaths = new int[size];
        int[] hrvs = new int[size];
        int[] qts = new int[size];

        for(int index = 0; index < size; ++index) {
            EcgSingleData single = (EcgSingleData)singles.get(index);
            hearts[index] = single.getHeart();
            breaths[index] = single.getBreath();
            hrvs[index] = single.getHrv();
            qts[index] = single.getQt();
            int[] origin = single.getOrigin();
            if (origin != null) {
                // the helper adds the sample to signals and returns the next position
                for(int position = 0; position < origin.length; position = WatchDialLayoutListener.addAndSum(origin[position], signals, position, 1)) {
                }
            }
        }

        result.setDetectHeart(hearts);
        result.setDetectBreath(breaths);
        result.setDetectHrv(hrvs);
        result.setDetectQT(qts);
        int signalCount = signals.size();
        int[] originSign = new int[signalCount];
        // The powers array has one entry per sample, each set to the record-wide power value.
        int[] powers = new int[signalCount];

        for(int index = 0; index < signalCount; ++index) {
            originSign[index] = (Integer)signals.get(index);
            powers[index] = power;
        }

        result.setOriginSign(originSign);
        result.setPowers(powers);
        return result;
    }

    /**
     * Counterpart of parseDetect, used when the ECG type is 6; it fills an EcgDiagnosis with type
     * 2. It reads the same tags with ByteUtil conversions and adds tag -72 (0xB8), a risk block
     * that needs at least 54 bytes. A shorter risk block is skipped whole.
     */
    public final EcgDiagnosis parseDiagnosis(byte[] data) {
        EcgDiagnosis diagnosis = new EcgDiagnosis();
        diagnosis.setSuccess(true);
        diagnosis.setType(2);
        int length = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ArrayList singles = new ArrayList();
        int power = 20;
        int dataType = 1;

        while(buffer.position() < length) {
            switch(buffer.get()) {
                case -79:
                    byte[] timeBytes = this.readBytes(buffer.get(), buffer, data);
                    if (timeBytes.length >= 7) {
                        TimeData time = this.parseTime(timeBytes);
                        diagnosis.setTimeBean(time);
                    }

                    if (timeBytes.length >= 8) {
                        int duration = timeBytes[7] & 255;
                        diagnosis.setDuration(duration);
                    }
                    break;
                case -78:
                    int singleLength = buffer.get() & 255 | buffer.get() << 8 & 65535;
                    byte[] singleBytes = this.readBytes(singleLength, buffer, data);
                    EcgSingleData single = this.parseEcgData(dataType, singleBytes);
                    singles.add(single);
                    break;
                case -77:
                    byte[] resultBytes = this.readBytes(buffer.get(), buffer, data);
                    if (resultBytes.length >= 14) {
                        // Byte meanings follow parseDetect's -77 field: lead-off type, eight
                        // diagnosis codes, heart rate, respiration rate and HRV, then QT from
                        // bytes 12 and 13 with the low byte first.
                        int[] values = ByteUtil.bytesToIntArray(resultBytes);
                        int value = values[0];
                        diagnosis.setLeadOffType(value);
                        int[] diagnosis8 = new int[]{values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]};
                        diagnosis.setDiagnosis8(diagnosis8);
                        value = values[9];
                        diagnosis.setHeartRate(value);
                        value = values[10];
                        diagnosis.setRespRate(value);
                        value = values[11];
                        diagnosis.setHrv(value);
                        String[] hex = ByteUtil.bytesToHexStrings(resultBytes);
                        StringBuilder qtHex = (new StringBuilder()).append(hex[13]).append(hex[12]);
                        int qtTime = Integer.valueOf(qtHex.toString(), 16);
                        diagnosis.setQtTime(qtTime);
                    }
                    break;
                case -76:
                    byte[] frequencyBytes = this.readBytes(buffer.get(), buffer, data);
                    if (frequencyBytes.length >= 4) {
                        String[] frequencyHex = ByteUtil.bytesToHexStrings(frequencyBytes);
                        int frequency = Integer.valueOf(frequencyHex[1] + frequencyHex[0], 16);
                        int drawFrequency = Integer.valueOf(frequencyHex[3] + frequencyHex[2], 16);
                        diagnosis.setFrequency(frequency);
                        diagnosis.setDrawfrequency(drawFrequency);
                    }

                    if (frequencyBytes.length >= 5) {
                        power = frequencyBytes[4] & 255;
                    }
                    break;
                case -73:
                    byte[] typeBytes = this.readBytes(buffer.get(), buffer, data);
                    if (typeBytes.length >= 1) {
                        dataType = typeBytes[0] & 255;
                    }
                    break;
                case -72:
                    byte[] riskBytes = this.readBytes(buffer.get(), buffer, data);
                    if (riskBytes.length < 54) {
                        break;
                    }
                    // Bytes 0 to 5 are single-byte values and bytes 6 to 37 go to risk32. Bytes 38
                    // to 45 hold four 16-bit values and bytes 46 to 53 hold two 32-bit values,
                    // each read low byte first by reversing the hex text.
                    int[] riskValues = ByteUtil.bytesToIntArray(riskBytes);
                    String[] riskHex = ByteUtil.bytesToHexStrings(riskBytes);
                    int riskValue = riskValues[0];
                    diagnosis.setDiseaseRisk(riskValue);
                    riskValue = riskValues[1];
                    diagnosis.setPressureIndex(riskValue);
                    riskValue = riskValues[2];
                    diagnosis.setFatigueIndex(riskValue);
                    riskValue = riskValues[3];
                    diagnosis.setMyocarditisRisk(riskValue);
                    riskValue = riskValues[4];
                    diagnosis.setChdRisk(riskValue);
                    riskValue = riskValues[5];
                    diagnosis.setAngioscleroticRisk(riskValue);
                    int[] risk32 = new int[32];
                    System.arraycopy(riskValues, 6, risk32, 0, 32);
                    diagnosis.setRisk32(risk32);
                    StringBuilder riskText = (new StringBuilder()).append(riskHex[39]).append(riskHex[38]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setQrsTime(riskValue);
                    riskText = (new StringBuilder()).append(riskHex[41]).append(riskHex[40]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setQrsAmp(riskValue);
                    riskText = (new StringBuilder()).append(riskHex[43]).append(riskHex[42]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setPwvMeanVal(riskValue);
                    riskText = (new StringBuilder()).append(riskHex[45]).append(riskHex[44]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setStMeanAmp(riskValue);
                    riskText = (new StringBuilder()).append(riskHex[49]).append(riskHex[48]).append(riskHex[47]).append(riskHex[46]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setDiseaseSdnn(riskValue);
                    riskText = (new StringBuilder()).append(riskHex[53]).append(riskHex[52]).append(riskHex[51]).append(riskHex[50]);
                    riskValue = Integer.valueOf(riskText.toString(), 16);
                    diagnosis.setDiseaseRmssd(riskValue);
            }
        }

        int size = singles.size();
        ArrayList signals = new ArrayList();
        int[] hearts = new int[size];
        int[] breaths = new int[size];
        int[] hrvs = new int[size];
        int[] qts = new int[size];

        // the first six entries are skipped
        for(int index = 6; index < size; ++index) {
            // Slots 0 to 5 of the per-block arrays stay zero, and those blocks add no samples.
            // With six or fewer blocks, every array holds only zeros and no samples are collected.
            EcgSingleData single = (EcgSingleData)singles.get(index);
            hearts[index] = single.getHeart();
            breaths[index] = single.getBreath();
            hrvs[index] = single.getHrv();
            qts[index] = single.getQt();
            int[] origin = single.getOrigin();
            if (origin != null) {
                int originLength = origin.length;
                // the helper adds the sample to signals and returns the next position
                for(int position = 0; position < originLength; position = WatchDialLayoutListener.addAndSum(origin[position], signals, position, 1)) {
                }
            }
        }

        int signalCount = signals.size();
        int[] signalValues = new int[signalCount];

        for(int index = 0; index < signalCount; ++index) {
            signalValues[index] = (Integer)signals.get(index);
        }

        String[] signalTexts = new String[signalCount];

        for(int index = 0; index < signalCount; ++index) {
            signalTexts[index] = signalValues[index] + "$" + power;
        }

        diagnosis.setDetectHeart(hearts);
        diagnosis.setDetectBreath(breaths);
        diagnosis.setDetectHrv(hrvs);
        diagnosis.setDetectQT(qts);
        // The flat sample list is copied into filterSignals, with a powers array of the same
        // length holding the record-wide power.
        int[] filterSignals = new int[signalCount];
        int[] powers = new int[signalCount];

        for(int index = 0; index < signalCount; ++index) {
            filterSignals[index] = (Integer)signals.get(index);
            powers[index] = power;
        }

        diagnosis.setFilterSignals(filterSignals);
        diagnosis.setPowers(powers);
        return diagnosis;
    }

    /**
     * Handles each reply packet, using byte 2 as its kind: 0 starts a record, 1 continues it, 2
     * ends it and triggers parsing, and 3 only advances to the next record. Packets shorter than
     * three bytes and packets of any other kind are ignored.
     */
    @Override
    public final void handler(byte[] packet) {
        if (packet == null || packet.length < 3) {
            return;
        }
        VpBleByteUtil.byte2HexForShow(packet);
        byte packetType = packet[2];

        switch(packetType) {
            case 0:
                // A start packet discards anything left over from an earlier record.
                this.rawFrames.clear();
                this.rawFrames.add(packet);
                break;
            case 1:
                this.rawFrames.add(packet);
                break;
            case 2:
                byte[] payload;
                // The end packet itself is never added to rawFrames. If no earlier packets
                // arrived, an empty payload is parsed, which yields a result holding only default
                // values and empty arrays.
                if (this.rawFrames.isEmpty()) {
                    payload = new byte[0];
                } else {
                    ArrayList bytes = new ArrayList();

                    for(int frame = 0; frame < this.rawFrames.size(); ++frame) {
                        byte[] frameBytes = (byte[])this.rawFrames.get(frame);
                        int frameLength = frameBytes.length;
                        // The first five bytes of every stored packet are skipped. With 20-byte
                        // packets each one adds 15 payload bytes, so a start packet and two middle
                        // packets join into 45 bytes.
                        if (frameLength > 5) {
                            for(int offset = 5; offset < frameLength; ++offset) {
                                Byte value = frameBytes[offset];
                                bytes.add(value);
                            }
                        }
                    }

                    int total = bytes.size();
                    byte[] joined = new byte[total];

                    for(int offset = 0; offset < total; ++offset) {
                        byte value = (Byte)bytes.get(offset);
                        joined[offset] = value;
                    }

                    payload = joined;
                }

                VpBleByteUtil.byte2HexForShow(payload);
                int ecgType = VpSpGetUtil.getVpSpVariInstance(this.a_5).getECGType();

                // Parse errors are printed and swallowed, so no result is stored for that record,
                // but the read still moves on to the next index through the fall-through.
                try {
                    Object parsed;
                    List target;
                    if (ecgType == 6) {
                        parsed = this.parseDiagnosis(payload);
                        target = this.diagnosisResults;
                    } else {
                        parsed = this.parseDetect(payload);
                        target = this.detectResults;
                    }

                    target.add(parsed);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // a finished frame moves on to the next one
            case 3:
                // Both a finished record and a type-3 packet advance the position. After the last
                // index, an EcgFinishCommand built from the ECG type, 4 and this handler goes to
                // a(...).
                ++this.frameIndex;
                if (this.frameIndex < this.frameTotal) {
                    this.sendFrame(this.frameIndexes[this.frameIndex]);
                } else {
                    int finishEcgType = VpSpGetUtil.getVpSpVariInstance(this.a_5).getECGType();
                    this.a(new EcgFinishCommand(finishEcgType, 4, this));
                }
                break;
            default:
                break;
        }

    }
}
