/*
 * Turns reply frames from a BLE watch into the next outgoing command by queuing numbered steps on
 * a main-thread Handler, where each step builds a frame and writes it through BleCommandWriter.
 * The frame handlers (onFrameReceived, handleSetupFrame, handleC5C6Frame, handleCBCAFrame) read a
 * reply byte, usually cancel the pending command on BleStateManager and start a new one, set
 * nextStep, then post it with sendNextStep or sendStepWithArg. Counters for multi-frame transfers
 * live partly here (received hex, running XOR, frame and packet totals, SMS status) and partly on
 * the shared BleCommandWriter (reply and packet indexes, section cursors, checksums). nextStep
 * must be assigned before posting, because the posted message copies it at that moment.
 */
package app.ble.command;

import app.ble.state.BleCommandWriter;
import app.ble6.BleStateManager;
import app.ble3.BleConnectionState;
import app.device.AppHelpers;
import app.ble4.UteBleConnection;
import app.codec.ByteConverter;
import prefs.SpPreferences;
import app.text.TextLogHelper;
import app.utils.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.transsion.devices.evrevan.EvreVanHelper;
import com.transsion.devices.evrevan.HexUtil;

import health.data.CustomizeSmsBean;
import health.data.SmsCommandData;
import com.transsion.wearablelinksdk.bean.SosContactBean;
import health.data.TimeZoneBean;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Singleton whose posted messages carry a step number in arg1 and an optional argument in arg2;
 * the handler's switch maps each step to one outgoing frame or one callback.
 */
public final class BleCommandQueue {
    /**
     * Filled on the first getInstance call and reused afterwards.
     */
    public static BleCommandQueue instance;
    /**
     * Shared writer obtained at the end of the constructor; the steps both send through it and
     * advance its counters, so its state carries over from one step to the next.
     */
    public final BleCommandWriter commandSender;
    public final Handler handler;
    /**
     * Step number copied into arg1 by sendNextStep and sendStepWithArg. It starts at -1, which
     * matches no case, so a post before any handler sets it does nothing.
     */
    public int nextStep;
    /**
     * Hex text of received data frames, each without its first two bytes; onFrameReceived appends
     * to it and replaces it with a new builder on the closing FD frame.
     */
    public StringBuilder receivedData;
    /**
     * Number of 0xFB acknowledgements seen in the current watch-face transfer, reset when a
     * transfer starts (0xFA with packets) or ends (0xFC) and used for the progress percentage.
     */
    public int frameIndex;
    /**
     * Packet total taken from byte 2 of the 0xFA reply; progress divides it into groups of six.
     */
    public int totalPackets;
    /**
     * Running XOR shared by the receive and send paths: onFrameReceived folds each data frame into
     * it, and steps 9 and 12 send it as the closing byte and then clear it.
     */
    public byte xorCheck;
    /**
     * SMS status (0 or 3) remembered when step 1 sends the stored phone number, so that step 18
     * can later fire the matching callback.
     */
    public int smsType;

