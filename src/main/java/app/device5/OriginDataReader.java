/*
 * Reads a wearable's stored five-minute origin records over BLE, one day at a time, and turns them
 * into per-record, per-minute and half-hour results. startReading sends a 20-byte request for a
 * day and start position and arms a 35-second timeout. handler stores every packet of 20 bytes or
 * more in the shared packets list and posts progress tasks. Either an end-marker packet or the
 * timeout runs parsePackets, which joins packets into checksum-checked blocks, decodes their
 * tagged fields, and dispatches the results through a(...). It then calls startReading for the
 * next day until watchDay is reached or readOneDay is set, and finally posts a completion task;
 * the listener must be set through a(byte[], IListener) before handler keeps any packet.
 */
package app.device5;

import com.caltenex.health.HalfHourDataHelper;
import ble.BleDevice;
import util.ByteUtil;
import app.notify.PacketProgressTask;
import app.dispatch.CallbackTask;
import callback.ResponseCallback;
import app.tasks.DispatchRunnable;
import app.utils.DateFormats;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IOriginData3Listener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.ecg.FiveMinuteData;
import com.evmero.protocol.model.datas.ecg.HRVFiveMinuteData;
import com.evmero.protocol.model.datas.ecg.Spo2hMinuteData;
import com.evmero.protocol.model.datas.ecg.SportFiveMinuteData;
import com.evmero.protocol.model.settings.ReadOriginSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.SportUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public final class OriginDataReader extends com.evmero.protocol.a_2 {
    /**
     * Static, so every instance shares it; startReading overwrites it from the setting, and
     * parsePackets stops requesting further days once the next index would exceed watchDay - 1.
     */
    public static int watchDay;
    /**
     * Static formatter shared by all instances; parsePackets uses it only to stamp each half-hour
     * summary with midnight of the day being read.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss||SSS", Locale.CHINA);
    /**
     * Set by a(byte[], IListener); while it is null, handler drops packets and parsePackets skips
     * its final completion task.
     */
    public IOriginData3Listener listener;
    /**
     * Synchronized because handler may add packets while the Timer thread runs parsePackets;
     * parsePackets iterates over it only inside a synchronized block.
     */
    public final List<byte[]> packets;
    /**
     * Holds the single pending read timeout; startReading replaces it, and parsePackets cancels it
     * so one day is not parsed twice.
     */
    public Timer timer;
    /**
     * Last table id reported by handler, so that a progress task is posted only when the id
     * changes; reset to -1 after each end marker so the first id of the next stream is reported.
     */
    public int lastSeq;

    static {
        // Default day count, used until the first startReading replaces it with the setting's
        // watch day.
        watchDay = 3;
    }

    /**
     * Day index taken from byte 7 of packets whose byte 3 is zero; handler passes it to
     * parsePackets on the end marker and then resets it to -1.
     */
    public int pendingDay;
    /**
     * Stores the 16-bit value from bytes 4 and 5 of packets whose byte 3 is zero.
     */
    public int packetCount;

    public OriginDataReader() {
        // A synchronized list, because the Timer thread and the packet handler both touch it;
        // lastSeq starts at -1 so the first table id received always posts a progress task.
        packets = Collections.synchronizedList(new ArrayList<>());
        lastSeq = -1;
        pendingDay = 0;
        packetCount = 1;
    }

    /**
     * Converts the 1-based TimeData month to Calendar's 0-based month, then lets Calendar carry
     * any overflow into minutes, hours, days and months. For example, 23:58:00 plus 120 seconds
     * becomes 00:00:00 on the next day. parsePackets calls it with minute * 60 to stamp each
     * minute inside a five-minute record.
     */
    public static TimeData addSeconds(int seconds, TimeData time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(), time.getHour(), time.getMinute(),
                time.getSecond());
        calendar.add(Calendar.SECOND, seconds);
        return new TimeData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /**
     * Base-class entry point for incoming bytes: the cast fails with ClassCastException for any
     * other listener type, and the listener is stored before handler runs because handler drops
     * packets while it is null.
     */
    @Override
    public final void a(byte[] bArr, IListener bleDataListener) {
        IOriginData3Listener originDataListener = (IOriginData3Listener) bleDataListener;
        listener = originDataListener;
        handler(bArr);
    }

    /**
     * Resets the timeout and the packet buffer, then sends the read command; it is called once by
     * the user of this class and again by parsePackets for each following day.
     */
    public final void startReading(BleDevice device, String address, ResponseCallback callback,
                                                              ReadOriginSetting setting, boolean readEcg, boolean readHrv) {
        this.device = device;
        this.address = address;
        this.callback = callback;
        // Captured for the timeout task, so a read that ends by timeout is parsed under the
        // requested day rather than under pendingDay.
        int day = setting.getDay();
        readOneDay = setting.isReadOneDay();
        readDetailedData = readEcg;
        readOriginHrv = readHrv;
        watchDay = setting.getWatchday();
        // Timer.cancel discards any timeout still scheduled for the previous day, so only one
        // ReadTimeoutTask is pending at a time.
        Timer timeoutTimer = this.timer;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        timeoutTimer = this.timer;
        // If no end marker arrives within 35 seconds, whatever packets were collected for this day
        // are parsed on the Timer thread.
        timeoutTimer.schedule(new ReadTimeoutTask(day), 35000L);
        // Drops packets left from an earlier read so the next parse sees only this day's stream.
        List<byte[]> packetList = packets;
        if (!packetList.isEmpty()) {
            packetList.clear();
        }

        parser = new PacketUtil();

        // 构造发送数据
        int dataDay = setting.getDay();
        int startIndex = setting.getPosition();
        // Byte 0 is the fixed command byte; bytes 1 and 2 carry the start position through
        // loUint16 and hiUint16, and byte 3 carries the day through loUint16. The short casts keep
        // only the low 16 bits of each value, and the remaining sixteen bytes stay zero.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) -33;
        cmd[1] = VpBleByteUtil.loUint16((short) startIndex);
        cmd[2] = VpBleByteUtil.hiUint16((short) startIndex);
        cmd[3] = VpBleByteUtil.loUint16((short) dataDay);
        VpBleByteUtil.byte2HexForShow(cmd);

        parser = new PacketUtil();

        // 发送指令
        super.send(cmd, device, address, callback);
    }

    /**
     * Recreated on every startReading call, so no parser state carries over from one day to the
     * next.
     */
    public PacketUtil parser;

    /**
     * Runs on the Timer's own thread, which is why the packet list is synchronized and
     * parsePackets works on a copy.
     */
    public final class ReadTimeoutTask extends TimerTask {
        public final int day;

        public ReadTimeoutTask(int i) {
            super();
            this.day = i;
        }

        @Override
        public final void run() {
            parsePackets(this.day);
        }
    }

    public boolean readOneDay = false; // 是否只读取一天数据
    public boolean readDetailedData = false;
    public boolean readOriginHrv = false;
    public BleDevice device;
    public String address;
    public ResponseCallback callback;

    /**
     * 解析数据
     * 主要解析得到5分钟的数据
     *
     * @param day 天数
     */
    public final void parsePackets(int day) {
        // 创建packets副本，避免并发问题
        List<byte[]> packetsCopy;
        // Iterating a Collections.synchronizedList needs its lock held by hand; each array is
        // cloned, so all later decoding works on a snapshot while handler may keep adding packets.
        synchronized (packets) {
            packetsCopy = new ArrayList<>(packets.size());
            for (byte[] originalArray : packets) {
                packetsCopy.add(originalArray.clone());
            }
        }

        // Stops the pending timeout so it cannot start a second parse of the same day after an
        // end-marker parse; when the timeout itself called this method, the cancel has no further
        // effect.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // With no packets, all decoding is skipped and control goes straight to the next-day logic
        // below.
        if (!packetsCopy.isEmpty()) {
            // Join the packets of each block and keep the blocks whose checksum matches their head
            List<PacketUtil.ByteHolder> validPackets = new ArrayList<>();
            // Fixed from the first head that opens a content packet, and then used for every later
            // packet of the stream.
            int singlePackageLength = -1;
            byte prevSeq = 0;
            byte prevType = 0;
            PacketUtil.DfHead currentHead = null;
            byte[] blockData = null;

            // Any packet whose bytes 1 and 2 differ from the previous packet's is treated as a
            // head. It closes the block being built and opens a new one, and the following packets
            // with the same two bytes are appended as content. For the stream H1, C1, C1, H2, C2,
            // end marker, block 1 is closed by H2 and block 2 by the end marker. A final block
            // that is never followed by a differing packet is never checked or kept.
            for (int i = 0; i < packetsCopy.size(); i++) {
                byte[] currentPacket = packetsCopy.get(i);
                byte currentType = currentPacket[1];

                // prevType and prevSeq start at zero, so the first packet opens a head unless its
                // bytes 1 and 2 are both zero.
                if (currentType != prevType || currentPacket[2] != prevSeq) {
                    PacketUtil.DfHead nextHead;
                    // The end marker has 0xFF in both bytes; its null head makes the content check
                    // below skip any later packets with that key.
                    if (currentType == -1 && currentPacket[2] == -1) {
                        nextHead = null;
                    } else {
                        // The packet number, sequence position and check value are each built from
                        // two bytes, with the higher-indexed byte as the high half. The mask drops
                        // sign extension: a byte of -1 shifted left by 8 and masked gives 0xFF00,
                        // and ORing in a low byte of 0x34 gives 0xFF34.
                        int[] headerData = ByteUtil.bytesToIntArray(currentPacket);
                        int packetNumber = currentPacket[2] << 8 & 0xffff | currentPacket[1] & 0xff;
                        int seqPosition = currentPacket[5] << 8 & 0xffff | currentPacket[4] & 0xff;
                        int checkValue = currentPacket[12] << 8 & 0xffff | currentPacket[11] & 0xff;
                        boolean isNewProtocol = VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext)
                                .getOriginProtocolVersion() == 5;
                        // Protocol version 5 takes the package length from element 13 of the head,
                        // while other versions use 20; once singlePackageLength is known, later
                        // heads reuse it.
                        int packageLength = singlePackageLength == -1
                                ? (isNewProtocol ? headerData[13] : 20)
                                : singlePackageLength;
                        nextHead = new PacketUtil.DfHead(packetNumber, seqPosition, headerData[3], headerData[6],
                                headerData[7], headerData[8], headerData[9], headerData[10], checkValue,
                                packageLength);
                    }

                    // Closing the previous block: the first validBytes bytes are checksummed and
                    // compared with the head's checkParam. A block shorter than validBytes or with
                    // a mismatching sum is dropped without any report, while a kept block holds
                    // all of its bytes.
                    if (blockData != null) {
                        PacketUtil.ByteHolder byteHolder = new PacketUtil.ByteHolder();
                        byteHolder.data = blockData;

                        boolean isChecksumValid = false;
                        int expectedChecksum = currentHead.checkParam;
                        int validBytes = currentHead.validBytes;

                        if (blockData.length >= validBytes) {
                            byte[] headerPart = new byte[validBytes];
                            System.arraycopy(blockData, 0, headerPart, 0, validBytes);
                            isChecksumValid = expectedChecksum == ByteUtil.checksum(headerPart);
                        }

                        if (isChecksumValid) {
                            validPackets.add(byteHolder);
                        }
                    }
                    // Remembers the new key and empties blockData, so the head packet's own bytes
                    // never join the block it opens.
                    prevType = currentPacket[1];
                    prevSeq = currentPacket[2];
                    blockData = null;
                    currentHead = nextHead;
                    continue;
                }

                // Content that arrives before any head, or after an end marker, is ignored.
                if (currentHead == null) {
                    continue;
                }
                if (singlePackageLength == -1) {
                    singlePackageLength = currentHead.singlePackageLength;
                }
                // Each content packet contributes its bytes from index 4 up to the package length.
                // With a length of 20, three content packets give a 48-byte block. A length below
                // 4, or one longer than the packet, stops assembly for the rest of the stream, and
                // the block then open is never checked.
                int contentLen = singlePackageLength - 4;
                if (contentLen < 0 || contentLen > currentPacket.length - 4) {
                    break;
                }
                byte[] chunk = new byte[contentLen];
                System.arraycopy(currentPacket, 4, chunk, 0, contentLen);
                // Appending copies the whole block into a new array each time, so blockData always
                // holds exactly the content gathered so far.
                if (blockData == null) {
                    blockData = chunk;
                } else {
                    byte[] joined = new byte[blockData.length + contentLen];
                    System.arraycopy(blockData, 0, joined, 0, blockData.length);
                    System.arraycopy(chunk, 0, joined, blockData.length, contentLen);
                    blockData = joined;
                }
            }

            List<FiveMinuteData> fiveMinuteDataList = new ArrayList<>();

            for (int j = 0; j < validPackets.size(); j++) {
                byte[] currentData = validPackets.get(j).data;
                ByteUtil.printBytes(currentData);

                int dataLength = currentData.length;
                // Each block is a run of tag bytes, each followed by the chunk that
                // PacketUtil.readChunk reads from the same little-endian buffer; the tag decides
                // which local variable keeps the chunk.
                ByteBuffer buffer = ByteBuffer.wrap(currentData).order(ByteOrder.LITTLE_ENDIAN);

                byte[] timeData = null;
                byte[] sportData = null;
                byte[] bloodComponentData = null;
                byte[] heartData = null;
                byte[] breathData = null;
                byte[] rateData = null;
                byte[] sleepData = null;
                byte[] sleepSportData = null;
                byte[] gestureData = null;
                byte[] bloodGlucoseData = null;
                byte[] spo2Data = null;
                byte[] hrvData = null;

                boolean parseError = false;
                // Parsing stops at the end of the block, at the first unknown tag, or at a
                // rejected time chunk; fields read before the stop are still used.
                while (buffer.position() < dataLength && !parseError) {
                    byte currentFlag = buffer.get();

                    switch (currentFlag) {
                        // The time chunk must be exactly 4 bytes with a nonzero first or second
                        // byte; otherwise parsing of this block ends, and a block without a usable
                        // time is dropped further down.
                        case (byte) 0xB1: {
                            byte[] chunk = PacketUtil.readChunk(buffer, currentData);
                            if (chunk != null && chunk.length == 4 && (chunk[0] != 0 || chunk[1] != 0)) {
                                timeData = chunk;
                            } else {
                                parseError = true;
                            }
                            break;
                        }
                        case (byte) 0xB2:
                            sportData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB3:
                            heartData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB4:
                            breathData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB5:
                            rateData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB6:
                            sleepData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB7:
                            hrvData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB8:
                            gestureData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xB9:
                            spo2Data = PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xBA:
                            sleepSportData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        // These tags are read and thrown away, so that the buffer position moves
                        // on to the next tag.
                        case (byte) 0xBB:
                        case (byte) 0xBC:
                        case (byte) 0xBD:
                        case (byte) 0xBF:
                        case (byte) 0xC1:
                            PacketUtil.readChunk(buffer, currentData);
                            break;
                        case (byte) 0xBE:
                            bloodGlucoseData = PacketUtil.readChunk(buffer, currentData);
                            break;
                        // A blood-component chunk made up only of zeros is treated as absent.
                        case (byte) 0xC2:
                            bloodComponentData = PacketUtil.readChunk(buffer, currentData);
                            boolean hasNonZeroValue = false;
                            if (bloodComponentData != null) {
                                for (byte b : bloodComponentData) {
                                    if (b != 0) {
                                        hasNonZeroValue = true;
                                        break;
                                    }
                                }
                            }
                            if (!hasNonZeroValue) {
                                bloodComponentData = null;
                            }
                            break;
                        default:
                            parseError = true;
                            break;
                    }
                }

                TimeData timeBean;
                // The first four values of the time chunk build the TimeData; if DateFormats
                // rejects the resulting date-and-clock text, the time becomes null and the record
                // is later discarded.
                if (timeData != null && timeData.length >= 4) {
                    int[] timeValues = VpBleByteUtil.byte2HexToIntArr(timeData);
                    timeBean = new TimeData(timeValues[0], timeValues[1], timeValues[2], timeValues[3]);
                    if (!DateFormats.isValidDate(timeBean.getDateAndClockForDb())) {
                        timeBean = null;
                    }
                } else {
                    PacketUtil.logPacket(4, "解析5分钟数据时间", timeData);
                    timeBean = null;
                }

                // An empty SportFiveMinuteData stays in place when the sport chunk is missing or
                // shorter than 10 bytes, so the sport getters used in the conversion below still
                // have an object to read from.
                SportFiveMinuteData sportFiveMinuteData = new SportFiveMinuteData();
                if (sportData != null && sportData.length >= 10) {
                    String[] sportStrArr = VpBleByteUtil.byte2HexToStrArr(sportData);
                    int[] sportIntArr = VpBleByteUtil.byte2HexToIntArr(sportData);

                    // Each field joins the hex strings of a byte pair with the lower-indexed byte
                    // first before hexStrToInt reads them, so the first byte of each pair ends up
                    // in the high position; bytes 8 and 9 are taken singly as wear and pose.
                    int step = VpBleByteUtil.hexStrToInt(sportStrArr[0] + sportStrArr[1]);
                    int kal = VpBleByteUtil.hexStrToInt(sportStrArr[2] + sportStrArr[3]);
                    int dis = VpBleByteUtil.hexStrToInt(sportStrArr[4] + sportStrArr[5]);
                    int sport = VpBleByteUtil.hexStrToInt(sportStrArr[6] + sportStrArr[7]);
                    int wear = sportIntArr[8];
                    int pose = sportIntArr[9];
                    sportFiveMinuteData = new SportFiveMinuteData(step, kal, dis, sport, wear, pose);
                } else {
                    PacketUtil.logPacket(4, "解析5分钟数据-运动", sportData);
                }

                BloodComponent bloodComposition = null;
                // A nonzero chunk shorter than 10 bytes still attaches an empty BloodComponent,
                // and only the log call records the short length.
                if (bloodComponentData != null) {
                    boolean isValid = false;
                    for (byte b : bloodComponentData) {
                        if (b != 0) {
                            isValid = true;
                            break;
                        }
                    }
                    if (isValid) {
                        bloodComposition = new BloodComponent();
                        if (bloodComponentData.length >= 10) {
                            // Five two-byte values are read in order: TCHO, TAG, HDL, LDL and uric
                            // acid, each taken from its pair with the higher-indexed byte passed
                            // first.
                            int tcho = ByteUtil.twoBytesToInt(bloodComponentData[1], bloodComponentData[0]);
                            bloodComposition.setTCHO(tcho);
                            int tag = ByteUtil.twoBytesToInt(bloodComponentData[3], bloodComponentData[2]);
                            bloodComposition.setTAG(tag);
                            int hdl = ByteUtil.twoBytesToInt(bloodComponentData[5], bloodComponentData[4]);
                            bloodComposition.setHDL(hdl);
                            int ldl = ByteUtil.twoBytesToInt(bloodComponentData[7], bloodComponentData[6]);
                            bloodComposition.setLDL(ldl);
                            int uricAcid = ByteUtil.twoBytesToInt(bloodComponentData[9], bloodComponentData[8]);
                            bloodComposition.setUricAcid(uricAcid);
                        } else {
                            PacketUtil.logPacket(4, "解析5分钟数据-血液", bloodComponentData);
                        }
                    }
                }

                // The heart, breath, rate, sleep and gesture chunks are converted whether or not
                // they were present; sleep-sport is converted only when present, so that
                // setSleepSport is skipped otherwise.
                int[] heartRates = VpBleByteUtil.byte2HexToIntArr(heartData);
                int[] breathRates = VpBleByteUtil.byte2HexToIntArr(breathData);
                int[] rateValues = VpBleByteUtil.byte2HexToIntArr(rateData);
                int[] sleepStates = VpBleByteUtil.byte2HexToIntArr(sleepData);
                int[] gestureValues = VpBleByteUtil.byte2HexToIntArr(gestureData);
                int[] sleepSportValues = null;
                if (sleepSportData != null) {
                    sleepSportValues = VpBleByteUtil.byte2HexToIntArr(sleepSportData);
                }

                // The SpO2 chunk is read as six groups of five values in this order: hypoxia
                // times, apnea results, cardiac loads, check flags, hypoxia results and SpO2
                // values. Any group that lies past the chunk's end stays all zeros. For example, a
                // 12-value chunk fills only the first two groups.
                Spo2hMinuteData spo2hMinuteData;
                if (spo2Data != null && spo2Data.length != 0) {
                    int[] spo2Values = VpBleByteUtil.byte2HexToIntArr(spo2Data);
                    int valuesLength = spo2Values.length;
                    int[] hypoxiaTimes = new int[5];
                    if (valuesLength >= 5) {
                        System.arraycopy(spo2Values, 0, hypoxiaTimes, 0, 5);
                    }
                    int[] apneaResults = new int[5];
                    if (valuesLength >= 5 + 5) {
                        System.arraycopy(spo2Values, 5, apneaResults, 0, 5);
                    }
                    int[] cardiacLoads = new int[5];
                    if (valuesLength >= 10 + 5) {
                        System.arraycopy(spo2Values, 10, cardiacLoads, 0, 5);
                    }
                    int[] checkFlags = new int[5];
                    if (valuesLength >= 15 + 5) {
                        System.arraycopy(spo2Values, 15, checkFlags, 0, 5);
                    }
                    int[] hypoxiaResults = new int[5];
                    if (valuesLength >= 20 + 5) {
                        System.arraycopy(spo2Values, 20, hypoxiaResults, 0, 5);
                    }
                    int[] spo2hValues = new int[5];
                    if (valuesLength >= 25 + 5) {
                        System.arraycopy(spo2Values, 25, spo2hValues, 0, 5);
                    }
                    spo2hMinuteData = new Spo2hMinuteData(hypoxiaTimes, apneaResults, cardiacLoads,
                            checkFlags, hypoxiaResults, spo2hValues);
                } else {
                    spo2hMinuteData = null;
                }

                // HRV needs at least 51 bytes: byte 0 is the type and the next 50 are the points.
                // A shorter or missing chunk leaves the default HRVFiveMinuteData in place.
                HRVFiveMinuteData hrvFiveMinuteData = new HRVFiveMinuteData();
                if (hrvData != null && hrvData.length >= 50 + 1) {
                    int[] dataValues = VpBleByteUtil.byte2HexToIntArr(hrvData);
                    int hrvType = dataValues[0];
                    int[] realHrvData = new int[50];
                    System.arraycopy(dataValues, 1, realHrvData, 0, 50);

                    // Reads the type's top five bits, starting with the most significant. For a
                    // type of 0xA0 (160) the flags are 1, 0, 1, 0, 0.
                    int[] hrvBitArray = new int[5];
                    for (int i = 0; i < 5; i++) {
                        hrvBitArray[i] = 1 & (hrvType >> (7 - i));
                    }

                    // Each of the five minutes covers ten points, and only points from 30 to 210
                    // count. The minute's value is ten times the mean absolute gap between
                    // consecutive valid points, rounded. For the points 60, 62, 250, 59, the 250
                    // is skipped, which gives gaps of 2 and 3 and round(50 / 2.0) = 25. A minute
                    // with fewer than two valid points gets 0.
                    int validTimeGroups = 5;
                    int pointsPerGroup = 10;
                    int maxValidPoint = 210;
                    int minValidPoint = 30;
                    int[] averageDifferences = new int[validTimeGroups];

                    for (int g = 0; g < validTimeGroups; g++) {
                        int prevPoint = -1;
                        int totalDifference = 0;
                        int pointCount = 0;

                        for (int i = g * pointsPerGroup; i < (g + 1) * pointsPerGroup; i++) {
                            int currentPoint = realHrvData[i];
                            if (currentPoint >= minValidPoint && currentPoint <= maxValidPoint) {
                                if (prevPoint != -1) {
                                    int difference = Math.abs(prevPoint - currentPoint);
                                    totalDifference += difference;
                                    pointCount++;
                                }
                                prevPoint = currentPoint;
                            }
                        }

                        averageDifferences[g] = (pointCount > 0) ?
                                Math.round((float) (totalDifference * 10) / (float) pointCount) : 0;
                    }

                    hrvFiveMinuteData = new HRVFiveMinuteData(hrvType, hrvBitArray, realHrvData, averageDifferences);
                } else {
                    int expectedLength = 50 + 1;
                    PacketUtil.logPacket(expectedLength, "解析5分钟的HRV", hrvData);
                }

                // -1 marks a missing glucose chunk; it is later divided by 100 like any other
                // value, so it arrives as -0.01.
                int glucoseValue = -1;
                if (bloodGlucoseData != null) {
                    glucoseValue = ByteUtil.twoBytesToInt(bloodGlucoseData[1], bloodGlucoseData[0]);
                }

                FiveMinuteData fiveMinuteData = new FiveMinuteData(
                        timeBean, sportFiveMinuteData, heartRates, breathRates,
                        rateValues, sleepStates, gestureValues, glucoseValue,
                        hrvFiveMinuteData, spo2hMinuteData);

                if (sleepSportValues != null) {
                    fiveMinuteData.setSleepSport(sleepSportValues);
                }
                if (bloodComposition != null) {
                    fiveMinuteData.setBloodComposition(bloodComposition);
                }

                // Only records whose time survived validation are kept; every later list is built
                // from these.
                if (fiveMinuteData.getTimeBean() != null) {
                    fiveMinuteDataList.add(fiveMinuteData);
                }
            }

            if (!fiveMinuteDataList.isEmpty()) {
                ArrayList<OriginData3> originDataList = new ArrayList<>();
                for (int i = 0; i < fiveMinuteDataList.size(); i++) {
                    FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(i);
                    if (fiveMinuteData.getTimeBean() == null) {
                        continue;
                    }
                    System.out.println("***【fiveMinuteData 转 OriginData[5分钟数据]】***");
                    System.out.println("******" + fiveMinuteData.toString());
                    TimeData timeBean = fiveMinuteData.getTimeBean();
                    OriginData3 originData = new OriginData3();
                    originData.setDate(timeBean.getDateForDb());
                    originData.setmTime(timeBean);
                    SportFiveMinuteData sportFiveMinuteData = fiveMinuteData.getSportFiveMinuteData();
                    // The gesture field gets a single-element array holding the sport chunk's
                    // pose, not the values from the gesture tag.
                    originData.setSportValue(sportFiveMinuteData.getSport());
                    originData.setGesture(new int[]{sportFiveMinuteData.getPose()});
                    originData.setStepValue(sportFiveMinuteData.getStep());
                    originData.setWear(sportFiveMinuteData.getWear());
                    int dis = sportFiveMinuteData.getDis();
                    int kal = sportFiveMinuteData.getKal();
                    // The raw distance is divided by 1000 and the calories by 10 before
                    // SportUtil.getPositionDouble is applied with 3 and 1 places; for example,
                    // 1234 becomes 1.234 and 57 becomes 5.7.
                    double disValue = SportUtil.getPositionDouble(dis / 1000.0, 3);
                    double calValue = SportUtil.getPositionDouble(kal / 10.0, 1);
                    originData.setDisValue(disValue);
                    originData.setCalValue(calValue);
                    if (fiveMinuteData.getBp() != null && fiveMinuteData.getBp().length == 2) {
                        originData.setHighValue(fiveMinuteData.getBp()[0]);
                        originData.setLowValue(fiveMinuteData.getBp()[1]);
                    }
                    int[] heart = fiveMinuteData.getHeart();
                    // The rate array becomes the PPG values and the heart array the ECG values;
                    // the half-hour averages below combine both.
                    originData.setPpgs(fiveMinuteData.getRate());
                    originData.setEcgs(heart);
                    originData.setResRates(fiveMinuteData.getBreath());
                    originData.setSleepStates(fiveMinuteData.getSleep());
                    // For example, a raw glucose value of 550 is stored as 5.5.
                    originData.setBloodGlucose(fiveMinuteData.getBloodGlucose() / 100.0F);
                    Spo2hMinuteData spo2hMinuteData = fiveMinuteData.getSpo2HMinuteData();
                    if (spo2hMinuteData != null) {
                        // The SpO2 groups are mapped onto the record fields: apnea count feeds
                        // apneaResults, and apnea result feeds isHypoxias.
                        originData.setOxygens(spo2hMinuteData.getSpo2hValue());
                        originData.setApneaResults(spo2hMinuteData.getApneaCount());
                        originData.setHypoxiaTimes(spo2hMinuteData.getHypoxiaTime());
                        originData.setIsHypoxias(spo2hMinuteData.getApneaResult());
                        originData.setCardiacLoads(spo2hMinuteData.getCardiacLoad());
                        originData.setCorrects(spo2hMinuteData.getCheckFlag());
                    }
                    BloodComponent bloodComposition = fiveMinuteData.getBloodComposition();
                    if (bloodComposition != null) {
                        originData.setBloodComposition(bloodComposition);
                    }
                    originDataList.add(originData);
                    System.out.println("数据DF读取处理:originData3= " + originData.toString());
                }

                // Only when HRV reading was requested, each record yields one HRVOriginData per
                // hrv5 entry. Entry m is stamped m minutes after the record's time and carries the
                // ten points starting at index m * 10; for minute 2 that is points 20 to 29,
                // stamped 120 seconds later.
                if (readOriginHrv) {
                    ArrayList<HRVOriginData> hrvList = new ArrayList<>();
                    for (int i = 0; i < fiveMinuteDataList.size(); i++) {
                        FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(i);
                        ArrayList<HRVOriginData> dayHrvList = new ArrayList<>();
                        HRVFiveMinuteData hrvFiveMinuteData = fiveMinuteData.getHrvFiveMinuteData();
                        TimeData timeBean = fiveMinuteData.getTimeBean();
                        if (hrvFiveMinuteData != null) {
                            int hrvType = hrvFiveMinuteData.getHrvType();
                            int[] hrv5 = hrvFiveMinuteData.getHrv5();
                            int[] rr50 = hrvFiveMinuteData.getRr50();
                            for (int minute = 0; minute < hrv5.length; minute++) {
                                TimeData minuteTime = addSeconds(minute * 60, timeBean);
                                HRVOriginData hrvOriginData = new HRVOriginData();
                                hrvOriginData.setDate(minuteTime.getDateForDb());
                                hrvOriginData.setmTime(minuteTime);
                                hrvOriginData.setTempOne(0);
                                hrvOriginData.setHrvValue(hrv5[minute]);
                                // Ten RR values per minute, joined with commas
                                int start = minute * 10;
                                // Builds a string such as "v0,v1,...,v9", with a comma between
                                // values and none after the last.
                                String rate = "";
                                for (int k = start; k < start + 10; k++) {
                                    rate = rate + rr50[k];
                                    if (k != start + 9) {
                                        rate = rate + ",";
                                    }
                                }
                                hrvOriginData.setRate(rate);
                                hrvOriginData.setCurrentPackNumber(0);
                                hrvOriginData.setAllCurrentPackNumber(0);
                                hrvOriginData.setHrvType(hrvType);
                                dayHrvList.add(hrvOriginData);
                            }
                        }
                        hrvList.addAll(dayHrvList);
                    }
                    // The whole HRV list for the day is handed over as one task with code 23.
                    a(new account.request.DispatchRunnable(this, 23, hrvList));
                }

                // Each record with SpO2 data yields up to five per-minute entries. Without
                // readDetailedData an entry carries only its date, time and oxygen value.
                ArrayList<Spo2hOriginData> spo2List = new ArrayList<>();
                for (int i = 0; i < fiveMinuteDataList.size(); i++) {
                    FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(i);
                    ArrayList<Spo2hOriginData> minuteSpo2List = new ArrayList<>();
                    Spo2hMinuteData spo2hMinuteData = fiveMinuteData.getSpo2HMinuteData();
                    if (spo2hMinuteData != null) {
                        TimeData timeBean = fiveMinuteData.getTimeBean();
                        int[] rate = fiveMinuteData.getRate();
                        int[] heart = fiveMinuteData.getHeart();
                        int[] breath = fiveMinuteData.getBreath();
                        int[] sleepSport = fiveMinuteData.getSleepSport();
                        HRVFiveMinuteData hrvFiveMinuteData = fiveMinuteData.getHrvFiveMinuteData();
                        int[] hrv5;
                        if (hrvFiveMinuteData != null) {
                            hrv5 = hrvFiveMinuteData.getHrv5();
                        } else {
                            hrv5 = null;
                        }
                        int[] spo2hValue = spo2hMinuteData.getSpo2hValue();
                        int[] apneaCount = spo2hMinuteData.getApneaCount();
                        int[] apneaResult = spo2hMinuteData.getApneaResult();
                        int[] hypoxiaTime = spo2hMinuteData.getHypoxiaTime();
                        int[] cardiacLoad = spo2hMinuteData.getCardiacLoad();
                        int[] checkFlag = spo2hMinuteData.getCheckFlag();
                        for (int minute = 0; minute < Math.min(spo2hValue.length, 5); minute++) {
                            // HRV falls back to 0 without HRV data, and sport falls back to 0 when
                            // sleep-sport is missing or empty.
                            int hrvValue = hrv5 != null ? hrv5[minute] : 0;
                            int sportValue = sleepSport != null && sleepSport.length > 0 ? sleepSport[minute] : 0;
                            // Fall back to the PPG rate when the ECG heart value is out of range
                            int heartValue = heart[minute];
                            // Uses the same 30 to 200 range as the half-hour average. A heart
                            // value of 0 with a rate of 72 stores 72.
                            if (heartValue < 30 || heartValue > 200) {
                                heartValue = rate[minute];
                            }
                            TimeData minuteTime = addSeconds(minute * 60, timeBean);
                            Spo2hOriginData spo2hOriginData = new Spo2hOriginData();
                            spo2hOriginData.setDate(minuteTime.getDateForDb());
                            spo2hOriginData.setmTime(minuteTime);
                            spo2hOriginData.setOxygenValue(spo2hValue[minute]);
                            if (readDetailedData) {
                                spo2hOriginData.setHeartValue(heartValue);
                                spo2hOriginData.setSportValue(sportValue);
                                spo2hOriginData.setApneaResult(apneaCount[minute]);
                                spo2hOriginData.setIsHypoxia(apneaResult[minute]);
                                spo2hOriginData.setHypoxiaTime(hypoxiaTime[minute]);
                                spo2hOriginData.setHypopnea(0);
                                spo2hOriginData.setCardiacLoad(cardiacLoad[minute]);
                                spo2hOriginData.sethRVariation(hrvValue);
                                spo2hOriginData.setStepValue(0);
                                spo2hOriginData.setRespirationRate(breath[minute]);
                                spo2hOriginData.setTemp1(checkFlag[minute]);
                            }
                            minuteSpo2List.add(spo2hOriginData);
                        }
                    }
                    spo2List.addAll(minuteSpo2List);
                }

                System.out.println("数据DF读取处理，开始保存第" + day + "天数据,Origin3Data共"
                        + originDataList.size() + "条");
                // The records and the SpO2 list for this day are posted together as a task with
                // code 5.
                a(new app.device6.DeviceActionTask(this, 5, originDataList, spo2List));

                OriginHalfHourData halfHourData;
                if (originDataList.isEmpty()) {
                    halfHourData = null;
                } else {
                    System.out.println("===============>开始获取 原始数据半小时， 原始数据长度："
                            + originDataList.size());
                    System.out.println("=》》》【获取半小时心率数据】 date = " + day);
                    ArrayList<HalfHourRateData> halfHourRates = new ArrayList<>();
                    // There are 48 slots of thirty minutes each. A record's slot is (hour * 60 +
                    // minute) / 30, so 13:45 gives 825 / 30 = 27. Only ECG and PPG values from 30
                    // to 200 are added to the slot's sums and counts.
                    int[] ecgSums = new int[48];
                    int[] ecgCounts = new int[48];
                    int[] ppgSums = new int[48];
                    int[] ppgCounts = new int[48];
                    TimeData firstTime = null;
                    for (OriginData3 originData : originDataList) {
                        TimeData time = originData.getmTime();
                        if (!DateFormats.isValidDate(time.getDateAndClockForDb())) {
                            continue;
                        }
                        // The first valid record's time supplies the year, month and day for every
                        // slot built below.
                        if (firstTime == null && DateFormats.isValidDate(time.getDateAndClockForDb())) {
                            firstTime = originData.getmTime();
                        }
                        int halfHourIndex = (time.getMinute() + time.getHour() * 60) / 30;
                        System.out.println("=》【" + halfHourIndex + "】" + originData.toString());
                        int[] ecgs = originData.getEcgs();
                        int[] ppgs = originData.getPpgs();
                        if (ecgs != null) {
                            for (int value : ecgs) {
                                if (value <= 200 && value >= 30 && halfHourIndex < 48) {
                                    ecgSums[halfHourIndex] += value;
                                    ecgCounts[halfHourIndex]++;
                                }
                            }
                        }
                        if (ppgs != null) {
                            for (int value : ppgs) {
                                if (value <= 200 && value >= 30 && halfHourIndex < 48) {
                                    ppgSums[halfHourIndex] += value;
                                    ppgCounts[halfHourIndex]++;
                                }
                            }
                        }
                    }
                    int rateDayCount;
                    // For day 0, slots run only up to the current one from the system clock; 09:10
                    // gives 550 / 30 = 18, so slots 0 to 18 are built. Any other day covers slots
                    // 0 to 47.
                    if (day == 0) {
                        System.out.println("=》》》【获取半小时心率数据】 TimeData.getSysHour = "
                                + TimeData.getSysHour());
                        System.out.println("=》》》【获取半小时心率数据】 TimeData.getSysMiute = "
                                + TimeData.getSysMiute());
                        rateDayCount = (TimeData.getSysMiute() + TimeData.getSysHour() * 60) / 30;
                    } else {
                        rateDayCount = 47;
                    }
                    System.out.println("=》》》【获取半小时心率数据】 rateDayCount = " + rateDayCount);
                    for (int i = 0; i <= rateDayCount; i++) {
                        TimeData halfHourTime = new TimeData();
                        halfHourTime.setYear(firstTime.getYear());
                        halfHourTime.setMonth(firstTime.getMonth());
                        halfHourTime.setDay(firstTime.getDay());
                        // Slot i maps to hour i / 2 and minute 0 or 30, so slot 27 is 13:30.
                        halfHourTime.setHour(i / 2);
                        halfHourTime.setMinute(i % 2 == 0 ? 0 : 30);
                        int sum = ecgSums[i] + ppgSums[i];
                        int average;
                        int count;
                        // The ECG and PPG sums and counts are pooled, with integer division: ECG
                        // 70 and 74 with PPG 72 gives 216 / 3 = 72. A slot whose average is 0 is
                        // left out.
                        if (sum != 0 && (count = ecgCounts[i] + ppgCounts[i]) != 0) {
                            average = sum / count;
                        } else {
                            average = 0;
                        }
                        if (average != 0) {
                            HalfHourRateData halfHourRate = new HalfHourRateData(halfHourTime, average);
                            halfHourRate.setPpgCount(ppgCounts[i]);
                            halfHourRate.setEcgCount(ecgCounts[i]);
                            halfHourRates.add(halfHourRate);
                        }
                    }
                    // Half-hour sport and blood-pressure lists and the day's total steps come from
                    // HalfHourDataHelper over the same records.
                    ArrayList halfHourSports = HalfHourDataHelper.getHalfHourSportData(day, originDataList);
                    ArrayList halfHourBps = HalfHourDataHelper.getHalfHourBpData(originDataList);
                    int allStep = HalfHourDataHelper.getTotalSteps(originDataList);
                    // The summary date is counted back from today by the day index and set to
                    // midnight; for day 1 that is yesterday at 00:00:00, regardless of the
                    // records' own dates.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, day * -1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    halfHourData = new OriginHalfHourData(halfHourRates, halfHourSports, halfHourBps, allStep);
                    halfHourData.setDate(DATE_FORMAT.format(calendar.getTime()));
                }
                // The summary, possibly null, is posted as a task with code 29.
                a(new DispatchRunnable(this, 29, halfHourData));
                System.out.println("数据DF读取处理[" + Thread.currentThread() + "]结束保存第" + day + "天数据");
            }
        }

        // 下一天开始
        int nextDay = day + 1;
        // Reads the next day unless only one day was requested. With a watchDay of 3, day 0 leads
        // to day 1, day 1 leads to day 2, and day 2 stops. This also runs when nothing was parsed,
        // and the new request uses start position 1.
        if (nextDay <= watchDay - 1 && !readOneDay) {
            if (!packets.isEmpty()) {
                packets.clear();
            }
            // Runs on whatever thread called parsePackets, which is either the packet handler's
            // thread or the Timer thread after a timeout.
            startReading(device, address, callback, new ReadOriginSetting(nextDay, 1, readOneDay, watchDay),
                    readDetailedData, readOriginHrv);
            return;
        }
        // No further day will be read, so any remaining timeout is dropped before the completion
        // task with code 18 is posted.
        Timer timer2 = timer;
        if (timer2 != null) {
            timer2.cancel();
            timer = null;
        }
        if (listener != null) {
            a(new androidx.appcompat.widget.DeviceTaskRunnable(this, 18));
        }
    }

    /**
     * Adds each packet to the buffer after the base class has seen it. An end marker triggers a
     * synchronous parse of the buffered day, while other packets only update the day, the table id
     * and the progress reports.
     */
    @Override
    public final void handler(byte[] data) {
        super.handler(data);

        // Packets shorter than 20 bytes, or any packet arriving before a listener is set, still
        // reach the base handler but are not stored.
        if (data.length < 20) return;
        if (listener == null) {
            return;
        }

        // Stored before it is classified, so that the end marker itself sits in the list and
        // closes the last block during parsing.
        packets.add(data);
        int[] realKal = VpBleByteUtil.byte2HexToIntArr(data);
        boolean isEndPacketMarker = data[1] == data[2] && data[2] == (byte) -1;
        if (isEndPacketMarker) {
            // When no header packet set the day, the end marker's own byte 7 is used instead.
            if (pendingDay == -1) {
                pendingDay = realKal[7];
            }

            // The value from bytes 3 and 4 is passed to a CallbackTask with code 2 before parsing
            // starts.
            int seenSequenceNumber = VpBleByteUtil.twoByteToUnsignedInt(data[4], data[3]);
            VpBleByteUtil.byte2HexForShow(data);

            a(new CallbackTask(seenSequenceNumber, 2, this));
            // Parses on this thread; this can go on into startReading for the next day before
            // handler returns.
            parsePackets(pendingDay);
            lastSeq = -1;
            pendingDay = -1;
        } else {
            int tableId;
            // A zero in byte 3 marks a packet that also carries the day in byte 7 and a count in
            // bytes 4 and 5; both kinds of packet report their table id from bytes 1 and 2, the
            // same key parsePackets uses to group blocks.
            if (data[3] == 0) {
                pendingDay = realKal[7];

                tableId = VpBleByteUtil.twoByteToUnsignedInt(data[2], data[1]);
                packetCount = VpBleByteUtil.twoByteToUnsignedInt(data[5], data[4]);

                VpBleByteUtil.byte2HexForShow(data);

                // A progress task is posted only when the table id changes, so the ids 5, 5, 5, 6
                // produce two progress tasks.
                if (lastSeq != tableId) {
                    Runnable runnable = new PacketProgressTask(tableId, 3, this);
                    a(runnable);
                }
            } else {
                tableId = VpBleByteUtil.twoByteToUnsignedInt(data[2], data[1]);

                VpBleByteUtil.byte2HexForShow(data);

                if (lastSeq != tableId) {
                    Runnable runnable = new PacketProgressTask(tableId, 3, this);
                    a(runnable);
                }
            }
            lastSeq = tableId;
        }
    }
}
