/*
 * Receives the Bluetooth LE GATT callbacks for a connected watch, drives connection setup and
 * decodes the frames the watch sends. A successful connection schedules service discovery on a
 * main-thread handler, with one retry and a 4-second watchdog. Once services are found, the
 * handler builds a numbered step list in ClientThread and starts it; read, descriptor-write and
 * MTU callbacks then advance that list through sendNext. Notifications are routed by
 * characteristic and then by their first hex byte, and ECG frames are decoded inline through an
 * ADPCM decoder, a smoothing filter and an energy-based peak detector whose state lives in the
 * shared EcgDataProcessor singleton. Most completion callbacks clear BleConnectionState's busy
 * flag under its lock, and device capability values are persisted in SpPreferences.
 */
package app.ble3;

import app.text.TextLogHelper;
import app.text.StringHelpers;
import app.format.WatchDialLayoutListener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.utils.AppUtils;

import app.ecg.EcgDecoder;
import app.ecg.EcgRecord;
import app.ecg.analysis.EcgDetector;
import app.ecg.analysis.EcgDataProcessor;
import app.connection.BtConnectionManager;
import prefs.SpPreferences;
import app.prefs.EcgTimeHelper;
import app.device.AppHelpers;
import app.ble2.BleUuids;
import app.ble6.BleStateManager;
import app.ble2.TransferInfo;
import app.ble.command.BleCommandQueue;
import app.ble.command.EcgHandler;
import app.ble.command.ProtocolHandler;
import app.ble.command.ChunkHandler;
import app.ble.command.ByteFrameHandler;
import app.ble.command.CommandParser;
import app.ble.command.ThirdPartyHandler;
import app.ble.command.SportSyncManager;
import app.ble.command.OxygenSyncManager;
import app.ble4.UteBleConnection;
import ble.dispatch.BleDataUtils;
import com.google.gson.Gson;
import com.transsion.devices.evrevan.ResultKt;
import com.transsion.baselib.utils.BleDeviceInfo;

/**
 * One callback object serves the whole connection: the GATT callbacks update the fields below, and
 * the main-looper handler turns them into a discovery sequence and a notification setup sequence.
 */
public final class BleGattHandler extends BluetoothGattCallback {

    /**
     * Shared static reference; nothing in this class assigns it, including the constructor.
     */
    public static BleGattHandler instance;

    /**
     * Stamped when a successful connection schedules discovery, and used only to log how long
     * discovery took once services arrive.
     */
    public long findStartTime = 0;
    /**
     * Set by onServicesDiscovered, even when its status is a failure, and read by handler messages
     * 1 and 2. While it is null, message 1 returns at once, and message 2 skips discoverServices
     * and takes its failure path.
     */
    public BluetoothGatt gatt;
    /**
     * Built on the main looper, so messages 1, 2 and 3 run one at a time on the main thread
     * whatever thread posted them. Message 1 builds and starts the notification steps. Message 2
     * requests service discovery, with arg1 1 for the first attempt and any other value for the
     * retry. Message 3 is the 4-second watchdog that disconnects if no services were found.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs after a successful discovery. It rebuilds ClientThread's step list from the
                // characteristics found and then starts stepping through it.
                case 1: {
                    // 根据发现的特征生成通知命令列表
                    if (gatt == null) {
                        return;
                    }
                    ClientThread clientThread = ClientThread.getInstance();
                    // Copies the field into a local so the rest of this case works with one
                    // reference.
                    BluetoothGatt currentGatt = gatt;
                    if (currentGatt == null) {
                        break;
                    }
                    // ClientThread gets the same GATT object, so the steps it performs go to this
                    // connection.
                    clientThread.gatt = currentGatt;
                    List<BluetoothGattService> services = currentGatt.getServices();
                    if (services == null) {
                        break;
                    }
                    // Empties the old list first; otherwise a second discovery on the same
                    // ClientThread would append its codes after the previous run's entries and its
                    // -1.
                    clientThread.clear();
                    // Maps each recognised characteristic UUID to a step code (1, 2, 3, 11, 12 or
                    // 13) and ignores all others. Codes are added in the order the services and
                    // characteristics are listed, not in numeric order.
                    for (BluetoothGattService service : services) {
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            UUID uuid = characteristic.getUuid();
                            if (UUID.fromString("000033f2-0000-1000-8000-00805f9b34fb").equals(uuid)) {
                                clientThread.getNotifyList().add(1);
                            } else if (UUID.fromString("000034f2-0000-1000-8000-00805f9b34fb").equals(uuid)) {
                                clientThread.getNotifyList().add(2);
                            } else if (BleUuids.extraNotifyUuid.equals(uuid)) {
                                clientThread.getNotifyList().add(3);
                            } else if (UUID.fromString("000033f1-0000-1000-8000-00805f9b34fb").equals(uuid)) {
                                clientThread.getNotifyList().add(11);
                            } else if (UUID.fromString("000034f1-0000-1000-8000-00805f9b34fb").equals(uuid)) {
                                clientThread.getNotifyList().add(12);
                            } else if (BleUuids.patchVersionUuid.equals(uuid)) {
                                clientThread.getNotifyList().add(13);
                            }
                        }
                    }
                    clientThread.startTime = System.currentTimeMillis();
                    // Appends -1 as the final entry after all discovered codes. For example, a
                    // device exposing only the 33f2 and 33f1 characteristics, in that order,
                    // yields [1, 11, -1].
                    clientThread.getNotifyList().add(-1);
                    // Logs each pending command while holding ClientThread's monitor.
                    synchronized (clientThread) {
                        for (int i = 0; i < clientThread.notifyCommands.size(); i++) {
                            AppUtils.logInfo("需要执行的通知命令 = " + clientThread.notifyCommands.get(i));
                        }
                    }
                    // ready must be true before sendNext is called: onDescriptorWrite and
                    // onMtuChanged only advance the sequence when ready is set, so completions
                    // that arrive before this point are ignored. index 0 restarts at the first
                    // entry.
                    clientThread.ready = true;
                    clientThread.index = 0;
                    clientThread.sendNext();
                    break;
                }
                // Asks the stack to discover services. If the request itself is refused on the
                // first attempt (arg1 1), the same message is posted again after 1 second with
                // arg1 2. A second refusal disconnects, then reconnects to the saved address if
                // one is stored, or otherwise reports index 0 to UteBleConnection.
                case 2: {
                    // 发现服务
                    boolean isDiscoverServices = false;
                    if (msg.arg1 == 1) {
                        if (gatt != null) {
                            isDiscoverServices = gatt.discoverServices();
                            AppUtils.logInfo("执行了1 isDiscoverServices =" + isDiscoverServices);
                        }

                        if (isDiscoverServices) {
                            // Arms the watchdog. onServicesDiscovered removes it on success, and
                            // onConnectionStateChange removes it on disconnect; if neither happens
                            // within 4000 ms, message 3 disconnects.
                            handler.sendEmptyMessageDelayed(3, 4000);
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            message.arg1 = 2;
                            handler.sendMessageDelayed(message, 1000);
                        }
                    } else {
                        if (gatt != null) {
                            isDiscoverServices = gatt.discoverServices();
                            AppUtils.logInfo("执行了2 isDiscoverServices =" + isDiscoverServices);
                        }
                        if (isDiscoverServices) {
                            handler.sendEmptyMessageDelayed(3, 4000);
                        } else {
                            AppUtils.logInfo("disconnect() myDiscoverServices2");
                            BtConnectionManager.getInstance().disconnect();
                            // The all-zeros string is the default returned when no address has
                            // been saved, and comparing against it keeps the code from
                            // reconnecting to that default.
                            String address = SpPreferences.getInstance().preferences.getString("last_connect_device_address", "00:00:00:00:00:00");
                            // reconnectEnabled is a final true, so only the saved address decides
                            // between reconnecting and reporting index 0.
                            if (!address.equals("00:00:00:00:00:00") && reconnectEnabled) {
                                BtConnectionManager.getInstance().connect(address);
                            } else {
                                UteBleConnection.getInstance().onIndexChanged(0);
                            }
                        }
                    }
                    break;
                }
                // Watchdog body. It first drops any other queued watchdog, then acts only if
                // onServicesDiscovered has not set isFindService. In that case it increments
                // serviceNotFoundCount, which nothing in this class resets, and disconnects.
                case 3:
                    handler.removeMessages(3);
                    AppUtils.logInfo("4秒钟后 runnableFourSecondNoFoundServer  isFindService=" + isFindService);
                    if (!isFindService) {
                        serviceNotFoundCount++;
                        AppUtils.logInfo("没发现服务  serviceNotFoundCount =" + serviceNotFoundCount);
                        AppUtils.logInfo("4秒钟后没发现服务，tempGatt.disconnect()  mBluetoothGatt =" + gatt);
                        BtConnectionManager.getInstance().disconnect();
                    }
                    break;
            }
        }
    };
    /**
     * Reset to false on each successful connection and set to true by a successful discovery; the
     * watchdog checks it.
     */
    public boolean isFindService = false;
    public int serviceNotFoundCount = 0;

