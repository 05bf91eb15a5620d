/*
 * Builds text-alarm frames, sends them to a BLE device, and handles the device's replies. For
 * every add, edit or delete, buildSettingFrame works out the alarm list that should result. It
 * keeps that list with its CRC in the pending fields, and the setting is sent in one frame or
 * split into MTU-sized frames. handleResponse dispatches on byte 1 of each reply and saves a
 * pending list to TextAlarmSp only when the device echoes the matching CRC in bytes 7 and 8. It
 * also collects multi-frame replies, joins them with reassemblePayload and decodes them with
 * parseAlarmList and parseAlarm. Any list it saves or changes from a reply is answered with the
 * CRC from buildCrcChecksum.
 */
package app.device5;

import android.content.Context;

import app.utils.DateFormats;
import ble.BleDevice;
import util.ByteUtil;
import callback.ResponseCallback;
import com.evmero.protocol.listener.data.ITextAlarmDataListener;
import com.evmero.protocol.model.datas.TextAlarmData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.Alarm2Util;
import com.evmero.protocol.util.TextAlarmSp;
import com.evmero.protocol.util.VpBleByteUtil;
import app.text.TextLogHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TextAlarmSyncHandler extends com.evmero.protocol.a_2 {

    // MTU / 分包相关
    public int mtuValue;

    // client info
    public ITextAlarmDataListener dataListener;
    /**
     * Client, address and callback are overwritten by every send method; handleResponse overwrites
     * only the address.
     */
    public BleDevice bleClient;
    public String address;
    public ResponseCallback callback;

    /**
     * Set only by the four-argument send. The delete-success branch of handleResponse removes this
     * alarm's id from storage and then sets the field to null.
     */
    public TextAlarm2Setting currentSetting;

    /**
     * Command-3 reply frames, kept in arrival order until bytes 2 and 3 of a frame are equal.
     */
    public final ArrayList singleFrames = new ArrayList<>();
    /**
     * Command-5 reply frames, handled the same way as singleFrames.
     */
    public final ArrayList multiFrames = new ArrayList<>();

    /**
     * Last alarm decoded in command 5; if it stays null, nothing is saved and no CRC is sent back.
     */
    public TextAlarm2Setting lastParsedSetting = null;

    /**
     * Each pending list is the alarm list expected after an operation, and the byte pair next to
     * it is that list's CRC. A list is saved only when a reply echoes the same two bytes.
     */
    public List<TextAlarm2Setting> pendingDeleteList = null;
    public byte[] deleteCheckBytes = null;
    public List<TextAlarm2Setting> pendingAddList = null;
    public byte[] addCheckBytes = null;
    public List<TextAlarm2Setting> pendingBatchList = null;
    public byte[] batchCheckBytes = null;

    /**
     * Command-4 reply frames.
     */
    public final ArrayList frameList4 = new ArrayList<>();
    /**
     * Raw list filled by parseAlarmList and by the command-5 loop. Both clear it first, so it only
     * ever holds the latest decoded reply.
     */
    public final ArrayList parsedSettings = new ArrayList<>();


    /**
     * Op 1 selects the delete branch of buildSettingFrame. This entry point therefore computes
     * deleteCheckBytes for the stored list without the matching alarm, and it records
     * currentSetting for the delete reply to remove by id.
     */
    @Override
    public final void a(BleDevice client, String address, ResponseCallback callback, TextAlarm2Setting setting) {
        super.a(client, address, callback, setting);
        this.currentSetting = setting;
        this.bleClient = client;
        this.address = address;
        this.callback = callback;
        // forward to the variant taking a command byte, with command 1
        this.a(client, address, callback, setting, (byte) 0x01);
    }

    /**
     * Sends one add, edit or delete setting. The first branch sends the whole buildSettingFrame
     * result. The second splits a differently built buffer into mtuValue-sized frames, each with a
     * 4-byte header. Both branches call buildSettingFrame, so both update the pending list and
     * check bytes for op.
     */
    @Override
    public final void a(BleDevice client, String address, ResponseCallback callback, TextAlarm2Setting setting, byte op) {
        super.a(client, address, callback, setting, op);
        this.address = address;
        this.bleClient = client;
        this.callback = callback;

        // read MTU, fall back to 20 if unknown
        VpSpGetUtil.getVpSpVariInstance(this.a_5).getMtuValue();
        this.mtuValue = VpSpGetUtil.getVpSpVariInstance(this.a_5).getMtuValue();
        if (this.mtuValue == -1) {
            this.mtuValue = 20;
        }

        // From 82 bytes up, the whole frame is sent as one packet.
        if (this.mtuValue >= 82) {
            // single frame
            byte[] pkg = buildSettingFrame(setting, op);
            send(pkg, this.bleClient, address, callback);
        } else {
            // multi frame
            byte[] frame = buildSettingFrame(setting, op);
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(frame));

            // payloadLen equals the length of encoded below, because frame is encodeAlarm plus 8
            // bytes. Example: content "Hi" gives 16 encoded bytes, so payloadLen is 20. With
            // mtuValue 20, frameSize is 16 and count is 20/16 + 1 = 2.
            int payloadLen = frame.length - 4;
            int frameSize = this.mtuValue - 4;
            int count = payloadLen / frameSize + (payloadLen % frameSize == 0 ? 0 : 1);

            byte[] encoded;
            try {
                byte[] encdata = encodeAlarm(setting);
                encoded = new byte[encdata.length + 4];
                // The multi-frame body starts A0 02 followed by the CRC of this one alarm's
                // encoding. In the single-frame path, the CRC comes from the whole expected list
                // instead.
                encoded[0] = -96; // 0xA0
                encoded[1] = 2;
                int crc16 = Alarm2Util.getAlarmCrc16(encdata);
                short s = (short) crc16;
                encoded[2] = VpBleByteUtil.loUint16(s);
                encoded[3] = VpBleByteUtil.hiUint16(s);
                System.arraycopy(encdata, 0, encoded, 4, encdata.length);
            } catch (Exception e) {
                e.printStackTrace();
                encoded = null;
            }

            int offset = 0;
            int idx = 0;
            // offset and idx advance together, so frame n carries bytes (n-1)*(mtuValue-4) onward.
            // In the example, frame 1 gets 16 bytes and frame 2 gets the remaining 4, followed by
            // zero padding.
            while (offset < count) {
                byte[] frameBytes = new byte[this.mtuValue];
                frameBytes[0] = -71;   // 0xB9
                // Edit (-1) travels as command 2, so add and edit replies both arrive in case 2
                // and are both checked against addCheckBytes.
                frameBytes[1] = op == -1 ? (byte) 2 : op;
                // Byte 2 holds the frame count and byte 3 the 1-based frame number.
                frameBytes[2] = (byte) count;
                frameBytes[3] = (byte) (offset + 1);
                int maxLen = frameBytes.length - 4;
                System.arraycopy(encoded, idx * maxLen, frameBytes, 4, Math.min(maxLen, encoded.length - idx * maxLen));
                send(frameBytes, this.bleClient, address, callback);
                offset++;
                idx++;
            }
        }
    }

    /**
     * Asks the device to check the whole list. The 20-byte frame is B9 03 0 0 A0 02 followed by
     * the list CRC, with the rest zero. The CRC is kept in batchCheckBytes, which case 3 of
     * handleResponse compares against the echoed bytes.
     */
    @Override
    public final void a(BleDevice client, String address, ResponseCallback callback, List<TextAlarm2Setting> settings) {
        super.a(client, address, callback, settings);
        this.address = address;
        this.bleClient = client;
        this.callback = callback;
        this.pendingBatchList = settings;
        byte[] frame = new byte[20];
        frame[0] = -71; // 0xB9
        frame[1] = 3;
        byte[] crc = buildCrcChecksum(settings);
        Arrays.toString(VpBleByteUtil.byte2HexToStrArr(crc));
        this.batchCheckBytes = crc;
        frame[4] = -96;
        frame[5] = 2;
        frame[6] = crc[0];
        frame[7] = crc[1];
        send(frame, client, address, callback);
    }

    // helpers

    public static void notifySettingFailure(TextAlarmSyncHandler syncHandler) {
        // These helpers report a failure with the list currently stored for the handler's address.
        // They dereference dataListener, which handleResponse sets.
        syncHandler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(syncHandler.a_5).getTextAlarmSetting(syncHandler.address)));
    }

    public static void notifyClearFailure(TextAlarmSyncHandler handler) {
        handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(handler.a_5).getTextAlarmSetting(handler.address)));
    }

    public static void notifySettingFailureRetry(TextAlarmSyncHandler handler) {
        handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.SETTING_FAIL, TextAlarmSp.getInstance(handler.a_5).getTextAlarmSetting(handler.address)));
    }

    public static void notifyClearFailureRetry(TextAlarmSyncHandler handler) {
        handler.dataListener.onAlarmDataChangeListListener(new TextAlarmData(EMultiAlarmOprate.CLEAR_FAIL, TextAlarmSp.getInstance(handler.a_5).getTextAlarmSetting(handler.address)));
    }

    // static utils

    public static byte[] encodeAlarm(TextAlarm2Setting setting) {
        // Encodes one alarm as: A1, length of the rest, B1, 8, then id, on flag, repeat, hour,
        // minute, year, month, day, then B2, content length and UTF-8 content. If encoding fails,
        // the content is left empty and the record is 14 bytes.
        byte[] body = new byte[0];
        try {
            body = setting.getContent().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int bodyLen = body.length;
        byte[] result = new byte[bodyLen + 14];
        result[0] = -95; // 0xA1
        int totalSize = result.length;
        // Both length bytes are narrowing casts. Byte 1 reads as a non-negative signed value only
        // while the content is at most 115 bytes, and the parsers stop at a negative length.
        result[1] = (byte) (totalSize - 2);
        result[2] = -79; // 0xB1
        result[3] = 8;
        result[4] = (byte) setting.getAlarmId();
        result[5] = (byte) (setting.isOpen ? 1 : 0);
        result[6] = VpBleByteUtil.loUint16((short) setting.getRepeatIntStatus());

        int hour = setting.getAlarmHour();
        int minute = setting.getAlarmMinute();
        result[7] = VpBleByteUtil.loUint16((short) hour);
        result[8] = VpBleByteUtil.loUint16((short) minute);

        String date = setting.getUnRepeatDate();
        int year, month, day;
        // The date is sent only for a one-off alarm (repeat 0) with a real date; otherwise year,
        // month and day are 0. Years after 2000 are sent as an offset, so 2025 becomes 25.
        if (setting.getRepeatIntStatus() == 0 && !date.equals("0000-00-00")) {
            TimeData timeData = DateFormats.parseDate(date);
            year = timeData.getYear();
            if (year > 2000) {
                year -= 2000;
            }
            month = timeData.getMonth();
            day = timeData.getDay();
        } else {
            year = month = day = 0;
        }
        result[9] = VpBleByteUtil.loUint16((short) year);
        result[10] = VpBleByteUtil.loUint16((short) month);
        result[11] = VpBleByteUtil.loUint16((short) day);
        result[12] = -78; // 0xB2
        result[13] = (byte) bodyLen;
        System.arraycopy(body, 0, result, 14, bodyLen);
        return result;
    }

    /**
     * A0 03 in bytes 4 and 5 marks a result reply to frames sent with the A0 02 header. The
     * response must have at least 6 bytes.
     */
    public static boolean isAlarmResponse(byte[] response) {
        return response[4] == -96 && response[5] == 3;
    }

    /**
     * Decodes one record body: the bytes after A1 and its length, starting at B1. The offsets are
     * those of encodeAlarm minus 2. Returns null for bodies of 11 bytes or fewer, or that do not
     * start with B1.
     */
    public final TextAlarm2Setting parseAlarm(byte[] data) {
        boolean isOpen = false;
        String content;
        if (data.length > 11 && data[0] == -79) {
            byte type = data[1];
            byte id = data[2];
            int second = data[3];
            if (second != 0) {
                isOpen = true;
            }
            byte repeat = data[4];
            byte hour = data[5];
            byte minute = data[6];
            int year = data[7] + 2000;
            byte month = data[8];
            byte day = data[9];
            // Content is read only when the B2 marker is present and the stated length is
            // non-negative and fits in the bytes after index 11; otherwise it stays empty.
            if (data[10] == -78 && data[11] >= 0 && data[11] <= data.length - 12) {
                int len = data[11];
                byte[] contentBytes = new byte[len];
                System.arraycopy(data, 12, contentBytes, 0, len);
                try {
                    content = new String(contentBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    content = "";
                }
            } else {
                content = "";
            }

            TextAlarm2Setting result = new TextAlarm2Setting();
            result.setBluetoothAddress(this.address);
            result.setContent(content);
            result.setAlarmHour(hour);
            result.setAlarmMinute(minute);
            result.setAlarmId(id);
            result.setOpen(isOpen);
            // MAFlag is address plus "-" plus id. The delete branch of buildSettingFrame matches
            // stored alarms by this value together with the content.
            result.setMAFlag(this.address + "-" + id);

            // substring(binary.length()) keeps the last seven characters of the prefixed string.
            // If concat joins its arguments, repeat 5 gives "101" and then "0000101".
            String repeatBin = "0000000";
            if (repeat <= Byte.MAX_VALUE) {
                String binary = Integer.toBinaryString(repeat);
                repeatBin = TextLogHelper.concat("0000000", binary).substring(binary.length());
            }
            result.setRepeatStatus(repeatBin);

            // Year is byte plus 2000, so 25 becomes 2025. Month and day below 10 get a leading
            // "0", giving dates such as 2025-03-07.
            String dateStr = "" + year;
            String monthStr = TextLogHelper.concat("", month, "");
            String dayStr = TextLogHelper.concat("", day, "");

            if (month < 10) {
                monthStr = TextLogHelper.concat("0", month, "");
            }
            if (day < 10) {
                dayStr = TextLogHelper.concat("0", day, "");
            }
            result.setUnRepeatDate(dateStr + "-" + monthStr + "-" + dayStr);
            return result;
        }
        return null;
    }

    // response handler

    public final void handleResponse(String address, Context context, ITextAlarmDataListener callback, byte[] response) {
        // Stores the context into the inherited a_5, which the TextAlarmSp lookups below use, and
        // dispatches on the command in byte 1.
        this.a_5 = context;
        this.dataListener = callback;
        this.address = address;
        switch (response[1]) {
            // Reply to a delete (op 1). Result byte 6 equal to 0 and result 1 with a matching CRC
            // each lead to their own task. Storage is updated before the listener check, so it
            // changes even when no listener is set.
            case 1:
                if (isAlarmResponse(response)) {
                    final byte ret = response[6];
                    byte[] idBytes = new byte[]{response[7], response[8]};
                    Arrays.toString(VpBleByteUtil.byte2HexToStrArr(idBytes));
                    final Runnable runnable;
                    if (ret == 0) {
                        if (this.dataListener == null) return;
                        runnable = new AlarmNotifyTask(this, 1);
                    } else if (ret == 1 && this.deleteCheckBytes != null &&
                            response[7] == this.deleteCheckBytes[0] &&
                            response[8] == this.deleteCheckBytes[1]) {
                        if (this.currentSetting != null) {
                            int targetId = this.currentSetting.getAlarmId();
                            TextAlarmSp.getInstance(this.a_5).deleteAlarmId(this.address, targetId);
                            this.currentSetting.toString();
                            this.currentSetting = null;
                        }
                        TextAlarmSp.getInstance(this.a_5).saveTextAlarmList(this.pendingDeleteList);
                        if (this.dataListener == null) return;
                        runnable = new DeleteRunnable(this, 1);
                    } else {
                        if (this.dataListener == null) return;
                        runnable = new AlarmReportTask(this, 1);
                    }
                    a(runnable);
                    return;
                }
                return;
            // Reply to an add or edit. Result 1 with bytes 7 and 8 equal to addCheckBytes makes
            // pendingAddList the stored list.
            case 2:
                if (isAlarmResponse(response)) {
                    byte[] idBytes = new byte[]{response[7], response[8]};
                    Arrays.toString(VpBleByteUtil.byte2HexToStrArr(idBytes));
                    final byte ret = response[6];
                    final Runnable runnable;
                    if (ret == 0) {
                        if (this.dataListener == null) return;
                        runnable = new AlarmDateErrorTask(this, 1);
                    } else if (ret == 1 && this.addCheckBytes != null &&
                            response[7] == this.addCheckBytes[0] &&
                            response[8] == this.addCheckBytes[1]) {
                        TextAlarmSp.getInstance(this.a_5).saveTextAlarmList(this.pendingAddList);
                        for (TextAlarm2Setting setting : pendingAddList) {
                            setting.toString();
                        }
                        if (this.dataListener == null) return;
                        runnable = new AlarmSettingTask(this, 0);
                    } else {
                        if (this.dataListener == null) return;
                        runnable = new androidx.appcompat.widget.FailureNoticeRunnable(this, 18);
                    }
                    a(runnable);
                    return;
                }
                return;
            // Result of the list check sent by the batch method, possibly spread over several
            // frames. A frame whose byte 3 is 1 empties the buffers and starts a new sequence. The
            // sequence is complete when bytes 2 and 3 are equal.
            case 3: {
                int frameIndex = response[2];
                int frameCount = response[3];
                boolean isLast = frameCount == 1;
                if (isLast) {
                    if (!this.singleFrames.isEmpty()) {
                        this.singleFrames.clear();
                    }
                    this.parsedSettings.clear();
                }
                this.singleFrames.add(response);
                // Only the frame with byte 3 equal to 1 carries the result. An A0 03 result is
                // acted on only if the echoed CRC equals batchCheckBytes, so the batch send must
                // come first.
                if (response[3] == 1) {
                    if (isAlarmResponse(response)) {
                        byte[] idBytes = new byte[]{response[7], response[8]};
                        Arrays.toString(VpBleByteUtil.byte2HexToStrArr(idBytes));
                        byte[] crc = this.batchCheckBytes;
                        if (crc[0] == response[7] && crc[1] == response[8]) {
                            if (this.dataListener == null) return;
                            final Runnable runnable;
                            if (response[6] == 0) {
                                runnable = new AlarmNotifyTask(this, 2);
                            } else {
                                runnable = new DeleteRunnable(this, 2);
                            }
                            a(runnable);
                        }
                    } else {
                        if (this.dataListener != null) {
                            a(new AlarmReportTask(this, 2));
                        }
                    }
                }
                // Once complete, any alarms decoded from the joined payload replace the stored
                // list. With none decoded, the next task is chosen from payload bytes 2 and 3.
                if (frameIndex == frameCount) {
                    byte[] payload = reassemblePayload(this.singleFrames);
                    parseAlarmList(payload);
                    if (this.parsedSettings.size() > 0) {
                        TextAlarmSp.getInstance(this.a_5).saveTextAlarmList(this.parsedSettings);
                        if (this.dataListener == null) return;
                        a(new AlarmDateErrorTask(this, 2));
                    } else if (this.dataListener != null && (payload == null || (payload[2] != 0 && payload[3] != 0))) {
                        a(new AlarmSettingTask(this, 1));
                    }
                    return;
                }
                return;
            }
            // An alarm's on/off state, possibly over several frames. If exactly one alarm is
            // decoded, its open flag is copied onto each stored alarm with the same id and the
            // list is saved. Any other count takes the other task.
            case 4: {
                int frameIndex = response[2];
                int frameCount = response[3];
                boolean isFirst = frameCount == 1;
                boolean isLast = frameCount == frameIndex;
                if (isFirst) {
                    this.frameList4.clear();
                    byte something = response[7];
                }
                this.frameList4.add(response);
                if (isLast) {
                    byte[] payload = reassemblePayload(this.frameList4);
                    parseAlarmList(payload);
                    if (this.parsedSettings.size() == 1) {
                        TextAlarm2Setting parsed = (TextAlarm2Setting) this.parsedSettings.get(0);
                        List<TextAlarm2Setting> saved = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(this.address);
                        for (TextAlarm2Setting existing : saved) {
                            if (existing.getAlarmId() == parsed.getAlarmId()) {
                                existing.getMAFlag();
                                existing.setOpen(parsed.isOpen);
                            }
                        }
                        TextAlarmSp.getInstance(this.a_5).saveTextAlarmList(saved);
                        if (this.dataListener == null) return;
                        a(new AlarmReportTask(this, 0));
                    } else {
                        if (this.dataListener == null) return;
                        a(new AlarmDateErrorTask(this, 0));
                    }
                }
                return;
            }
            // Full alarm list from the device. It is decoded like parseAlarmList while tracking
            // the last alarm. If at least one alarm is decoded, the list replaces storage and its
            // two CRC bytes are sent back so both sides can compare.
            case 5: {
                int frameIndex = response[2];
                int frameCount = response[3];
                boolean isFirst = frameCount == 1;
                if (isFirst) {
                    this.multiFrames.clear();
                    byte something = response[6];
                    byte[] data = new byte[]{response[7], response[8]};
                    ByteUtil.printBytes(data);
                }
                this.multiFrames.add(response);
                if (frameIndex == frameCount) {
                    this.lastParsedSetting = null;
                    this.parsedSettings.clear();
                    byte[] payload = reassemblePayload(this.multiFrames);
                    if (payload != null && payload.length > 1) {
                        ByteUtil.printBytes(payload);
                        // Records start after the header and its stated length. For an A0 02
                        // header, payload[1] is 2, so the first A1 is at index 4. Trailing zero
                        // padding ends the loop because 0 is not A1.
                        int idx = payload[1] + 2;
                        while (idx >= 0 && idx < payload.length - 1 && payload[idx] == -95) {
                            int len = payload[++idx];
                            if (len < 0 || len > payload.length - idx - 1) {
                                break;
                            }
                            byte[] itemData = new byte[len];
                            System.arraycopy(payload, ++idx, itemData, 0, len);
                            idx += len;
                            TextAlarm2Setting parsed = parseAlarm(itemData);
                            if (parsed == null) {
                                continue;
                            }
                            this.lastParsedSetting = parsed;
                            this.parsedSettings.add(parsed);
                            this.lastParsedSetting.toString();
                        }
                        if (this.lastParsedSetting != null) {
                            if (this.lastParsedSetting.getContent() == null) {
                                this.lastParsedSetting.setContent("");
                            }
                            TextAlarmSp.getInstance(this.a_5).saveTextAlarmList(this.parsedSettings);
                            if (this.dataListener != null) {
                                a(new AlarmNotifyTask(this, 0));
                            }
                            byte[] crc = buildCrcChecksum(this.parsedSettings);
                            send(crc, this.bleClient, address, this.callback);
                            return;
                        }
                    }
                    ByteUtil.printBytes(response);
                }
                return;
            }
            // The device removed the alarm whose id is in byte 4. It is removed from storage, and
            // the CRC of the remaining list is sent back before the listener is notified.
            case 6: {
                ByteUtil.printBytes(response);
                int targetId = (byte) response[4];
                TextAlarmSp.getInstance(this.a_5).deleteAlarmId(address, targetId);
                List<TextAlarm2Setting> list = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(address);
                byte[] crc = buildCrcChecksum(list);
                send(crc, this.bleClient, address, this.callback);
                if (this.dataListener != null) {
                    a(new app.tasks.DispatchRunnable(this, 26, list));
                }
                return;
            }
            // Byte 4 is an alarm id and byte 5 equal to 1 means enabled. Storage is updated, the
            // listener gets the new list, and then the list CRC is sent back.
            case 7: {
                int targetId = (byte) response[4];
                boolean isEnable = response[5] == 1;
                TextAlarmSp.getInstance(context).changeTextAlarmSwitchState(address, targetId, isEnable);
                ByteUtil.printBytes(response);
                List<TextAlarm2Setting> list = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(address);
                if (this.dataListener != null) {
                    a(new account.request.DispatchRunnable2(this, 26, list));
                }
                byte[] crc = buildCrcChecksum(list);
                send(crc, this.bleClient, address, this.callback);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Frame layout: B9, command (-1 sent as 2), 1, 1, A0 02, two check bytes, then the encodeAlarm
     * record. The check bytes are the CRC of the list the device should hold afterwards. Ops other
     * than 2, -1 and 1 leave them zero and set no pending state.
     */
    public final byte[] buildSettingFrame(TextAlarm2Setting setting, byte op) {
        byte[] encoded = encodeAlarm(setting);
        int encodedLen = encoded.length;
        byte[] result = new byte[encodedLen + 8];
        result[0] = -71; // 0xB9
        result[1] = op == -1 ? (byte) 2 : op;
        result[2] = 1;
        result[3] = 1;
        result[4] = -96; // 0xA0
        result[5] = 2;

        byte[] checksum = new byte[2];
        if (op == 2) {
            // Add: the expected list is the stored list with this setting appended.
            List<TextAlarm2Setting> list = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(this.address);
            list.add(setting);
            this.pendingAddList = list;
            checksum = buildCrcChecksum(list);
            this.addCheckBytes = checksum;
            for (TextAlarm2Setting s : this.pendingAddList) {
                s.toString();
            }
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(this.addCheckBytes));
        } else if (op == -1) {
            // Edit: the last stored alarm with the same id is replaced. With no match, found stays
            // 0, so index 0 is the one replaced.
            List<TextAlarm2Setting> list = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(this.address);
            int found = 0;
            for (int idx = 0; idx < list.size(); idx++) {
                if (list.get(idx).getAlarmId() == setting.getAlarmId()) {
                    found = idx;
                }
            }
            list.set(found, setting);
            this.pendingAddList = list;
            checksum = buildCrcChecksum(list);
            this.addCheckBytes = checksum;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(checksum));
        } else if (op == 1) {
            // Delete: the last stored alarm with equal MAFlag and content is removed. If none
            // matches, the CRC covers the unchanged list.
            List<TextAlarm2Setting> list = TextAlarmSp.getInstance(this.a_5).getTextAlarmSetting(this.address);
            TextAlarm2Setting match = null;
            for (TextAlarm2Setting candidate : list) {
                if (setting.getMAFlag().equals(candidate.getMAFlag()) &&
                        setting.getContent().equals(candidate.getContent())) {
                    match = candidate;
                }
            }
            if (match != null) {
                match.toString();
                list.remove(match);
            }
            this.pendingDeleteList = list;
            checksum = buildCrcChecksum(list);
            this.deleteCheckBytes = checksum;
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(checksum));
        }

        result[6] = checksum[0];
        result[7] = checksum[1];
        System.arraycopy(encoded, 0, result, 8, encodedLen);
        return result;
    }

    /**
     * Concatenates each alarm's encodeAlarm record in list order and takes Alarm2Util's CRC16,
     * returned as the loUint16 byte then the hiUint16 byte. The same alarms in a different order
     * give different input bytes. An empty list hashes a zero-length array.
     */
    public final byte[] buildCrcChecksum(List<TextAlarm2Setting> settings) {
        byte[] crcBytes = new byte[2];
        ArrayList<byte[]> encodedList = new ArrayList<>();
        int totalLen = 0;

        for (int i = 0; i < settings.size(); i++) {
            TextAlarm2Setting s = settings.get(i);
            byte[] enc = encodeAlarm(s);
            s.getAlarmId();
            Arrays.toString(VpBleByteUtil.byte2HexToStrArr(enc));
            totalLen += enc.length;
            encodedList.add(enc);
        }

        byte[] all = new byte[totalLen];
        int pos = 0;

        for (int i = 0; i < encodedList.size(); i++) {
            byte[] enc = encodedList.get(i);
            // pos moves past the previous record. For records of 16 and 20 bytes, they are copied
            // to positions 0 and 16.
            pos += (i == 0) ? 0 : encodedList.get(i - 1).length;
            System.arraycopy(enc, 0, all, pos, enc.length);
        }
        Arrays.toString(VpBleByteUtil.byte2HexToStrArr(all));

        int crc = Alarm2Util.getAlarmCrc16(all);
        short crc16 = (short) crc;
        crcBytes[0] = VpBleByteUtil.loUint16(crc16);
        crcBytes[1] = VpBleByteUtil.hiUint16(crc16);
        return crcBytes;
    }

    /**
     * Drops the 4-byte header of each frame and joins the rest in order. For example, two 20-byte
     * frames yield 32 bytes, including any zero padding from the last frame. Returns null for an
     * empty list. Every frame must have at least 4 bytes.
     */
    public final byte[] reassemblePayload(List<byte[]> frames) {
        if (frames.size() > 0) {
            int headerSum = frames.size() * 4;
            ArrayList<byte[]> stripped = new ArrayList<>();
            int totalLen = 0;
            for (byte[] f : frames) {
                totalLen += f.length;
                int len = f.length - 4;
                byte[] p = new byte[len];
                System.arraycopy(f, 4, p, 0, len);
                stripped.add(p);
            }
            byte[] result = new byte[totalLen - headerSum];
            int pos = 0;
            for (int i = 0; i < stripped.size(); i++) {
                byte[] p = stripped.get(i);
                pos += (i > 0) ? stripped.get(i - 1).length : 0;
                System.arraycopy(p, 0, result, pos, p.length);
            }
            return result;
        }
        return null;
    }

    /**
     * Decodes consecutive A1 records into parsedSettings, skipping records parseAlarm rejects. The
     * loop ends at the first byte that is not A1, at a negative or oversized length, or when fewer
     * than two bytes remain. For a record A1 0E followed by 14 bytes, the 14 bytes go to
     * parseAlarm and ptr moves 16 bytes on.
     */
    public final void parseAlarmList(byte[] payload) {
        this.parsedSettings.clear();
        if (payload != null && payload.length > 1) {
            int ptr = payload[1] + 2;
            while (ptr >= 0 && ptr < payload.length - 1 && payload[ptr] == -95) {
                int len = payload[++ptr];
                if (len < 0 || len > payload.length - ptr - 1) {
                    break;
                }
                byte[] data = new byte[len];
                System.arraycopy(payload, ++ptr, data, 0, len);
                ptr += len;
                TextAlarm2Setting parsed = parseAlarm(data);
                if (parsed == null) {
                    continue;
                }
                parsed.toString();
                this.parsedSettings.add(parsed);
            }
        }
    }
}