    public BleCommandQueue() {
        this.receivedData = new StringBuilder();
        this.frameIndex = 0;
        this.totalPackets = 0;
        this.smsType = 0;
        this.nextStep = -1;
        // Bound to the main looper, so the steps run one at a time on the main thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // Only messages with what 0 carry steps, and every message posted in this class
                // uses 0.
                if (message.what == 0) {
                    // 设备忙时延迟20ms后重新投递同一步骤
                    if (BleConnectionState.getInstance().busy) {
                        AppUtils.logInfo("设备忙，等20ms");
                        // The copy keeps both arg1 and arg2, so the same step with the same
                        // argument is retried every 20 ms for as long as the busy flag stays set,
                        // with no retry limit.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = message.arg1;
                        msg.arg2 = message.arg2;
                        BleCommandQueue.this.handler.sendMessageDelayed(msg, 20);
                        return;
                    }

                    int step = message.arg1;           // 步骤类型
                    int param = message.arg2;           // 附加参数
                    byte[] cmd;
                    switch (step) {
                        // Step 1 reports an SMS status given in arg2. For status 0 or 3, with
                        // function bit 0x200 supported and a phone number stored, it sends the
                        // number instead and returns. Otherwise status 0 goes to onStatusChanged
                        // and every other status to onValueChanged.
                        case 1:
                            if (param == 0 || param == 3) {
                                String phone = SpPreferences.getInstance().preferences.getString("call_sms_phone_number_sp", "");
                                if (AppUtils.isFunctionSupportedSet3(0x200) && !TextUtils.isEmpty(phone)) {
                                    AppUtils.logInfo("发送电话号码");
                                    BleCommandQueue.this.smsType = param;
                                    BleCommandQueue.this.commandSender.getClass();
                                    // The command is started before the write so that
                                    // BleStateManager tracks the reply to this frame.
                                    BleStateManager.getInstance().startCommand(116);
                                    StringBuilder sb = new StringBuilder();
                                    byte[] bytes = phone.getBytes();
                                    // Each byte of the number's default-charset encoding becomes
                                    // hex text, and hexToBytes turns that text back into bytes for
                                    // the frame.
                                    for (int i = 0; i < bytes.length; i++) {
                                        sb.append(EvreVanHelper.byteToHex(bytes[i]));
                                    }
                                    String phoneHex = sb.toString();
                                    EvreVanHelper watch2 = EvreVanHelper.getInstance();
                                    watch2.getClass();
                                    byte[] phoneBytes = ByteConverter.hexToBytes(phoneHex);
                                    int len = phoneBytes.length;
                                    // The frame is 69, -6, the byte count, then the number bytes,
                                    // so an 11-digit number gives a 14-byte frame with cmd[2] =
                                    // 11. The count keeps only its low 8 bits.
                                    cmd = new byte[3 + len];
                                    cmd[0] = 69;
                                    cmd[1] = -6;
                                    cmd[2] = (byte) (len & 255);
                                    for (int i = 0; i < len; i++) {
                                        cmd[i + 3] = phoneBytes[i];
                                    }
                                    BleCommandWriter.write(cmd);
                                    // 清空存储
                                    SpPreferences.getInstance().editor.putString("call_sms_phone_number_sp", "").apply();
                                    return;
                                }
                                if (param == 0) {
                                    UteBleConnection.getInstance().onStatusChanged(param, true);
                                    return;
                                }
                            }
                            // Reached for any status other than 0, including 3 when the number
                            // branch was skipped.
                            UteBleConnection.getInstance().onValueChanged(param, true);
                            return;
                        // Step 2 advances replyIndex before sending, so it relies on step 3 having
                        // started the sequence at index 0.
                        case 2:
                            BleCommandWriter writer = BleCommandQueue.this.commandSender;
                            writer.sendReplyFrame(++writer.replyIndex);
                            return;
                        // Step 3 restarts the reply sequence: index 0, finished flag cleared,
                        // first frame sent.
                        case 3:
                            BleCommandWriter writer2 = BleCommandQueue.this.commandSender;
                            writer2.replyIndex = 0;
                            writer2.replyFinished = false;
                            writer2.sendReplyFrame(0);
                            return;
                        // Step 4 sends the text stored under "sms_received_number" as an SMS body,
                        // using the literal "unkown" when nothing is stored. With function 4
                        // supported the text goes through toUnicodeHex; otherwise it is encoded as
                        // GB2312 bytes and turned into uppercase hex.
                        case 4:
                            BleCommandWriter writer3 = BleCommandQueue.this.commandSender;
                            String contentStr = SpPreferences.getInstance().preferences.getString("sms_received_number", "");
                            byte[] encodedContent = null;
                            writer3.getClass();
                            AppUtils.logInfo("sendTextKey6 body =" + contentStr);
                            if (contentStr == null || contentStr.equals("")) {
                                contentStr = "unkown";
                            }
                            AppUtils.logDebug("转化后body=" + contentStr);
                            String encodedStr;
                            EvreVanHelper watch6 = EvreVanHelper.getInstance();
                            if (AppUtils.isFunctionSupported(4)) {
                                watch6.getClass();
                                encodedStr = EvreVanHelper.toUnicodeHex(contentStr);
                            } else {
                                try {
                                    encodedContent = contentStr.getBytes("GB2312");
                                } catch (UnsupportedEncodingException e2) {
                                    e2.printStackTrace();
                                }
                                watch6.getClass();
                                encodedStr = HexUtil.bytesToHexUpper(encodedContent);
                            }
                            watch6.getClass();
                            byte[] payload = null;
                            // The hex text is packed back into bytes: byte 0 is 3, byte 1 is the
                            // count, then at most 30 bytes follow. For "4E2D6587" the count is 4
                            // and the payload is 3, 4, 0x4E, 0x2D, 0x65, 0x87. A 70-character hex
                            // string is cut to its first 30 bytes, and an odd final character is
                            // dropped because the count is half the length rounded down.
                            if (encodedStr != null && !encodedStr.equals("")) {
                                String upperStr = encodedStr.toUpperCase();
                                int payloadLen = upperStr.length() / 2;
                                if (payloadLen > 30) payloadLen = 30;
                                char[] chars = upperStr.toCharArray();
                                payload = new byte[2 + payloadLen];
                                payload[0] = 3;

                                payload[1] = (byte) (payloadLen & 255);
                                for (int j = 0; j < payloadLen; j++) {
                                    int idx = j * 2;
                                    // Each pair of hex characters forms one byte, with the first
                                    // character as the high nibble and the second as the low
                                    // nibble.
                                    int high = EvreVanHelper.hexCharToInt(chars[idx]) << 4;
                                    payload[j + 2] = (byte) (EvreVanHelper.hexCharToInt(chars[idx + 1]) | high);
                                }
                            }
                            AppUtils.logInfo("body =" + contentStr + "，dataString = " + encodedStr);
                            // Nothing is sent when encoding produced no hex text. Otherwise the
                            // payload is kept on the writer and frame 0 is sent; step 5 sends the
                            // following frames by incrementing replyIndex.
                            if (payload != null) {
                                writer3.smsPayload = payload;
                                writer3.replyIndex = 0;
                                writer3.replyFinished = false;
                                writer3.sendSmsFrame(0);
                            }
                            return;
                        case 5:
                            BleCommandWriter writer4 = BleCommandQueue.this.commandSender;
                            writer4.sendSmsFrame(++writer4.replyIndex);
                            return;
                        // Step 6 sends period settings from the writer's smsCommandData:
                        // settingType 1 sends periods 1 to 4, and settingType 2 sends periods 5
                        // and 6. Any other type, or missing data, sends nothing.
                        case 6:
                            BleCommandWriter writer5 = BleCommandQueue.this.commandSender;
                            int mode = writer5.settingType;
                            SmsCommandData data = writer5.smsCommandData;
                            if (data != null) {
                                if (mode == 1) {
                                    // Layout is -53, subtype 2, then four bytes per period
                                    // (switch, 0, encoded begin, encoded end), so 2 + 4 × 4 = 18
                                    // bytes.
                                    cmd = new byte[18];
                                    int idx = 2;
                                    cmd[0] = -53; // 0xCB
                                    cmd[1] = 2;
                                    cmd[idx++] = (byte) (data.period1Switch & 255);
                                    cmd[idx++] = 0;

                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period1Begin) & 255);
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period1End) & 255);
                                    cmd[idx++] = (byte) (data.period2Switch & 255);
                                    cmd[idx++] = 0;
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period2Begin) & 255);
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period2End) & 255);
                                    cmd[idx++] = (byte) (data.period3Switch & 255);
                                    cmd[idx++] = 0;
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period3Begin) & 255);
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period3End) & 255);
                                    cmd[idx++] = (byte) (data.period4Switch & 255);
                                    cmd[idx++] = 0;
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period4Begin) & 255);
                                    cmd[idx++] = (byte) (BleCommandWriter.encodeValue(data.period4End) & 255);
                                    if (AppUtils.isFunctionSupportedSet3(0x800)) {
                                        BleCommandWriter.write(cmd);
                                        return;
                                    } else {
                                        BleCommandWriter.write(cmd);
                                        return;
                                    }
                                } else if (mode == 2) {
                                    // Same layout with subtype 3 and two periods, so 2 + 2 × 4 =
                                    // 10 bytes.
                                    cmd = new byte[10];
                                    int size = 2;
                                    cmd[0] = -53; // 0xCB
                                    cmd[1] = 3;
                                    cmd[size++] = (byte) (data.period5Switch & 255);
                                    cmd[size++] = 0;
                                    cmd[size++] = (byte) (BleCommandWriter.encodeValue(data.period5Begin) & 255);
                                    cmd[size++] = (byte) (BleCommandWriter.encodeValue(data.period5End) & 255);
                                    cmd[size++] = (byte) (data.period6Switch & 255);
                                    cmd[size++] = 0;
                                    cmd[size++] = (byte) (BleCommandWriter.encodeValue(data.period6Begin) & 255);
                                    cmd[size++] = (byte) (BleCommandWriter.encodeValue(data.period6End) & 255);
                                    if (AppUtils.isFunctionSupportedSet3(0x800)) {
                                        BleCommandWriter.write(cmd);
                                        return;
                                    } else {
                                        BleCommandWriter.write(cmd);
                                        return;
                                    }
                                }
                                return;
                            }
                            return;
                        case 7:
                            BleCommandWriter writer7 = BleCommandQueue.this.commandSender;
                            // A packetCount of 0 marks the start of a big-data exchange; setting
                            // bigDataMode makes onFrameReceived treat later frames as two-byte
                            // counters. The count is sent as a single byte, so a value of 256 goes
                            // out as 0.
                            if (writer7.packetCount == 0) {
                                writer7.bigDataMode = true;
                            }
                            // Asks for the frame after the one the watch counted, as step 8 does.
                            BleCommandWriter.write(new byte[]{-10, (byte) writer7.packetCount});
                            return;
                        case 8:
                            BleCommandWriter writer8 = BleCommandQueue.this.commandSender;
                            // Step 8 answers a normal data frame with -10 and packetCount, which
                            // onFrameReceived set to the frame's own counter byte, so it echoes
                            // that counter rather than the next one. Only the low 8 bits are sent.
                            BleCommandWriter.write(new byte[]{-10, (byte) writer8.packetCount});
                            return;
                        case 9:
                            BleCommandWriter writer9 = BleCommandQueue.this.commandSender;
                            byte checksum = BleCommandQueue.this.xorCheck;
                            writer9.getClass();
                            // The closing frame is -10, -3 and the running XOR; clearing xorCheck
                            // afterwards makes the next transfer start its checksum from 0.
                            byte[] cmd3 = new byte[3];
                            cmd3[0] = -10;
                            cmd3[1] = -3;
                            cmd3[2] = checksum;
                            BleCommandWriter.write(cmd3);
                            BleCommandQueue.this.xorCheck = 0;
                            return;
                        case 10:
                            BleCommandWriter writer10 = BleCommandQueue.this.commandSender;
                            if (writer10.packetCount == 0) {
                                writer10.bigDataMode = true;
                                AppUtils.logDebugWithTag("sdk到ble流程开始", "sendTextKey");
                            }
                            // Asks for the frame after the one the watch counted, in step 11's
                            // two-byte form.
                            int nextFrame = writer10.packetCount;
                            // The counter goes out big-endian: a packetCount of 300 (0x012C) is
                            // sent as -10, 0x01, 0x2C.
                            BleCommandWriter.write(new byte[]{-10, (byte) ((nextFrame & 65280) >> 8), (byte) (nextFrame & 255)});
                            return;
                        // Step 11 is the two-byte acknowledgement and leaves bigDataMode
                        // untouched.
                        case 11:
                            BleCommandWriter writer11 = BleCommandQueue.this.commandSender;
                            int currentFrame = writer11.packetCount;
                            byte[] cmd2 = new byte[3];
                            cmd2[0] = -10;
                            cmd2[2] = (byte) (currentFrame & 255);
                            cmd2[1] = (byte) ((currentFrame & 65280) >> 8);
                            BleCommandWriter.write(cmd2);
                            return;
                        case 12:
                            BleCommandWriter writer12 = BleCommandQueue.this.commandSender;
                            byte checksum2 = BleCommandQueue.this.xorCheck;
                            writer12.getClass();
                            // Two-byte-counter version of step 9: an extra -1 sits before -3, and
                            // xorCheck is cleared after sending.
                            byte[] cmd4 = new byte[4];
                            cmd4[0] = -10;
                            cmd4[1] = -1;
                            cmd4[2] = -3;
                            cmd4[3] = checksum2;
                            BleCommandWriter.write(cmd4);
                            BleCommandQueue.this.xorCheck = 0;
                            return;
                        // Step 13 is posted when the 0xFA reply reports packets. It starts packet
                        // sending at index 0, using the stored maximum length (0 when none is
                        // stored); step 14 then sends each further packet after a 0xFB reply.
                        case 13:
                            BleCommandWriter writer13 = BleCommandQueue.this.commandSender;
                            writer13.getClass();
                            AppUtils.logInfo("发送第一条");
                            writer13.packetIndex = 0;
                            writer13.maxCommunicationLength = SpPreferences.getInstance().preferences.getInt("max_communication_length_sp", 0);
                            writer13.sendNextPacket();
                            return;
                        case 14:
                            BleCommandWriter writer14 = BleCommandQueue.this.commandSender;
                            writer14.sendNextPacket();
                            return;
                        // Step 15 sends one time-zone entry per run and moves timeZoneSection on.
                        // Once the section reaches the list size, it sends the closing 67, -3
                        // frame with the accumulated checksum instead, so with section 0 and an
                        // empty list the first run sends only the closing frame.
                        case 15:
                            BleCommandWriter writer15 = BleCommandQueue.this.commandSender;
                            TextLogHelper.appendAndTrace(new StringBuilder("timeZoneListSize =0,NOsectionTimeZone ="), writer15.timeZoneSection);
                            if (writer15.timeZoneSection < writer15.timeZoneList.size()) {
                                int sectionIndex = writer15.timeZoneSection;
                                ((TimeZoneBean) writer15.timeZoneList.get(sectionIndex)).getClass();
                                EvreVanHelper.getInstance().getClass();
                                String offsetText = String.valueOf(0.0F);
                                int integerPart = Integer.valueOf(offsetText.substring(0, offsetText.indexOf(".")));
                                EvreVanHelper.getInstance().getClass();
                                String offsetText2 = String.valueOf(0.0F);
                                int fractionPart = Integer.valueOf(offsetText2.substring(offsetText2.indexOf(".") + 1));
                                String displayName = ((TimeZoneBean) writer15.timeZoneList.get(writer15.timeZoneSection)).name;
                                // An empty name is replaced by "Region", so the frame never
                                // carries a zero-length name.
                                if (TextUtils.isEmpty(displayName)) {
                                    displayName = "Region";
                                }
                                byte[] timeZoneBytes = displayName.getBytes(StandardCharsets.UTF_8);
                                int maxZoneNameLen = 90;
                                int zoneNameLength = timeZoneBytes.length < maxZoneNameLen ? timeZoneBytes.length : maxZoneNameLen;
                                AppUtils.logInfo("UTF_8 length =" + zoneNameLength); // 时区名称长度
                                // Frame layout is 67, -6, 0, section index, name length, name
                                // bytes (at most 90), then the integer and fraction bytes. The
                                // name "Region" is 6 UTF-8 bytes, giving a 13-byte frame with
                                // length byte 6.
                                byte[] countryZone = new byte[7 + zoneNameLength];
                                countryZone[0] = 67;
                                countryZone[1] = -6;
                                countryZone[2] = 0;
                                countryZone[3] = (byte) (writer15.timeZoneSection & 255);
                                countryZone[4] = (byte) (zoneNameLength & 255);
                                System.arraycopy(timeZoneBytes, 0, countryZone, 5, zoneNameLength);
                                countryZone[zoneNameLength + 5] = (byte) (integerPart & 255);
                                countryZone[zoneNameLength + 6] = (byte) (fractionPart & 255);
                                // 从第三个字节起累计异或校验
                                int checksumOffset = 2;
                                // timeZoneChecksum is not reset here, so it accumulates over every
                                // entry sent, and the closing frame carries the XOR of all of
                                // them.
                                while (checksumOffset < countryZone.length) {
                                    writer15.timeZoneChecksum ^= countryZone[checksumOffset];
                                    checksumOffset++;
                                }
                                BleCommandWriter.write(countryZone);
                                writer15.timeZoneSection++;
                                return;
                            }
                            byte[] xorByte = new byte[3];
                            xorByte[0] = 67;
                            xorByte[1] = -3;
                            xorByte[2] = (byte) (writer15.timeZoneChecksum & 255);
                            BleCommandWriter.write(xorByte);
                            return;
                        // Step 16 sends SOS contacts in sections sized from the maximum
                        // communication length, at 37 bytes per contact after a 3-byte header.
                        // maxCommunicationLength must be at least 40 so that itemsPerSection is
                        // not 0 in the divisions below.
                        case 16:
                            BleCommandWriter writer16 = BleCommandQueue.this.commandSender;
                            int currentSection = writer16.sosSection;
                            int itemsPerSection = (writer16.maxCommunicationLength - 3) / 37;
                            int totalContacts = writer16.sosContacts.size();
                            // With a length of 244, itemsPerSection is 241 / 37 = 6; 20 contacts
                            // then give sendCount 3 full sections and lastCount 2 contacts for a
                            // final one.
                            int sendCount = totalContacts / itemsPerSection;
                            int lastCount = totalContacts % itemsPerSection;
                            AppUtils.logInfo("sendCount=" + sendCount + ",lastCount=" + lastCount + ",section=" + currentSection);
                            int commandLength;
                            if (AppUtils.isFunctionSupportedSet3(0x80000)) {
                                commandLength = writer16.maxCommunicationLength;
                            } else {
                                commandLength = writer16.maxCommunicationLength;
                            }
                            // Each run sends one section: full sections first while sosSection is
                            // below sendCount, then the -83 checksum frame if one is pending, then
                            // the partial section if there is a remainder.
                            if (currentSection < sendCount) {
                                byte[] sosBuffer = new byte[commandLength];
                                sosBuffer[0] = 55;
                                sosBuffer[1] = -84;
                                sosBuffer[2] = (byte) (itemsPerSection & 255);
                                int startIndex = itemsPerSection * currentSection;
                                if (startIndex < (currentSection + 1) * itemsPerSection) {
                                    ((SosContactBean) writer16.sosContacts.get(startIndex)).getClass();
                                    ((SosContactBean) writer16.sosContacts.get(startIndex)).getClass();
                                    throw null;
                                } else if (lastCount == 0) {
                                    BleCommandQueue.this.commandSender.sosVerifyPending = true;
                                }
                                // The XOR runs over the whole buffer from index 2, including the
                                // zero padding at the end, which leaves the checksum unchanged.
                                for (int i = 2; i < sosBuffer.length; i++) {
                                    BleCommandQueue.this.commandSender.sosChecksum ^= sosBuffer[i];
                                }
                                BleCommandQueue.this.commandSender.sosSection++;
                                BleCommandWriter.write(sosBuffer);
                                return;
                            }
                            // The verify frame 55, -83, -3, checksum is sent once and the pending
                            // flag is cleared, so a further run moves on to the partial section,
                            // if there is one.
                            if (BleCommandQueue.this.commandSender.sosVerifyPending) {
                                BleCommandWriter.write(new byte[]{55, -83, -3, BleCommandQueue.this.commandSender.sosChecksum});
                                BleCommandQueue.this.commandSender.sosVerifyPending = false;
                                return;
                            }
                            // The partial section sets the pending flag, so the run after it sends
                            // the checksum frame.
                            if (lastCount != 0) {
                                byte[] lastSection = new byte[commandLength];
                                lastSection[0] = 55;
                                lastSection[1] = -84;
                                lastSection[2] = (byte) (lastCount & 255);
                                int lastIndex = sendCount * itemsPerSection;
                                if (lastIndex < totalContacts) {
                                    ((SosContactBean) writer16.sosContacts.get(lastIndex)).getClass();
                                    ((SosContactBean) writer16.sosContacts.get(lastIndex)).getClass();
                                    throw null;
                                }
                                for (int i = 2; i < lastSection.length; i++) {
                                    BleCommandQueue.this.commandSender.sosChecksum ^= lastSection[i];
                                }
                                BleCommandQueue.this.commandSender.sosSection++;
                                BleCommandQueue.this.commandSender.sosVerifyPending = true;
                                BleCommandWriter.write(lastSection);
                                return;
                            }
                            return;
                        // Step 17 sends one custom SMS per run: 70, -6, 0, index, length and up to
                        // 90 UTF-8 bytes of content, so "OK" gives a 7-byte frame. After the last
                        // item it sends 70, -3, 0; no checksum is accumulated for these frames.
                        case 17:
                            BleCommandWriter writer17 = BleCommandQueue.this.commandSender;
                            TextLogHelper.appendAndTrace(new StringBuilder("customizeSMSSize =0,NOsectionCustomizeSMS ="), writer17.customizeSmsSection);
                            if (writer17.customizeSmsSection < writer17.customizeSmsList.size()) {
                                int smsIndex = writer17.customizeSmsSection;
                                byte[] smsBytes = ((CustomizeSmsBean) writer17.customizeSmsList.get(smsIndex)).content.getBytes(StandardCharsets.UTF_8);
                                int maxLen = 90;
                                int smsLen = smsBytes.length < maxLen ? smsBytes.length : maxLen;
                                byte[] smsData = new byte[5 + smsLen];
                                smsData[0] = 70; // 0x46
                                smsData[1] = -6;
                                smsData[2] = 0;
                                smsData[3] = (byte) (writer17.customizeSmsSection & 255);
                                smsData[4] = (byte) (smsLen & 255);
                                System.arraycopy(smsBytes, 0, smsData, 5, smsLen);
                                BleCommandWriter.write(smsData);
                                writer17.customizeSmsSection++;
                                return;
                            }
                            byte[] smsCheck = new byte[3];
                            smsCheck[0] = 70;
                            smsCheck[1] = -3;
                            smsCheck[2] = (byte) 0;
                            BleCommandWriter.write(smsCheck);
                            return;
                        case 18:
                            // Step 18 fires the callback for the status that step 1 saved in
                            // smsType: onStatusChanged for 0, onValueChanged for 3, and nothing
                            // otherwise.
                            if (BleCommandQueue.this.smsType == 0) {
                                UteBleConnection.getInstance().onStatusChanged(0, true);
                                return;
                            } else if (BleCommandQueue.this.smsType == 3) {
                                UteBleConnection.getInstance().onValueChanged(3, true);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        this.commandSender = BleCommandWriter.getInstance();
    }

    /**
     * Handles an end-call reply according to frame length. A 2-byte frame with byte 1 of 0xFE or
     * 0xFF, or a 3-byte frame with byte 2 of 0xFD and byte 1 of 0 or 1, falls through to cancel
     * the command and report quick-reply SMS as unsupported. Longer frames carry a number and a
     * reply text and return without cancelling; all other frames are ignored.
     */
    public static void dealWithEndCallReply(String valueStr, byte[] data) {
        if (data == null) return;
        if (data.length == 2) {
            int replyCode = data[1] & 0xFF;
            if (replyCode != 0xFE && replyCode != 0xFF) {
                return;
            }
        } else if (data.length == 3) {
            int code = data[2] & 0xFF;
            if (code != 0xFD) {
                return;
            }
            int replyCode = data[1] & 0xFF;
            if (replyCode != 0 && replyCode != 1) {
                return;
            }
        } else if (data.length > 3) {
            // [号码长度] [号码] [文字长度] [文字]
            int numberLen = data[1] & 0xFF;
            // Both the byte array and its hex text are bounds-checked before any index or
            // substring; valueStr needs numberLen × 2 + 4 characters, which is 10 for the example.
            if (numberLen + 3 > data.length || valueStr == null || valueStr.length() < numberLen * 2 + 4) {
                return;
            }
            int replyLen = data[numberLen + 2] & 0xFF;
            if (numberLen + 3 + replyLen > data.length) {
                return;
            }

            // The number's hex starts at character 4, skipping the two hex digits of byte 0 and of
            // the length byte.
            String numberStr = valueStr.substring(4, numberLen * 2 + 4);
            AppUtils.logDebug("dealWithEndCallReplySms phoneNumber =" + numberStr + ",numberLength =" + numberLen + ",contentLength =" + replyLen);
            EvreVanHelper watch = EvreVanHelper.getInstance();
            watch.getClass();
            EvreVanHelper.hexToAscii(numberStr);

            byte replyContent[] = new byte[replyLen];
            System.arraycopy(data, numberLen + 3, replyContent, 0, replyLen);

            EvreVanHelper watch3 = EvreVanHelper.getInstance();
            watch3.getClass();
            new String(replyContent, StandardCharsets.UTF_8);

            UteBleConnection.getInstance().getClass();
            AppUtils.logMissingInit("UteBleConnection.setQuickReplySmsListener");
            return;
        } else {
            return;
        }
        // Reached only from the accepted 2-byte and 3-byte cases.
        BleStateManager.getInstance().cancelCommand();
        UteBleConnection.getInstance().unsupportedQuickReplySms();
    }

    /**
     * Cancels the pending command and reports enabled in every case; only a hex string of exactly
     * 40 characters also updates the stored values.
     */
    public static void handlePushMessage(String hex) {
        BleStateManager.getInstance().cancelCommand();
        int len = hex.length();
        if (len == 40) {
            // The last 18 characters hold three 6-character values read from the end: characters
            // 34–39 are stored as display 1, 28–33 as display 2, and 22–27 as display 3.
            String hex1 = hex.substring(len - 6, len);
            String hex2 = hex.substring(len - 12, len - 6);
            String hex3 = hex.substring(len - 18, len - 12);
            int value1 = AppHelpers.parseWatchValue(hex1);
            int value2 = AppHelpers.parseWatchValue(hex2);
            int value3 = AppHelpers.parseWatchValue(hex3);

            SpPreferences.getInstance().editor.putInt("PushMessageDisplay1", value1).apply();
            SpPreferences.getInstance().editor.putInt("PushMessageDisplay2", value2).apply();
            SpPreferences.getInstance().editor.putInt("PushMessageDisplay3", value3).apply();
        }
        UteBleConnection.getInstance().onEnabledChanged(true);
    }


    public static BleCommandQueue getInstance() {
        if (instance == null) {
            instance = new BleCommandQueue();
        }
        return instance;
    }

    /**
     * Leaves arg2 at 0, so a step that reads its argument sees 0.
     */
    public final void sendNextStep() {
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = this.nextStep;
        this.handler.sendMessage(msg);
    }

    /**
     * 发送步骤 和 附加参数
     */
    public final void sendStepWithArg(int arg) {
        // Used for steps that take an argument, such as step 1's SMS status.
        Message msg = new Message();
        msg.what = 0;
        msg.arg1 = this.nextStep;
        msg.arg2 = arg;
        this.handler.sendMessage(msg);
    }


    /**
     * Handles a data-transfer frame, reading valueStr as the hex text of data, so characters 2–3
     * are byte 1. In big-data mode, 2-byte counter frames trigger step 7 and FD ends the mode.
     * Otherwise FD closes the transfer, and data frames are accumulated and acknowledged through
     * step 8.
     */
    public final void onFrameReceived(String valueStr, byte[] data) {
        if (valueStr.length() < 4) {
            return;
        }

        String tag = valueStr.substring(2, 4);

        int bodyLen;
        // In big-data mode, a frame of any length other than 2 is ignored unless byte 1 is FD.
        if (this.commandSender.bigDataMode) {
            if (tag.equals("FD")) {
                if (data.length < 3) {
                    return;
                }
                this.commandSender.bigDataMode = false;
                BleStateManager.getInstance().cancelCommand();
                byte crc = data[2];
                UteBleConnection.getInstance().getClass();
                AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
                return;
            }
            if (data.length != 2) {
                return;
            }
            BleCommandWriter writer = this.commandSender;
            bodyLen = data[1] & 255;
            // The next request is one past the counter received: a byte 1 of 0x05 gives
            // packetCount 6.
            writer.packetCount = bodyLen + 1;
            this.nextStep = 7;
            BleStateManager.getInstance().cancelCommand();
            BleStateManager.getInstance().startCommand(0x52);
            sendNextStep();
            return;
        }

        // The closing frame ends the command and resets the hex buffer and the XOR whether or not
        // byte 2 matched the computed XOR.
        if (tag.equals("FD")) {
            BleStateManager.getInstance().cancelCommand();
            if (data.length > 2 && this.xorCheck == data[2]) {
                EvreVanHelper watch = EvreVanHelper.getInstance();
                String hex = this.receivedData.toString();
                watch.getClass();
                byte[] dataBytes = ByteConverter.hexToBytes(hex);
            }
            UteBleConnection.getInstance().getClass();
            AppUtils.logMissingInit("UteBleConnection.setCommonInterfaceListener");
            this.xorCheck = 0;
            this.receivedData = new StringBuilder();
            return;
        }
        // Frames of 2 bytes or fewer carry no data and are dropped without an acknowledgement.
        if (data.length <= 2) {
            return;
        }

        if (valueStr.length() >= 4) {
            this.receivedData.append(valueStr.substring(4));
        }
        // The XOR starts at byte 1, so the counter is included: the bytes x, 0x05, 0x10, 0x20 fold
        // 0x05 ^ 0x10 ^ 0x20 = 0x35 into xorCheck.
        int k = 1;
        while (k < data.length) {
            this.xorCheck ^= data[k];
            k++;
        }
        BleCommandWriter writer02 = this.commandSender;
        bodyLen = data[1] & 255;
        // Unlike big-data mode, the counter is stored as received, with no +1.
        writer02.packetCount = bodyLen;
        this.nextStep = 8;
        BleStateManager.getInstance().cancelCommand();
        BleStateManager.getInstance().startCommand(0x53);
        sendNextStep();
    }

    /**
     * Dispatches setup replies on byte 1: SOS contact replies (0xAA, 0xAC to 0xAE), a watch-face
     * status (0xBA), and the watch-face transfer sequence of 0xFA start, 0xFB next packet and 0xFC
     * done. Frames shorter than 2 bytes and unknown codes are ignored.
     */
    public final void handleSetupFrame(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        int replyCode = data[1] & 255;
        if (replyCode == 0xAA) {
            BleStateManager.getInstance().cancelCommand();
            byte status = data.length > 2 ? data[2] : 0;

            UteBleConnection.getInstance().getClass();
            AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
            return;
        }
        if (replyCode == 0xBA) {
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onWatchFaceCustomStatus(4);
            return;
        }
        // 0xAC starts or continues SOS sending through step 16, which sends one section per run.
        if (replyCode == 0xAC) {
            BleStateManager.getInstance().cancelCommand();
            BleStateManager.getInstance().startCommand(110);
            this.nextStep = 16;
            sendNextStep();
            UteBleConnection.getInstance().getClass();
            AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
            return;
        }
        if (replyCode == 0xAD || replyCode == 0xAE) {
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().getClass();
            AppUtils.logMissingInit("UteBleConnection.setSosContactsListener");
            return;
        }
        // 0xFA starts the transfer and reports status 0 when byte 2 gives a positive packet count;
        // a count of 0 ends the command with status 3.
        if (replyCode == 0xFA) {
            if (data.length < 3) {
                return;
            }
            this.totalPackets = data[2] & 255;
            if (totalPackets > 0) {
                BleStateManager.getInstance().cancelCommand();
                BleStateManager.getInstance().startCommand(0x54);
                this.nextStep = 13;
                sendNextStep();
                this.frameIndex = 0;
                UteBleConnection.getInstance().onWatchFaceCustomStatus(0);
                return;
            }
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onWatchFaceCustomStatus(3);
            return;
        }
        if (replyCode == 0xFB) {
            BleStateManager.getInstance().cancelCommand();
            BleStateManager.getInstance().startCommand(0x54);
            this.nextStep = 14;
            sendNextStep();
            this.frameIndex++;
            // Progress counts groups of six packets, rounded up: 20 packets make (20 + 5) / 6 = 4
            // groups, so the second 0xFB reports 50. Without a positive total, such as a 0xFB
            // before any 0xFA, it reports 100.
            int totalFrames = (totalPackets + 5) / 6;
            int progressPercent;
            if (totalFrames < 1) {
                progressPercent = 100;
            } else {
                progressPercent = (this.frameIndex * 100) / totalFrames;
            }
            UteBleConnection.getInstance().onWatchFaceCustomProgress(progressPercent);
            return;
        }
        // 0xFC ends the transfer with status 1 and clears the frame counter for the next one.
        if (replyCode == 0xFC) {
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onWatchFaceCustomStatus(1);
            this.frameIndex = 0;
        }
    }


    /**
     * Handles C5 and C6 replies, with the action in characters 2–3 of valueStr. C5 drives the
     * reply-frame sequence: FD carries a status, FF restarts at step 3, and anything else
     * continues with step 2. C6 drives SMS body sending: FD passes its status to step 1, FF with
     * status 3 starts step 4, and anything else continues with step 5. Any other tag is ignored.
     */
    public final void handleC5C6Frame(String tag, byte[] data, String valueStr) {
        int smsStatus;

        if (tag.equals("C5")) {
            if (valueStr.length() < 4) {
                return;
            }

            String actionType = valueStr.substring(2, 4);
            if (actionType.equals("FD")) {
                if (data.length < 3) {
                    return;
                }
                smsStatus = data[2] & 0xFF;
                BleStateManager.getInstance().cancelCommand();
                // Status 3 sends the stored SMS body only when bit 0x800 of function set 6 is supported
                // and a number is stored. Otherwise the status goes to step 1 as its argument.
                if (smsStatus == 3 && AppUtils.isFunctionSupportedSet6(0x800) && !TextUtils.isEmpty(SpPreferences.getInstance().preferences.getString("sms_received_number", ""))) {
                    BleStateManager.getInstance().startCommand(98);
                    this.nextStep = 4;
                    sendNextStep();
                    return;
                } else {
                    this.nextStep = 1;
                    sendStepWithArg(smsStatus);
                    return;
                }
            } else if (actionType.equals("FF")) {
                BleStateManager.getInstance().cancelCommand();
                BleStateManager.getInstance().startCommand(98);
                this.nextStep = 3;
            } else {
                BleStateManager.getInstance().cancelCommand();
                BleStateManager.getInstance().startCommand(98);
                this.nextStep = 2;
            }
        } else if (tag.equals("C6")) {
            if (valueStr.length() < 4) {
                return;
            }

            String actionType2 = valueStr.substring(2, 4);
            if (actionType2.equals("FD")) {
                if (data.length < 3) {
                    return;
                }
                BleStateManager.getInstance().cancelCommand();
                smsStatus = data[2] & 0xFF;
                this.nextStep = 1;
                sendStepWithArg(smsStatus);
                return;
            } else {
                // For FF the command is restarted before the status is checked, so a status other
                // than 3 returns with command 98 started and no step posted.
                if (actionType2.equals("FF")) {
                    if (data.length < 3) {
                        return;
                    }
                    BleStateManager.getInstance().cancelCommand();
                    BleStateManager.getInstance().startCommand(98);
                    smsStatus = data[2] & 0xFF;
                    if (smsStatus != 3) {
                        return;
                    }
                    this.nextStep = 4;
                } else {
                    BleStateManager.getInstance().cancelCommand();
                    BleStateManager.getInstance().startCommand(98);
                    this.nextStep = 5;
                }
            }
        } else {
            return;
        }
        // Reached by the branches that only set nextStep; they all post it here with an arg2 of 0.
        sendNextStep();
    }

    /**
     * Handles CB and CA replies. For CB, a byte 1 of 1 or 2 selects the period set that step 6
     * sends, 3 reports option 0x18, and 0xFF reports option 0x19; other values return without
     * cancelling the command. A CA tag reports option 0x18 with no length check.
     */
    public final void handleCBCAFrame(String tag, byte[] data) {
        int actionType2;
        if (tag.equals("CB")) {
            if (data == null || data.length < 2) {
                return;
            }
            actionType2 = data[1] & 0xFF;

            if (actionType2 < 3 && actionType2 > 0) {
                BleStateManager.getInstance().cancelCommand();
                BleStateManager.getInstance().startCommand(72);
                this.commandSender.settingType = actionType2;
                this.nextStep = 6;
                sendNextStep();
                return;
            }

            if (actionType2 == 3) {
                BleStateManager.getInstance().cancelCommand();
                UteBleConnection.getInstance().onOptionChanged(0x18, true);
                return;
            }

            if (actionType2 != 0xFF) {
                return;
            }
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onOptionChanged(0x19, true);
            return;
        }

        if (tag.equals("CA")) {
            BleStateManager.getInstance().cancelCommand();
            UteBleConnection.getInstance().onOptionChanged(0x18, true);
            return;
        }
    }
}