    /**
     * Shared lock and busy flag; the read, write, descriptor, reliable-write and connection-state
     * callbacks all clear busy under connectionState.lock.
     */
    public final BleConnectionState connectionState = BleConnectionState.getInstance();

    /**
     * Constant true, so the reconnect branch in message 2 depends only on the saved address.
     */
    public final boolean reconnectEnabled = true;

    /**
     * Logs phone, target SDK and last stored firmware version. BtConnectionManager.getContext() is
     * dereferenced here, so the context must already be available when the handler is constructed.
     */
    public BleGattHandler() {
        int targetSdkVersion = BtConnectionManager.getContext().getApplicationInfo().targetSdkVersion;
        AppUtils.logError("手机信息：" + "manufacturer =" + android.os.Build.MANUFACTURER + ",model =" + android.os.Build.MODEL + ",Android " + Build.VERSION.RELEASE + ",phone sdk version =" + Build.VERSION.SDK_INT + ",targetSdk =" + targetSdkVersion);
        AppUtils.logError("Sdk版本：uteAndroidSdk_v5.0.9.aar");
        AppUtils.logError("lastBleVersion = " + SpPreferences.getInstance().preferences.getString("Device_Firmware_Version_sp", "0"));
    }

    /**
     * Entry point for notifications. The payload is converted to hex, and null or empty payloads
     * are dropped before any routing, so every branch below can rely on data having at least one
     * byte.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        final byte[] data = characteristic.getValue();
        final String dataString = (data == null || data.length <= 0) ? null : ResultKt.getInstance().bytesToHex(data);
        if (dataString == null) {
            return;
        }
        // Frames from this characteristic all go to the lazily created BleDataUtils singleton,
        // with both the hex string and the raw bytes.
        if (characteristic.getUuid().equals(UUID.fromString("000033f2-0000-1000-8000-00805f9b34fb"))) {
            AppUtils.logInfo("BLE--->APK4 = " + dataString);
            if (BleDataUtils.instance == null) BleDataUtils.instance = new BleDataUtils();
            BleDataUtils.instance.handleDeviceData(dataString, data);
        } else if (characteristic.getUuid().equals(UUID.fromString("000034f2-0000-1000-8000-00805f9b34fb"))) {
            if (TextUtils.isEmpty(dataString)) return;
            AppUtils.logInfo("BLE--->APK5 = " + dataString);
            if (BleDataUtils.instance == null) BleDataUtils.instance = new BleDataUtils();
            // The first two hex characters are the first byte, so a frame starting with byte 0x28
            // gives "28". The literals below are uppercase, such as "F6" and "CD", so those
            // branches match only if bytesToHex produces uppercase hex.
            String commandPrefix = dataString.substring(0, 2);
            if (commandPrefix.equals("32")) {
                if (ChunkHandler.instance == null) ChunkHandler.instance = new ChunkHandler();
                ChunkHandler.instance.handleChunk(commandPrefix, data, dataString);
            } else if (commandPrefix.equals("34")) {
                OxygenSyncManager.getInstance().onDataReceived(commandPrefix, data);
            }
            //---心电
            else if (commandPrefix.equals("28")) {
                if (EcgHandler.instance == null) EcgHandler.instance = new EcgHandler();
                EcgHandler ecgHandler = EcgHandler.instance;
                int ecgType = data[1] & 0xff;
                if (ecgType != 253) {
                    String message;
                    switch (ecgType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        // Subtypes 0–9 only collect the payload, meaning everything after the
                        // 2-byte header (hex from index 4), into the handler's buffer without
                        // decoding it.
                        case 9: {
                            ecgHandler.buffer.append(dataString.substring(4));
                            return;
                        }
                        // End-of-test frame; data[2] carries the result. 0 drops the test, 17
                        // turns the accumulated samples into a record, and any other value only
                        // resets the buffer further down.
                        case 10: {
                            AppUtils.logInfo("心电:结束测试");
                            byte endResult = data[2];
                            if (endResult == 0) {
                                AppUtils.logInfo("心电:结束测试,数据无效,本次数据不保存");
                                UteBleConnection.getInstance();
                                AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            } else if (endResult == 17) {
                                AppUtils.logInfo("心电:结束测试,数据有效");
                                if (EcgDataProcessor.instance == null) {
                                    EcgDataProcessor.instance = new EcgDataProcessor();
                                }
                                EcgDataProcessor processor = EcgDataProcessor.instance;
                                String calendar = EcgTimeHelper.getCalendar();
                                Calendar now = Calendar.getInstance();
                                now.setTime(new Date());
                                now.add(Calendar.DATE, 0);
                                Date time = now.getTime();
                                Locale locale = Locale.US;
                                new SimpleDateFormat("yyyyMM", locale).format(time);
                                int startTime = EcgTimeHelper.getStartTime();
                                String calendarTime = TextLogHelper.formatNow(new SimpleDateFormat("yyyyMMddHHmm", locale));
                                ArrayList<Double> filtered = new ArrayList<>();
                                // Capability bit 128 decides where the metrics come from. When it
                                // is set, the device sends rate, HRV, risk, fatigue and strength
                                // in bytes 3–7. Otherwise rate and HRV are computed locally from
                                // the detector's RR intervals, and the other three are 0.
                                boolean computedByDevice = AppUtils.isSupported(128);
                                EcgDecoder decoder = processor.decoder;
                                int fatigueIndex;
                                int hrv;
                                int riskLevel;
                                int strength;
                                int averageRate;
                                if (computedByDevice) {
                                    averageRate = data[3] & 0xff;
                                    hrv = data[4] & 0xff;
                                    riskLevel = data[5] & 0xff;
                                    fatigueIndex = data[6] & 0xff;
                                    strength = data[7] & 0xff;
                                } else {
                                    // Average rate is sampleRate × 60 / mean RR interval, using
                                    // integer division throughout. For example, sampleRate 250
                                    // with intervals [200, 250, 300] gives a sum of 750, a mean of
                                    // 250 and a rate of 60. With no intervals the rate is 0, which
                                    // avoids dividing by zero.
                                    EcgDetector rateDetector = decoder.detector;
                                    ArrayList<Integer> intervals = rateDetector.rrIntervals;
                                    int intervalSum = 0;
                                    for (int i = 0; i < intervals.size(); i++) {
                                        intervalSum += intervals.get(i).intValue();
                                    }
                                    if (intervals.size() > 0) {
                                        int averageInterval = intervalSum / intervals.size();
                                        averageRate = rateDetector.sampleRate * 60 / averageInterval;
                                    } else {
                                        averageRate = 0;
                                    }
                                    // HRV is built from the squared differences between
                                    // consecutive intervals. For [200, 210, 190], the differences
                                    // are 10 and −20, so squareSum is 500; 500 / 2 = 250 in
                                    // integer division, and √250 truncates to 15. The cast applies
                                    // before × 1000, giving 15000, and 15000 / 250 = 60. A result
                                    // above 110 is recomputed as √squareSum / (n − 1) × 1000 /
                                    // sampleRate. Fewer than two intervals gives 0.
                                    EcgDetector hrvDetector = decoder.detector;
                                    ArrayList<Integer> hrvIntervals = hrvDetector.rrIntervals;
                                    int squareSum = 0;
                                    for (int i = 1; i < hrvIntervals.size(); i++) {
                                        int diff = hrvIntervals.get(i).intValue() - hrvIntervals.get(i - 1).intValue();
                                        squareSum += diff * diff;
                                    }
                                    if (hrvIntervals.size() > 1) {
                                        int rmssd = (int) Math.sqrt(squareSum / (hrvIntervals.size() - 1)) * 1000;
                                        int sampleRate = hrvDetector.sampleRate;
                                        hrv = rmssd / sampleRate;
                                        if (hrv > 110) {
                                            hrv = (int) Math.sqrt(squareSum) / (hrvIntervals.size() - 1) * 1000 / sampleRate;
                                        }
                                    } else {
                                        hrv = 0;
                                    }
                                    strength = 0;
                                    riskLevel = 0;
                                    fatigueIndex = 0;
                                }
                                // The first filterCount samples, set by subtype 15, are left out
                                // of the saved record. For example, with filterCount 500 and 2000
                                // samples, the 1500 samples from index 500 onwards are kept. If
                                // there are no more samples than filterCount, the list stays
                                // empty.
                                int size = processor.samples.size();
                                int filterCount = EcgDataProcessor.filterCount;
                                if (size > filterCount) {
                                    filtered.addAll(processor.samples.subList(filterCount, size));
                                }
                                AppUtils.logInfo("心电算法 重置");
                                // Returns the detector and the decoder to their start state, so
                                // the next test again goes through warm-up, baseline learning and
                                // energy training. Stage 2 is the window-filling stage, and
                                // warmingUp restarts the 1000-sample warm-up. The ADPCM predictor
                                // and step index also restart at 0.
                                EcgDetector resetDetector = decoder.detector;
                                resetDetector.baselineReady = false;
                                resetDetector.baselineSum = 0;
                                resetDetector.baselineCount = 0;
                                resetDetector.baseline = 0.0;
                                resetDetector.stage = 2;
                                resetDetector.sampleCount = 0;
                                resetDetector.maxEnergy = -1.0E8;
                                resetDetector.segmentMaxima.clear();
                                resetDetector.energyWindow.clear();
                                resetDetector.peakBuffer.clear();
                                resetDetector.peakBufferFull = false;
                                resetDetector.peakCount = 0;
                                resetDetector.counting = false;
                                resetDetector.countedSamples = 0;
                                resetDetector.rrIntervals.clear();
                                resetDetector.peakPositions.clear();
                                resetDetector.peakAmplitudes.clear();
                                resetDetector.lastPeakIndex = 0;
                                resetDetector.lastPeakValue = -1.0E8;
                                resetDetector.searchState = 1;
                                decoder.beatCounter = 0;
                                decoder.predictedSample = 0;
                                decoder.stepIndex = 0;
                                decoder.warmupCount = 0;
                                decoder.warmingUp = true;
                                AppUtils.logInfo("心电实时结果  ecgDataArray.zize= " + processor.samples.size()
                                        + ",ecgDataArray2.size=" + filtered.size());
                                StringBuilder builder = new StringBuilder("AnalysisBleEcgRealTimeData ,calendar =");
                                TextLogHelper.appendFields(builder, calendar, ",calendarTime =", calendarTime, ",startTime =");
                                WatchDialLayoutListener.appendIntPair(builder, startTime, ",totalCount =0,ecgAverageRate =", averageRate, ",ecgHRV =");
                                WatchDialLayoutListener.appendIntPair(builder, hrv, ",ecgRiskLevel =", riskLevel, ",ecgFatigueIndex =");
                                AppUtils.logInfo(builder.append(fatigueIndex).append(",ecgStrength =").append(strength).toString());
                                // The kept samples are serialised to a JSON array and stored in
                                // the record, with total count 0.
                                String json = new Gson().toJson(filtered);
                                EcgRecord record = new EcgRecord(calendar, calendarTime, startTime, averageRate, hrv,
                                        strength, riskLevel, fatigueIndex, 0, json);
                                // Replaces the sample list so the next test accumulates from
                                // empty. The record is kept on the handler as lastRecord, and the
                                // testing flag set by subtype 16 is cleared.
                                processor.samples = new ArrayList<>();
                                ecgHandler.lastRecord = record;
                                if (ecgHandler.testing) {
                                    ecgHandler.testing = false;
                                }
                                UteBleConnection.getInstance();
                                AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            }
                            // The buffer is cleared for every end result, valid or not.
                            ecgHandler.buffer = new StringBuilder();
                            return;
                        }
                        // Clears the buffer. Only a payload of exactly thirteen 0xFF bytes
                        // produces the "no result" log; any other payload returns silently.
                        case 11: {
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            ecgHandler.buffer = new StringBuilder();
                            if (dataString.substring(4).equals("FFFFFFFFFFFFFFFFFFFFFFFFFF")) {
                                message = "心电:没有测试数据结果，B2~B14全为0xFF";
                                break;
                            }
                            return;
                        }
                        case 13: {
                            AppUtils.logInfo("心电测试过程中，从佩戴变为脱手");
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            return;
                        }
                        case 14: {
                            AppUtils.logInfo("心电测试过程中，从脱手变为佩戴");
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            return;
                        }
                        // Reads the sample rate as a big-endian 16-bit value from bytes 2–3 and a
                        // time from byte 4, then stores their product as the number of leading
                        // samples to skip. For example, bytes 0x00, 0xFA, 0x02 give 250 × 2 = 500
                        // samples dropped from the start of each saved record.
                        case 15: {
                            AppUtils.logInfo("获取心电采样频率");
                            int hz = data[2] << 8 & 0xff00 | data[3] & 0xff;
                            int filterTime = data[4] & 0xff;
                            EcgDataProcessor.filterCount = hz * filterTime;
                            AppUtils.logInfo(StringHelpers.startBuilder("获取心电采样频率 hz=", hz,
                                    ",filterTime=", filterTime, ",ecgFilterCnt=").append(EcgDataProcessor.filterCount).toString());
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            return;
                        }
                        // Marks a test as running; a valid end-of-test frame clears the flag.
                        case 16: {
                            ecgHandler.testing = true;
                            AppUtils.logInfo("心电:手机控制设备开始测试");
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                            return;
                        }
                        case 17: {
                            message = StringHelpers.join("心电实时心率 ecgRate=", data[2] & 0xff);
                            break;
                        }
                        // Subtypes 48–57 carry encoded samples. The payload is buffered, every
                        // byte of the frame, including the 2-byte header, is XORed into the
                        // handler's crc, and each payload byte is decoded into one sample added to
                        // processor.samples.
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57: {
                            ecgHandler.buffer.append(dataString.substring(4));
                            int length = data.length;
                            for (int i = 0; i < length; i++) {
                                ecgHandler.crc = data[i] ^ ecgHandler.crc;
                            }
                            if (EcgDataProcessor.instance == null) {
                                EcgDataProcessor.instance = new EcgDataProcessor();
                            }
                            EcgDataProcessor processor = EcgDataProcessor.instance;
                            String payload = dataString.substring(4);
                            ArrayList<Double> decoded = new ArrayList<>();
                            // Each pair of hex characters is parsed in base 16 and narrowed to a
                            // byte; for example "F3" becomes 243 and then −13.
                            int byteCount = payload.length() / 2;
                            int position = 0;
                            while (position < byteCount) {
                                int start = position * 2;
                                position++;
                                byte sampleByte = (byte) Integer.parseInt(payload.substring(start, position * 2), 16);
                                // IMA ADPCM 解码
                                EcgDecoder decoder = processor.decoder;
                                int predicted = decoder.predictedSample;
                                int stepIndex = decoder.stepIndex;
                                int[] stepTable = decoder.stepTable;
                                int step = stepTable[stepIndex];
                                int remaining = 1;
                                int highNibble = 0;
                                short sample = 0;
                                byte currentByte = 0;
                                while (remaining > 0) {
                                    int code;
                                    if (highNibble == 0) {
                                        code = sampleByte & 0xf;
                                        currentByte = sampleByte;
                                    } else {
                                        code = currentByte >> 4 & 0xf;
                                    }
                                    highNibble ^= 1;
                                    // The index table moves the step index up or down, and
                                    // clamping keeps it within 0–88 before it is used to index
                                    // stepTable.
                                    stepIndex += decoder.indexTable[code];
                                    if (stepIndex < 0) {
                                        stepIndex = 0;
                                    }
                                    if (stepIndex > 88) {
                                        stepIndex = 88;
                                    }
                                    int sign = code & 8;
                                    int magnitude = code & 7;
                                    // delta starts at step/8 and adds step, step/2 and step/4 for
                                    // magnitude bits 4, 2 and 1. For example, with step 16 and
                                    // code 0x5, delta = 2 + 16 + 4 = 22 and the prediction rises
                                    // by 22; code 0xD has the sign bit set and lowers it by 22.
                                    int delta = step >> 3;
                                    if ((magnitude & 4) != 0) {
                                        delta += step;
                                    }
                                    if ((magnitude & 2) != 0) {
                                        delta += step >> 1;
                                    }
                                    if ((magnitude & 1) != 0) {
                                        delta += step >> 2;
                                    }
                                    if (sign != 0) {
                                        predicted -= delta;
                                    } else {
                                        predicted += delta;
                                    }
                                    // Clamping keeps the prediction within the signed 16-bit
                                    // range, so the short cast below cannot wrap.
                                    if (predicted > 32767) {
                                        predicted = 32767;
                                    } else if (predicted < -32768) {
                                        predicted = -32768;
                                    }
                                    step = stepTable[stepIndex];
                                    remaining--;
                                    sample = (short) predicted;
                                }
                                // Saves the predictor and step index so the next byte, even in a
                                // later frame, continues from this state.
                                decoder.predictedSample = predicted;
                                decoder.stepIndex = stepIndex;
                                // When the device computes the metrics, the raw decoded sample is
                                // stored. Otherwise the sample is smoothed, fed to the detector
                                // and stored in its filtered form.
                                if (!AppUtils.isSupported(128)) {
                                    ArrayList<Short> filterWindow = decoder.filterWindow;
                                    filterWindow.add(Short.valueOf(sample));
                                    double filteredValue;
                                    // 5-tap weighted filter over the newest five samples, scaled
                                    // down by 1.5. The window is trimmed to five entries, and
                                    // until it has five samples the output is 0.
                                    if (filterWindow.size() >= 5) {
                                        if (filterWindow.size() > 5) {
                                            filterWindow.remove(0);
                                        }
                                        double weighted = 0.0;
                                        for (int i = 0; i < 5; i++) {
                                            weighted += (double) (decoder.coefficients[i] * filterWindow.get(i).shortValue());
                                        }
                                        filteredValue = weighted / 1.5F;
                                    } else {
                                        filteredValue = 0.0;
                                    }
                                    // Warm-up: the first 1000 filtered samples after a reset only
                                    // advance warmupCount. When a sample arrives with warmupCount
                                    // at 1000, warmingUp is switched off, so the detector first
                                    // runs on the 1001st sample. The stored sample is the filtered
                                    // value either way.
                                    int warmup = decoder.warmupCount;
                                    if (warmup >= 1000) {
                                        decoder.warmingUp = false;
                                    }
                                    if (decoder.warmingUp) {
                                        warmup++;
                                        decoder.warmupCount = warmup;
                                    } else {
                                        short filteredSample = (short) (int) filteredValue;
                                        EcgDetector detector = decoder.detector;
                                        boolean baselineReady = detector.baselineReady;
                                        int sampleRate = detector.sampleRate;
                                        int peak;
                                        // Until the baseline is ready, filtered samples are summed
                                        // for 2 × sampleRate samples and their mean becomes the
                                        // baseline. For example, sampleRate 250 gives a window of
                                        // 500 samples, and a sum of 5000 gives a baseline of 10.0.
                                        // No peak is reported during this phase.
                                        if (!baselineReady) {
                                            int baselineTotal = detector.baselineSum += filteredSample;
                                            int baselineSamples = ++detector.baselineCount;
                                            int period = sampleRate * 2;
                                            if (baselineSamples == period) {
                                                detector.baseline = baselineTotal * 1.0 / period;
                                                detector.baselineSum = 0;
                                                detector.baselineCount = 0;
                                                detector.baselineReady = true;
                                            }
                                            peak = 0;
                                        } else {
                                            // Once a baseline exists, each sample is centred on
                                            // it. Every further 2 × sampleRate samples, the
                                            // baseline becomes 0.7 × the new window mean + 0.3 ×
                                            // the old baseline; for example, old 10 and new mean
                                            // 20 give 17. The centred value uses the baseline from
                                            // before this update.
                                            double baseline = detector.baseline;
                                            double centered = filteredSample - baseline;
                                            int baselineTotal = detector.baselineSum += filteredSample;
                                            int baselineSamples = ++detector.baselineCount;
                                            int period = sampleRate * 2;
                                            if (baselineSamples == period) {
                                                detector.baseline = baselineTotal * 1.0 / period * 0.7 + baseline * 0.3;
                                                detector.baselineCount = 0;
                                                detector.baselineSum = 0;
                                            }
                                            if (detector.counting) {
                                                detector.countedSamples++;
                                            }
                                            // Training before detection. Stage 2 fills a 5-sample
                                            // energy window and then moves to stage 3. Stage 3
                                            // slides the window and tracks the highest energy.
                                            // After every segmentSeconds × sampleRate samples it
                                            // records that maximum; until segmentCount maxima
                                            // exist it returns to stage 2 with an empty window and
                                            // maxEnergy at −1e6.
                                            int stage = detector.stage;
                                            ArrayList<Double> peakBuffer = detector.peakBuffer;
                                            if (stage != 4) {
                                                ArrayList<Double> energyWindow = detector.energyWindow;
                                                if (stage == 2) {
                                                    energyWindow.add(Double.valueOf(centered));
                                                    if (energyWindow.size() == 5) {
                                                        detector.stage = 3;
                                                        double energy = EcgDetector.windowEnergy(5, energyWindow);
                                                        if (energy > detector.maxEnergy) {
                                                            detector.maxEnergy = energy;
                                                        }
                                                        detector.sampleCount++;
                                                    }
                                                } else {
                                                    energyWindow.remove(0);
                                                    energyWindow.add(Double.valueOf(centered));
                                                    double energy = EcgDetector.windowEnergy(5, energyWindow);
                                                    if (energy > detector.maxEnergy) {
                                                        detector.maxEnergy = energy;
                                                    }
                                                    if (++detector.sampleCount == detector.segmentSeconds * sampleRate) {
                                                        detector.sampleCount = 0;
                                                        ArrayList<Double> segmentMaxima = detector.segmentMaxima;
                                                        segmentMaxima.add(Double.valueOf(detector.maxEnergy));
                                                        if (segmentMaxima.size() == detector.segmentCount) {
                                                            // Thresholds come from the maxEnergy current at this
                                                            // moment, which is the last segment's maximum, not
                                                            // from the stored list. For example, maxEnergy 50
                                                            // gives noise ≈ 5.0 (the float 0.1 widened to
                                                            // double) and noiseThreshold ≈ 7.0. The peak buffer
                                                            // is seeded with the five window values.
                                                            detector.stage = 4;
                                                            double maxEnergy = detector.maxEnergy;
                                                            detector.thresholdHigh = detector.highFactor * maxEnergy;
                                                            detector.thresholdMid = detector.midFactor * maxEnergy + 2.0;
                                                            detector.thresholdLow = detector.lowFactor * maxEnergy;
                                                            double noise = maxEnergy * 0.10000000149011612;
                                                            detector.noiseLevel = noise;
                                                            detector.noiseThreshold = noise + 2.0;
                                                            detector.noiseFloor = noise;
                                                            peakBuffer.addAll(energyWindow);
                                                        } else {
                                                            detector.stage = 2;
                                                            energyWindow.clear();
                                                            detector.maxEnergy = -1.0E6;
                                                        }
                                                    }
                                                }
                                                peak = 0;
                                            } else if (stage == 4) {
                                                // Stage 4 grows the centred-sample buffer to 61
                                                // entries and then slides it one sample at a time,
                                                // calling detectPeak on each full buffer. Because
                                                // the buffer starts with 5 seeded values, the first
                                                // detection comes 56 samples after training ends.
                                                if (detector.peakBufferFull) {
                                                    peakBuffer.remove(0);
                                                    peakBuffer.add(Double.valueOf(centered));
                                                    peak = detector.detectPeak(peakBuffer);
                                                } else {
                                                    peakBuffer.add(Double.valueOf(centered));
                                                    if (peakBuffer.size() == 61) {
                                                        peak = detector.detectPeak(peakBuffer);
                                                        detector.peakBufferFull = true;
                                                    } else {
                                                        peak = 0;
                                                    }
                                                }
                                            } else {
                                                peak = 0;
                                            }
                                        }
                                        // beatCounter counts samples since it was last cleared.
                                        // Once it reaches 100, it is held at 100 until a sample
                                        // with a nonzero peak resets it to 0; before 100, peaks do
                                        // not reset it.
                                        if (++decoder.beatCounter >= 100) {
                                            if (peak != 0) {
                                                decoder.beatCounter = 0;
                                            } else {
                                                decoder.beatCounter = 100;
                                            }
                                        }
                                    }
                                    sample = (short) (int) filteredValue;
                                }
                                // Each byte contributes exactly one sample, raw or filtered, and a
                                // frame's samples are appended together after the whole payload is
                                // decoded.
                                decoded.add(Double.valueOf(sample));
                            }
                            processor.samples.addAll(decoded);
                            return;
                        }
                        default:
                            return;
                    }
                    // Reached only by subtype 17 and by subtype 11 with the all-FF payload.
                    AppUtils.logInfo(message);
                } else if (dataString.length() == 6) {
                    AppUtils.logInfo("心电同步完成，");
                    if (EcgDataProcessor.instance == null) {
                        EcgDataProcessor.instance = new EcgDataProcessor();
                    }
                    ecgHandler.lastRecord = null;
                    ArrayList<EcgRecord> records = new ArrayList<>();
                    EcgRecord lastRecord = ecgHandler.lastRecord;
                    if (lastRecord != null) {
                        EcgRecord record = new EcgRecord(lastRecord);
                        if (ecgHandler.testing) {
                            ecgHandler.testing = false;
                        }
                        byte deviceCrc = data[2];
                        TextLogHelper.appendAndLog(new StringBuilder("心电同步完成， tempEcgCRC ="), ecgHandler.crc & 0xff);
                        ecgHandler.crc = 0;
                        records.add(record);
                    } else {
                        AppUtils.logInfo("心电无历史数据");
                    }
                    UteBleConnection.getInstance();
                    AppUtils.logMissingInit("UteBleConnection.setEcgChangeListener");
                }
            }
            //---心电（以上）
            else if (commandPrefix.equals("F6")) {
                BleCommandQueue commandQueue = BleCommandQueue.getInstance();
                if (dataString.length() >= 6) {
                    String response = dataString.substring(2, 6);
                    TransferInfo transfer = commandQueue.transfer;
                    BleStateManager timeoutManager;
                    int timeoutCommand;
                    if (transfer.retryMode) {
                        if (response.equals("FFFD")) {
                            transfer.retryMode = false;
                            BleStateManager.getInstance().cancelCommand();
                            byte result = data[3];
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
                            return;
                        }
                        if (data.length != 3) {
                            return;
                        }
                        int low = data[2] & 0xff;
                        transfer.nextIndex = (data[1] << 8 & 0xff00 | low) + 1;
                        commandQueue.currentState = 10;
                        BleStateManager.getInstance().cancelCommand();
                        timeoutManager = BleStateManager.getInstance();
                        timeoutCommand = 82;
                    } else {
                        // Normal mode end marker: the running XOR is compared with data[3], and
                        // only on a match is the collected hex passed to handleReceivedData.
                        // Checksum and buffer are reset in both cases, so the next transfer starts
                        // clean.
                        if (response.equals("FFFD")) {
                            BleStateManager.getInstance().cancelCommand();
                            if (commandQueue.checksum == data[3]) {
                                ResultKt.getInstance().handleReceivedData(commandQueue.received.toString());
                            }
                            UteBleConnection.getInstance();
                            AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
                            commandQueue.checksum = 0;
                            commandQueue.received = new StringBuilder();
                            return;
                        }
                        if (data.length <= 3) {
                            return;
                        }
                        // Normal data chunk: the payload from byte 3 onwards is appended, and
                        // bytes 1 to the end, index bytes included, are XORed into the checksum.
                        // nextIndex is the received index itself, without the +1 used in retry
                        // mode.
                        if (dataString.length() >= 6) {
                            commandQueue.received.append(dataString.substring(6));
                        }
                        for (int i = 1; i < data.length; i++) {
                            commandQueue.checksum ^= data[i];
                        }
                        int low = data[2] & 0xff;
                        transfer.nextIndex = data[1] << 8 & 0xff00 | low;
                        commandQueue.currentState = 11;
                        BleStateManager.getInstance().cancelCommand();
                        timeoutManager = BleStateManager.getInstance();
                        timeoutCommand = 83;
                    }
                    // Each mode cancels the pending command and arms its own timeout (82 for
                    // retry, 83 for normal) before asking the queue for the next step, so that
                    // step's reply is timed from here.
                    timeoutManager.startTimeout(timeoutCommand);
                    commandQueue.sendNextStep();
                }
            } else if (commandPrefix.equals("3F")) {
                if (ByteFrameHandler.instance == null) ByteFrameHandler.instance = new ByteFrameHandler();
                ByteFrameHandler.instance.handleFrame(data);
            } else if (commandPrefix.equals("CD")) {
                BleStateManager.getInstance().cancelCommand();
                SpPreferences prefs;
                String bleUIVersion;
                if (data.length == 3 && ((data[2] & 0xff) == 255)) {
                    String firmwareVersion = SpPreferences.getInstance().preferences.getString("Device_Firmware_Version_sp", "0");
                    prefs = SpPreferences.getInstance();
                    bleUIVersion = WatchDialLayoutListener.concat2(firmwareVersion, "_U0000");
                } else {
                    String content = dataString.substring(4);
                    bleUIVersion = ResultKt.getInstance().parseUiVersion(content);
                    AppUtils.logInfo("bleUIVersion=" + bleUIVersion);
                    prefs = SpPreferences.getInstance();
                }
                prefs.editor.putString("Device_Ui_Version_sp", bleUIVersion).apply();
                UteBleConnection.getInstance();
                AppUtils.logMissingInit("UteBleConnection.setDeviceUiVersionListener");
            } else if (commandPrefix.equals("44")) {
                ProtocolHandler.getInstance().handleFrame(dataString, data);
            } else if (commandPrefix.equals("38")) {
                if (BleDataUtils.secondInstance == null) {
                    BleDataUtils.secondInstance = new BleDataUtils();
                }
                // Type 1 needs at least 31 bytes. Bytes 2–21 hold a name that ends at the first
                // zero byte, and bytes 22–27 hold a six-byte address, which is formatted as
                // uppercase pairs joined by colons (for example 0A:1B:...). Only the address goes
                // into the BleDeviceInfo that is passed on. Type 2 reports state 0 or 1; other
                // states are ignored.
                int type = data[1] & 0xff;
                if (type == 1) {
                    BleStateManager.getInstance().cancelCommand();
                    if (data.length >= 31) {
                        byte[] nameBytes = new byte[20];
                        byte[] macBytes = new byte[6];
                        System.arraycopy(data, 2, nameBytes, 0, 20);
                        System.arraycopy(data, 22, macBytes, 0, 6);
                        int nameLength;
                        for (nameLength = 0; nameLength < 20 && (nameBytes[nameLength] & 0xff) != 0; nameLength++) {
                        }
                        byte[] name = new byte[nameLength];
                        System.arraycopy(nameBytes, 0, name, 0, nameLength);
                        ResultKt.getInstance();
                        StringBuilder nameHex = new StringBuilder();
                        for (int i = 0; i < nameLength; i++) {
                            String hex = Integer.toHexString(name[i] & 0xff);
                            if (hex.length() == 1) {
                                hex = "0".concat(hex);
                            }
                            nameHex.append(hex.toUpperCase());
                        }
                        String nameString = nameHex.toString();
                        ResultKt.getInstance().parseUiVersion(nameString);
                        ResultKt.getInstance();
                        StringBuilder macBuilder = new StringBuilder();
                        for (int i = 0; i < 6; i++) {
                            String hex = Integer.toHexString(macBytes[i] & 0xff);
                            if (hex.length() == 1) {
                                hex = "0".concat(hex);
                            }
                            macBuilder.append(hex.toUpperCase());
                            if (i < 5) {
                                macBuilder.append(":");
                            }
                        }
                        String mac = macBuilder.toString();
                        byte extra1 = data[28];
                        byte extra2 = data[29];
                        byte extra3 = data[30];
                        BleDeviceInfo deviceInfo = new BleDeviceInfo(mac);
                        UteBleConnection.getInstance().onDeviceInfoReceived(true, deviceInfo);
                    }
                } else if (type == 2) {
                    BleStateManager.getInstance().cancelCommand();
                    int state = data[2] & 0xff;
                    if (state == 0) {
                        UteBleConnection.getInstance().onConfigStateChanged(0, true);
                    } else if (state == 1) {
                        UteBleConnection.getInstance().onConfigStateChanged(1, true);
                    }
                }
            } else if (commandPrefix.equals("FD")) {
                SportSyncManager.getInstance().onDataReceived(dataString, data);
            } else if (commandPrefix.equals("50")) {
                SportSyncManager.getInstance().checkResponse(data);
            } else if (commandPrefix.equals("43")) {
                BleCommandQueue commandQueue = BleCommandQueue.getInstance();
                int type = data[1] & 0xff;
                boolean success = false;
                if (type == 250) {
                    BleStateManager.getInstance().cancelCommand();
                    BleStateManager.getInstance().startCommand(74);
                    commandQueue.currentState = 15;
                    commandQueue.sendNextStep();
                } else {
                    UteBleConnection connection;
                    int option;
                    if (type == 251) {
                        BleStateManager.getInstance().cancelCommand();
                        connection = UteBleConnection.getInstance();
                        option = 27;
                        success = true;
                    } else if (type == 253) {
                        BleStateManager.getInstance().cancelCommand();
                        connection = UteBleConnection.getInstance();
                        success = true;
                        option = 26;
                    } else if (type == 255) {
                        BleStateManager.getInstance().cancelCommand();
                        connection = UteBleConnection.getInstance();
                        option = 26;
                    } else {
                        return;
                    }
                    connection.onOptionChanged(option, success);
                }
            } else if (commandPrefix.equals("CB")) {
                BleCommandQueue.getInstance().handleCBCAFrame(commandPrefix, data);
            } else if (commandPrefix.equals("46")) {
                // Subtype 250 starts command 113 and moves the queue to state 17, and 251 or 253
                // only cancel the pending command. All three then report to onQuickReplyResult;
                // any other subtype returns without a callback.
                BleCommandQueue commandQueue = BleCommandQueue.getInstance();
                int type = data[1] & 0xff;
                if (type == 250) {
                    BleStateManager.getInstance().cancelCommand();
                    BleStateManager.getInstance().startCommand(113);
                    commandQueue.currentState = 17;
                    commandQueue.sendNextStep();
                } else if (type == 251 || type == 253) {
                    BleStateManager.getInstance().cancelCommand();
                } else {
                    return;
                }
                UteBleConnection.getInstance().onQuickReplyResult();
            } else if (commandPrefix.equals("49")) {
                // The remaining prefixes are passed whole, as hex and/or raw bytes, to their
                // protocol handlers.
                CommandParser.getInstance().parseBytes(data);
            } else if (commandPrefix.equals("52")) {
                BleCommandQueue.getInstance().handleEndCallFeedback(dataString, data);
            } else if (commandPrefix.equals("51")) {
                CommandParser.getInstance().parseFrame(dataString, data);
            } else if (commandPrefix.equals("3E")) {
                if (ThirdPartyHandler.instance == null) ThirdPartyHandler.instance = new ThirdPartyHandler();
                ThirdPartyHandler.instance.handleFrame(dataString, data);
            } else if (commandPrefix.equals("55")) {
                ProtocolHandler.getInstance().handleBytes(data);
            }
        }
    }

    /**
     * Clears busy before anything else, so the connection is marked idle whichever branch follows.
     * Successful reads are parsed by characteristic; a failed read of the patch version still
     * advances the step list, and any other failed read stops the sequence and disconnects.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // Release the busy state when the read operation is completed
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logWarning("onCharacteristicRead status =" + status);
        final byte[] data = characteristic.getValue();
        final String dataString = (data == null || data.length <= 0) ? null : ResultKt.getInstance().bytesToHex(data);
        if (data != null && data.length > 0) {
            AppUtils.logWarning("------------->onCharacteristicRead : " + dataString);
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(BleUuids.patchVersionUuid)) {
                byte[] value = characteristic.getValue();
                String patchVersion;
                // A 4-byte value is read as a little-endian int. Bits 12–26 give the first number
                // and bits 27–31 the second, and the second is padded to two digits: 5 and 3 give
                // "503", while 5 and 12 give "512". Other lengths are read as a little-endian
                // signed short from the first two bytes, so 0x34, 0x12 gives "4660".
                if (value.length == 4) {
                    int result =
                            value[0] & 0xff | (value[1] << 8 & 0xff00) | (value[2] << 16 & 0xff0000)
                                    | (value[3] << 24 & 0xff000000);
                    int subVerType = result >> 12 & 0x7fff;
                    int hardVerType = result >> 27 & 0x1f;
                    patchVersion = hardVerType > 9 ? (subVerType + String.valueOf(hardVerType)) : (subVerType + "0" + hardVerType);
                } else {
                    ByteBuffer buffer = ByteBuffer.wrap(value);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    patchVersion = String.valueOf(buffer.getShort(0));
                }
                SpPreferences.getInstance().editor.putString("Device_Patch_Version_sp", patchVersion).apply();
                AppUtils.logInfo("xqw--old patch version: " + patchVersion);
                ClientThread.getInstance().sendNext();
            }
            // A 20-byte value (40 hex characters) holds six 3-byte groups, read from the end
            // backwards, plus a 2-byte field at the start. The last 3 bytes go to list 1 and bytes
            // 2–4 to list 6, while bytes 0–1 go to list 7. Other lengths store nothing, but the
            // step list still advances.
            if (characteristic.getUuid().equals(UUID.fromString("000033f1-0000-1000-8000-00805f9b34fb")) && dataString != null) {
                final int length = dataString.length();
                if (length == 40) {
                    final String dataString1 = dataString.substring(length - 6, length);
                    final String dataString2 = dataString.substring(length - 12, length - 6);
                    final String dataString3 = dataString.substring(length - 18, length - 12);
                    final String dataString4 = dataString.substring(length - 24, length - 18);
                    final String dataString5 = dataString.substring(length - 30, length - 24);
                    final String dataString6 = dataString.substring(length - 36, length - 30);
                    final String dataString7 = dataString.substring(0, 4);

                    final int parseInt1 = AppHelpers.parseWatchValue(dataString1);
                    final int parseInt2 = AppHelpers.parseWatchValue(dataString2);
                    final int parseInt3 = AppHelpers.parseWatchValue(dataString3);
                    final int parseInt4 = AppHelpers.parseWatchValue(dataString4);
                    final int parseInt5 = AppHelpers.parseWatchValue(dataString5);
                    final int parseInt6 = AppHelpers.parseWatchValue(dataString6);
                    final int parseInt7 = AppHelpers.parseWatchValue(dataString7);

                    SpPreferences prefs = WatchDialLayoutListener.putInt(SpPreferences.getInstance().editor, "characteristic_function_list_sp_1", parseInt1);
                    prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_2", parseInt2);
                    prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_3", parseInt3);
                    prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_4", parseInt4);
                    prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_5", parseInt5);
                    prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_6", parseInt6);
                    prefs.editor.putInt("characteristic_function_list_sp_7", parseInt7).apply();
                }
                ClientThread.getInstance().sendNext();
            }
            // The first two bytes are read big-endian and stored as the maximum payload length, so
            // 0x00, 0xF4 gives 244; onMtuChanged writes the same key, and whichever runs last
            // wins. The step list advances only when at least two bytes arrived.
            if (characteristic.getUuid().equals(UUID.fromString("000034f1-0000-1000-8000-00805f9b34fb"))) {
                AppUtils.logInfo(" 特征值返回555,dataString =" + dataString);
                if (data != null && data.length > 1) {
                    final int phoneMtu = data[1] & 0xff | (data[0] << 8 & 0xff00);
                    SpPreferences.getInstance().editor.putInt("max_communication_length_sp", phoneMtu).apply();
                    AppUtils.logInfo(" 特征值返回555,phoneMtu =" + phoneMtu);
                    ClientThread.getInstance().sendNext();
                }
                if (dataString != null) {
                    final int length = dataString.length();
                    // For 40 hex characters, the six trailing 3-byte groups go to lists 8–13 in
                    // the same backwards order as lists 1–6; the leading two bytes serve only as
                    // the length above.
                    if (length == 40) {
                        final String dataString1 = dataString.substring(length - 6, length);
                        final String dataString2 = dataString.substring(length - 12, length - 6);
                        final String dataString3 = dataString.substring(length - 18, length - 12);
                        final String dataString4 = dataString.substring(length - 24, length - 18);
                        final String dataString5 = dataString.substring(length - 30, length - 24);
                        final String dataString6 = dataString.substring(length - 36, length - 30);
                        final int parseInt1 = AppHelpers.parseWatchValue(dataString1);
                        final int parseInt2 = AppHelpers.parseWatchValue(dataString2);
                        final int parseInt3 = AppHelpers.parseWatchValue(dataString3);
                        final int parseInt4 = AppHelpers.parseWatchValue(dataString4);
                        final int parseInt5 = AppHelpers.parseWatchValue(dataString5);
                        final int parseInt6 = AppHelpers.parseWatchValue(dataString6);
                        SpPreferences prefs = WatchDialLayoutListener.putInt(SpPreferences.getInstance().editor, "characteristic_function_list_sp_8", parseInt1);
                        prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_9", parseInt2);
                        prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_10", parseInt3);
                        prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_11", parseInt4);
                        prefs = WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_12", parseInt5);
                        prefs.editor.putInt("characteristic_function_list_sp_13", parseInt6).apply();
                    }
                }
            }
        } else if (characteristic.getUuid().equals(BleUuids.patchVersionUuid)) {
            AppUtils.logInfo("read patch version 2 ");
            ClientThread.getInstance().sendNext();
        } else {
            ClientThread.getInstance().clear();
            AppUtils.logInfo("disconnect() onCharacteristicRead");
            BtConnectionManager.getInstance().disconnect();
        }
    }

    /**
     * Clears busy, then reacts to the characteristic's value by its leading hex. Every write,
     * including one with an empty value, ends with onOptionChanged(0, success), after any specific
     * callback below.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logWarning("onCharacteristicWrite status =" + status);
        byte[] data = characteristic.getValue();
        if (data != null && data.length > 0) {
            final String dataString = ResultKt.getInstance().bytesToHex(data);
            final boolean isSuccessCallback = (status == BluetoothGatt.GATT_SUCCESS);
            final boolean success = isSuccessCallback;
            if (dataString.startsWith("2401")) {
                BleStateManager.getInstance().cancelCommand();
                UteBleConnection.getInstance().unsupportedTemperature();
            } else if (dataString.startsWith("C4")) {
                final int type = data[1] & 255;
                if (type == 1) {
                    BleStateManager.getInstance().cancelCommand();
                    UteBleConnection.getInstance().onStateChanged(2, success);
                } else if (type == 3) {
                    BleStateManager.getInstance().cancelCommand();
                    UteBleConnection.getInstance().onStateChanged(1, success);
                }
            } else if (dataString.startsWith("D1")) {
                if ((data[1] & 255) == 0x0D || (data[1] & 255) == 0x0E) {
                    BleStateManager.getInstance().cancelCommand();
                    UteBleConnection.getInstance().onChanged(3, true);
                }
            } else if (dataString.startsWith("D3")) {
                ResultKt.getDefault();
                int data1 = data[1] & 0xff;
                if (data1 == 0 || data1 == 1) {
                    BleStateManager.getInstance().cancelCommand();
                    UteBleConnection.getInstance().onOptionChanged(18, true);
                }
            } else if (dataString.startsWith("D7")) {
                ResultKt.getDefault();
                BleStateManager.getInstance().cancelCommand();
                int data6 = data[6] & 0xff;
                if (data6 == 0 || data6 == 1) {
                    UteBleConnection.getInstance().onOptionChanged(21, true);
                }
            } else if (dataString.startsWith("45")) {
                BleStateManager.getInstance().cancelCommand();
                BleCommandQueue bleCommandQueue = BleCommandQueue.getInstance();
                int bleCommand = data[1] & 255;
                // Only subtype 250 moves the queue to state 18 and sends the next step; other
                // subtypes only cancel the pending command.
                if (bleCommand == 250) {
                    bleCommandQueue.currentState = 18;
                    bleCommandQueue.sendNextStep();
                }
            }
        }

        UteBleConnection.getInstance().onOptionChanged(0, status == BluetoothGatt.GATT_SUCCESS);
    }

    /**
     * A successful connection resets isFindService and schedules the first discovery attempt 1600
     * ms later. A failure status or a disconnect closes the GATT object, cancels the watchdog and
     * reports index 0. A success status with any state other than connected or disconnected does
     * neither.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Release the busy state when the connection state changes
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logInfo("onConnectionStateChange status =" + status + ",newState =" + newState);
        if ((status == BluetoothGatt.GATT_SUCCESS) && BluetoothGatt.STATE_CONNECTED == newState) {
            isFindService = false;
            AppUtils.logInfo("准备执行 myDiscoverServices");
            findStartTime = System.currentTimeMillis();
            final Message message = new Message();
            message.what = 2;
            message.arg1 = 1;
            handler.sendMessageDelayed(message, 1600);
        } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothGatt.STATE_DISCONNECTED) {
            gatt.close();
            handler.removeMessages(3);
            UteBleConnection.getInstance().onIndexChanged(0);
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        // Release the busy state when the read operation is completed
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logWarning("onDescriptorRead status =" + status);
    }

    /**
     * A successful descriptor write advances the step list only after message 1 has set ready. A
     * failed write stops the sequence and disconnects.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        // Release the busy state when the write operation is completed
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logWarning("onDescriptorWrite status =" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (ClientThread.getInstance().ready) ClientThread.getInstance().sendNext();
        } else {
            ClientThread.getInstance().clear();
            AppUtils.logInfo("设置通知返回失败  gatt.close  gatt=" + gatt);
            BtConnectionManager.getInstance().disconnect();
        }
    }

    /**
     * Stores the usable payload as mtu − 3, the 3-byte ATT header, so an MTU of 247 gives 244. The
     * step list advances whether or not the change succeeded, as long as it is ready.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        AppUtils.logInfo("onMtuChanged status =" + status + ",mtu =" + mtu);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            SpPreferences.getInstance().editor.putInt("max_communication_length_sp", mtu - 3).apply();
        }
        if (ClientThread.getInstance().ready) {
            ClientThread.getInstance().sendNext();
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        AppUtils.logInfo("onReadRemoteRssi");
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
        // Release the busy state when the write operation is completed
        synchronized (connectionState.lock) {
            connectionState.busy = false;
        }
        AppUtils.logWarning("onReliableWriteCompleted status =" + status);
    }

    /**
     * The GATT object is stored before the status is checked. On success, the watchdog is
     * cancelled and isFindService is set, so a watchdog already running does not disconnect. Any
     * failure, or an empty or null service list, disconnects.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        AppUtils.logInfo("onServicesDiscovered status =" + status);
        this.gatt = gatt;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            isFindService = true;
            BtConnectionManager.getInstance().getStatus().state = 2;
            handler.removeMessages(3);
            this.gatt = gatt;
            String lastConnectDeviceAddress = SpPreferences.getInstance().preferences.getString("last_connect_device_address", "00:00:00:00:00:00");
            String currentConnectDeviceAddress = gatt.getDevice().getAddress();
            // A different device address clears the cached per-device values: push display
            // settings 1–3, function lists 1–13 and the watch-face flag. It also requests a new
            // random value, so nothing from the previous watch carries over.
            if (!lastConnectDeviceAddress.equals(currentConnectDeviceAddress)) {
                // 更换了设备，重置与设备相关的缓存
                SpPreferences.getInstance().editor.putString("last_connect_device_address", currentConnectDeviceAddress).apply();
                SpPreferences prefs = WatchDialLayoutListener.putInt(SpPreferences.getInstance().editor, "PushMessageDisplay1", 0);
                prefs = WatchDialLayoutListener.putInt(prefs.editor, "PushMessageDisplay2", 0);
                prefs = WatchDialLayoutListener.putInt(prefs.editor, "PushMessageDisplay3", 0);

                prefs.editor.putInt("characteristic_function_list_sp_1", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_2", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_3", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_4", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_5", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_6", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_7", 0).apply();

                prefs.editor.putInt("characteristic_function_list_sp_8", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_9", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_10", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_11", 0).apply();
                prefs.editor.putInt("characteristic_function_list_sp_12", 0).apply();

                WatchDialLayoutListener.putInt(prefs.editor, "characteristic_function_list_sp_13", 0).editor
                        .putBoolean("watch_face_configuration_success", false).apply();

                SpPreferences.getInstance().editor.putBoolean("need_to_regenerate_random_63e_sp", true).apply();
            }
            List<BluetoothGattService> bluetoothGattServices = (this.gatt == null) ? null : this.gatt.getServices();
            if (bluetoothGattServices != null) {
                int size = bluetoothGattServices.size();
                AppUtils.logInfo("发现服务  bluetoothGattServices.size() =" + size);
                // The connection state is set to 2 above and becomes 0 only if a service's UUID
                // matches serviceUuid as a string. Step-list building is then posted to the
                // main-thread handler as message 1.
                if (size >= 1) {
                    for (int i = 0; i < bluetoothGattServices.size(); i++) {
                        BluetoothGattService uuidService = bluetoothGattServices.get(i);
                        if (uuidService.getUuid().toString().equals(BleUuids.serviceUuid.toString())) {
                            BtConnectionManager.getInstance().getStatus().state = 0;
                        }
                    }
                    AppUtils.logInfo("发现服务 ：" + (System.currentTimeMillis() - findStartTime));
                    handler.sendEmptyMessage(1);
                } else {
                    BtConnectionManager.getInstance().disconnect();
                    AppUtils.logInfo("发现服务失败  bluetoothGattServices.size()=" + size);
                }
            } else {
                BtConnectionManager.getInstance().disconnect();
                AppUtils.logInfo("bluetoothGattServices==null,发现服务失败  gatt.close  gatt=" + gatt);
            }
        } else {
            BtConnectionManager.getInstance().disconnect();
        }
    }

}
