/*
 * Encodes the phone, SMS and per-app notification switches and the notification text for the
 * device, and decodes the device's reply listing the app switches. The switch write sends one or
 * two 20-byte frames headed 0xAD, with byte 19 of the second frame set to 0x10. handler tells the
 * two frames apart by the high nibble of byte 19 and fills one shared FunctionSocailMsgData across
 * both. Content writes go through buildContentPackets, which splits SMS, call and app text into
 * numbered packets bounded by stored packet limits; the caller then sends only the allowed number
 * of them. statusToByte and byteToStatus map between EFunctionStatus and the byte codes 0, 1 and
 * 2.
 */
package app.device5;

import android.text.TextUtils;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ESocailMsg;
import com.evmero.protocol.model.settings.ContentPhoneSetting;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.ContentSmsSetting;
import com.evmero.protocol.model.settings.ContentSocailSetting;
import com.evmero.protocol.model.settings.SoldierContentSetting;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import app.text.TextLogHelper;
import ble.BleDevice;
import command.CommandBytes;
import packet.LogConfig;
import callback.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class SocialMsgCommand extends a_2 {

    /**
     * Always 1, set in the constructor and written to byte 1 of both switch frames.
     */
    public final byte msgType;
    public ISocialMsgDataListener socialListener;
    /**
     * Kept across calls, so the second reply frame adds the six later apps to the object the first
     * frame filled. handler creates it when it is still null.
     */
    public FunctionSocailMsgData socialData;

    public SocialMsgCommand() {
        super();
        this.msgType = 1;
    }

    @Override
    public final void a(BleDevice bleDevice, String mac, ResponseCallback response, FunctionSocailMsgData socailMsgData) {

        super.a(bleDevice, mac, response, socailMsgData);
        // First frame: header 0xAD, msgType at byte 1, then one status byte per app from phone at
        // byte 2 to other at byte 19, each coded by statusToByte.
        byte[] command1 = new byte[20];
        command1[0] = (byte) 0xAD;
        command1[1] = this.msgType;
        command1[2] = statusToByte(socailMsgData.getPhone());
        command1[3] = statusToByte(socailMsgData.getMsg());
        command1[4] = statusToByte(socailMsgData.getWechat());
        command1[5] = statusToByte(socailMsgData.getQq());
        command1[6] = statusToByte(socailMsgData.getSina());
        command1[7] = statusToByte(socailMsgData.getFacebook());
        command1[8] = statusToByte(socailMsgData.getTwitter());
        command1[9] = statusToByte(socailMsgData.getFlickr());
        command1[10] = statusToByte(socailMsgData.getLinkin());
        command1[11] = statusToByte(socailMsgData.getWhats());
        command1[12] = statusToByte(socailMsgData.getLine());
        command1[13] = statusToByte(socailMsgData.getInstagram());
        command1[14] = statusToByte(socailMsgData.getSnapchat());
        command1[15] = statusToByte(socailMsgData.getSkype());
        command1[16] = statusToByte(socailMsgData.getGmail());
        command1[17] = statusToByte(socailMsgData.getDingding());
        command1[18] = statusToByte(socailMsgData.getWxWork());
        command1[19] = statusToByte(socailMsgData.getOther());
        send(command1, bleDevice, mac, response);

        // The six later apps get a second frame only when at least one of them is not UNSUPPORT;
        // if all six are UNSUPPORT, only the first frame is sent.
        boolean isTikTokSupport = socailMsgData.getTikTok() != EFunctionStatus.UNSUPPORT;
        boolean isTelegramSupport = socailMsgData.getTelegram() != EFunctionStatus.UNSUPPORT;
        boolean isConnected2Me = socailMsgData.getConnected2_me() != EFunctionStatus.UNSUPPORT;
        boolean isKakaotalk = socailMsgData.getKakaoTalk() != EFunctionStatus.UNSUPPORT;
        boolean isShieldPolice = socailMsgData.getShieldPolice() != EFunctionStatus.UNSUPPORT;
        boolean isMessenger = socailMsgData.getMessenger() != EFunctionStatus.UNSUPPORT;

        if ((isTikTokSupport
                || isTelegramSupport
                || isConnected2Me
                || isKakaotalk
                || isShieldPolice
                || isMessenger)) {
            byte[] command2 = new byte[20];
            command2[0] = (byte) 0xAD;
            command2[1] = msgType;
            command2[2] = statusToByte(socailMsgData.getTikTok());
            command2[3] = statusToByte(socailMsgData.getTelegram());
            command2[4] = statusToByte(socailMsgData.getConnected2_me());
            command2[5] = statusToByte(socailMsgData.getKakaoTalk());
            command2[6] = statusToByte(socailMsgData.getShieldPolice());
            command2[7] = statusToByte(socailMsgData.getMessenger());
            // Setting byte 19 to 0x10 marks this as the second frame, since its high nibble is 1;
            // bytes 8 to 18 stay zero.
            command2[19] = 0x10;
            send(command2, bleDevice, mac, response);
        }
    }

    @Override
    public final void a(BleDevice bleDevice, String mac, ResponseCallback response, ContentSetting contentSetting) {
        super.a(bleDevice, mac, response, contentSetting);
        // Any exception while building the packets is printed and swallowed, which leaves datas
        // null, so nothing is sent.
        List<byte[]> datas = null;
        try {
            datas = buildContentPackets(contentSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas == null || datas.isEmpty()) return;
        // buildContentPackets has just set allLength from the stored limit, so only that many
        // leading packets are sent. E.g. with a limit of 3 and 5 built packets, packets 1 to 3 go
        // out; with a limit of 0, none do.
        int cntSn = contentSetting.getAllLength();
        for (int i = 0; i < datas.size(); i++) {
            if (i < cntSn) send(datas.get(i), bleDevice, mac, response);
        }
    }

    @Override
    public final void a(BleDevice bleDevice, String mac, ResponseCallback response, SoldierContentSetting group) {
        super.a(bleDevice, mac, response, group);
        List<byte[]> datas = null;
        try {
            // These packets are built by LogConfig and, unlike content packets, all of them are
            // sent in list order with no count limit.
            datas = LogConfig.buildSoldierPackets(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                send(datas.get(i), bleDevice, mac, response);
            }
        }
    }

    @Override
    public final void A(BleDevice bleDevice, String mac, ResponseCallback response) {
        super.A(bleDevice, mac, response);
        // Reading the switch table needs no parameters. The fixed SOCIAL_MSG_READ bytes are sent,
        // and the reply comes back through a(byte[], IListener).
        byte[] data = CommandBytes.SOCIAL_MSG_READ;
        send(data, bleDevice, mac, response);
    }

    @Override
    public final void a(byte[] value, IListener listener) {
        // The listener is only stored; a listener of another type fails this cast with
        // ClassCastException before handler runs.
        socialListener = (ISocialMsgDataListener) listener;
        handler(value);
    }

    /**
     * statusToByte
     * <p>
     * Converts enum data to bytes
     *
     * @param status enum data
     * @return byte data
     */
    public final byte statusToByte(EFunctionStatus status) {
        byte bSocial = 0;
        // SUPPORT and SUPPORT_OPEN both give 1, SUPPORT_CLOSE gives 2, and UNSUPPORT or any other
        // constant gives 0. Switching on a null status throws NullPointerException.
        switch (status) {
            case UNSUPPORT:
                bSocial = 0;
                break;
            case SUPPORT_CLOSE:
                bSocial = 2;
                break;
            case SUPPORT_OPEN:
                bSocial = 1;
                break;
            case SUPPORT:
                bSocial = 1;
                break;
            default:
                break;
        }
        return bSocial;
    }

    /**
     * byteToStatus
     * <p>
     * Converts byte data to enum
     *
     * @param b byte data
     * @return enum data
     */
    public final EFunctionStatus byteToStatus(byte b) {
        // This is the inverse of statusToByte, except that 1 always returns SUPPORT_OPEN, never
        // SUPPORT. Any byte other than 1 or 2 returns UNSUPPORT.
        EFunctionStatus status = EFunctionStatus.UNSUPPORT;
        if (b == 0)
            status = EFunctionStatus.UNSUPPORT;
        else if (b == 1)
            status = EFunctionStatus.SUPPORT_OPEN;
        else if (b == 2)
            status = EFunctionStatus.SUPPORT_CLOSE;
        return status;
    }

    /**
     * Writes the stored total and contact packet limits into the setting before building, so later
     * getAllLength calls on that setting return the stored limit. Each packet holds -62 at byte 0
     * and a type at byte 1 (1 for SMS, 0 for calls, the app's value otherwise). Byte 2 holds the
     * payload length, byte 3 the announced packet count, byte 4 a 1-based index and byte 5 a flag,
     * with the payload from byte 6.
     */
    public final ArrayList<byte[]> buildContentPackets(ContentSetting contentSetting) throws UnsupportedEncodingException {
        int mtuSize = VpSpGetUtil.getVpSpVariInstance(a_5).getAllLength();
        int mtuNearName = VpSpGetUtil.getVpSpVariInstance(a_5).getNickNameLength();

        contentSetting.setAllLength(mtuSize);
        contentSetting.setContactLength(mtuNearName);

        ArrayList<byte[]> datasCnt = null;
        switch (contentSetting.geteSocailMsg()) {
            case SMS:
                ContentSmsSetting smsGroup = (ContentSmsSetting) contentSetting;
                // With no stored contact limit, SMS uses one name packet followed by 14-byte text
                // packets. Example: 30 text bytes give 30 / 14 = 2, plus 1 for the name, plus 1
                // for the remainder, so 4 packets: name, text 0-13, text 14-27 and the last 2
                // bytes.
                if (mtuNearName == 0) {
                    String nameUnicode = " ";
                    if (!TextUtils.isEmpty(smsGroup.getContactName())) {
                        nameUnicode = smsGroup.getContactName();
                    } else {
                        nameUnicode = smsGroup.getContactPhoneNumber();
                    }
                    if (TextUtils.isEmpty(nameUnicode)) {
                        nameUnicode = " ";
                    }

                    String textUnicode = smsGroup.getContent();
                    int mtuSizeCnt = smsGroup.getAllLength();
                    byte[] bName = LogConfig.limitBytes(12, nameUnicode);
                    byte[] bText = textUnicode.getBytes("UTF-8");
                    int lenName = bName.length;
                    int lenText = bText.length;

                    int pkgLenName = (lenText / 14) + 1;
                    if (lenText % 14 != 0) {
                        pkgLenName += 1;

                    }
                    int pkgLen = pkgLenName;
                    // All pkgLen packets are built, but byte 3 announces the count clamped to
                    // allLength, and the content sender drops packets past allLength.
                    int pkgLenCnt = (pkgLen > mtuSizeCnt) ? mtuSizeCnt : pkgLen;

                    datasCnt = new ArrayList<>(pkgLen);
                    for (int i = 1; i <= pkgLen; i++) {
                        byte[] datas = new byte[20];
                        datas[0] = -62;
                        datas[1] = 1;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLenCnt);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = 2;
                        if (i == 1) {
                            // The first packet's flag is 1 when a contact name was given and 0
                            // when the phone number is used instead; text packets carry 2.
                            datas[5] = (byte) ((!TextUtils.isEmpty(smsGroup.getContactName())) ? 1 : 0);
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) lenName);
                            System.arraycopy(bName, 0, datas, 6, lenName);
                        } else {
                            if (i == pkgLen) {
                                // Packet i takes text from (i - 2) * 14 because packet 1 holds the
                                // name.
                                int position = (i - 2) * 14;
                                int last = lenText - position;
                                short size = (short) last;
                                datas[2] = (byte) VpBleByteUtil.loUint16(size);
                                System.arraycopy(bText, position, datas, 6, VpBleByteUtil.loUint16(size));
                            } else {
                                System.arraycopy(bText, (i - 2) * 14, datas, 6, 14);
                                datas[2] = (byte) VpBleByteUtil.loUint16((short) 14);
                            }
                        }
                        datasCnt.add(datas);

                    }

                } else {
                    // In this branch the name may span several 14-byte packets, up to the stored
                    // contact limit.
                    int mtuNearNameCnt = smsGroup.getContactLength();//前面有几包name，如： 2
                    int mtuSizeCnt = smsGroup.getAllLength();//总共有几包，如：5

                    String nameUnicode;
                    if (!TextUtils.isEmpty(smsGroup.getContactName())) {
                        nameUnicode = smsGroup.getContactName();
                    } else {
                        nameUnicode = smsGroup.getContactPhoneNumber();
                    }
                    if (TextUtils.isEmpty(nameUnicode)) {
                        nameUnicode = " ";
                    }
                    String textUnicode = smsGroup.getContent();

                    byte[] bName = LogConfig.limitBytes(mtuNearNameCnt * 14, nameUnicode);
                    int lenName = bName.length;
                    int pkgLenName = (lenName / 14);
                    if (lenName % 14 != 0) {
                        pkgLenName += 1;
                    }

                    int pkgLenNameCnt = (pkgLenName > mtuNearNameCnt) ? mtuNearNameCnt : pkgLenName;//实际name包数

                    byte[] bText = textUnicode.getBytes("UTF-8");
                    int lenText = bText.length;
                    int pkgLenText = lenText / 14;
                    if (lenText % 14 != 0) {
                        pkgLenText += 1;
                    }

                    // Example with contact limit 2 and total limit 5: a 20-byte name needs 2
                    // packets and 50 text bytes need 4. The sum, 6, is clamped to 5, giving name
                    // packets 1-2 and text packets 3-5, so text past byte 41 is not sent.
                    int pkgLenAll = pkgLenNameCnt + pkgLenText;//总包数

                    //总包数大于最大数，总包数等于最大数
                    pkgLenAll = (pkgLenAll > mtuSizeCnt) ? mtuSizeCnt : pkgLenAll;
                    //name包数大于总包数，总包数等于name包数
                    pkgLenAll = (pkgLenNameCnt > pkgLenAll) ? pkgLenNameCnt : pkgLenAll;

                    datasCnt = new ArrayList<>(pkgLenAll);
                    for (int i = 1; i <= pkgLenNameCnt; i++) {
                        byte[] datas = new byte[20];
                        datas[0] = -62;
                        datas[1] = 1;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLenAll);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = (byte) ((!TextUtils.isEmpty(smsGroup.getContactName())) ? 1 : 0);
                        // The last name packet holds what is left after (i - 1) * 14 bytes, capped
                        // at 14; e.g. a 20-byte name leaves 6 bytes for packet 2.
                        if (i == pkgLenNameCnt) {
                            int t = (i - 1) * 14;
                            int p = lenName - t;
                            p = (p > 14) ? 14 : p;
                            short size = (short) p;
                            datas[2] = (byte) VpBleByteUtil.loUint16(size);
                            System.arraycopy(bName, t, datas, 6, VpBleByteUtil.loUint16(size));
                        } else {
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) 14);
                            System.arraycopy(bName, (i - 1) * 14, datas, 6, 14);

                        }
                        datasCnt.add(datas);
                    }
                    for (int i = 0; i < datasCnt.size(); i++) {
                    }
                    for (int i = pkgLenNameCnt + 1; i <= pkgLenAll; i++) {
                        byte[] datas = new byte[20];
                        datas[0] = -62;
                        datas[1] = 1;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLenAll);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = 2;
                        if (i == pkgLenAll) {
                            // t counts the text packets before the last one, so the last text
                            // packet starts at t * 14. Its length is the rest of the text capped
                            // at 14, which cuts off text that did not fit in the total.
                            int t = (pkgLenAll - pkgLenNameCnt - 1);
                            int p = lenText - t * 14;
                            p = (p > 14) ? 14 : p;
                            short size = (short) p;
                            datas[2] = (byte) VpBleByteUtil.loUint16(size);
                            System.arraycopy(bText, (i - pkgLenNameCnt - 1) * 14, datas, 6, VpBleByteUtil.loUint16(size));

                        } else {
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) 14);
                            System.arraycopy(bText, (i - pkgLenNameCnt - 1) * 14, datas, 6, 14);
                        }
                        datasCnt.add(datas);

                    }
                    for (int i = 0; i < datasCnt.size(); i++) {
                    }
                }

                break;
            case PHONE:
                ContentPhoneSetting phoneGroup = (ContentPhoneSetting) contentSetting;
                // Without a contact limit, a call is a single packet announcing count 1 and index
                // 1. It carries the contact name or, if that is empty, the phone number.
                if (mtuNearName == 0) {
                    datasCnt = new ArrayList<>();
                    String nameUnicode = " ";
                    if (!TextUtils.isEmpty(phoneGroup.getContactName())) {
                        nameUnicode = phoneGroup.getContactName();
                    } else {
                        nameUnicode = phoneGroup.getContactPhoneNumber();
                    }
                    byte[] bName = LogConfig.limitBytes(12, nameUnicode);
                    int lenName = bName.length;

                    byte[] datas = new byte[20];
                    datas[0] = -62;
                    datas[1] = 0;
                    datas[2] = (byte) VpBleByteUtil.loUint16((short) lenName);
                    datas[3] = 1;
                    datas[4] = 1;
                    datas[5] = (byte) ((!TextUtils.isEmpty(phoneGroup.getContactName())) ? 1 : 0);
                    System.arraycopy(bName, 0, datas, 6, lenName);
                    datasCnt.add(datas);
                } else {
                    String nameUnicode;
                    if (!TextUtils.isEmpty(phoneGroup.getContactName())) {
                        nameUnicode = phoneGroup.getContactName();
                    } else {
                        nameUnicode = phoneGroup.getContactPhoneNumber();
                    }
                    if (TextUtils.isEmpty(nameUnicode)) {
                        nameUnicode = " ";
                    }
                    // The call name is split into 14-byte packets and all of them are built, while
                    // byte 3 announces the count clamped to the contact limit.
                    int mtuSizeCnt = phoneGroup.getContactLength();
                    byte[] bName = nameUnicode.getBytes("UTF-8");
                    int lenName = bName.length;

                    int pkgLenName = lenName / 14;
                    if (lenName % 14 != 0) {
                        pkgLenName += 1;
                    }

                    int pkgLenCnt = (pkgLenName > mtuSizeCnt) ? mtuSizeCnt : pkgLenName;
                    datasCnt = new ArrayList<>(pkgLenName);
                    for (int i = 1; i <= pkgLenName; i++) {
                        byte[] datas = new byte[20];
                        datas[0] = -62;
                        datas[1] = 0;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLenCnt);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = (byte) ((!TextUtils.isEmpty(phoneGroup.getContactName())) ? 1 : 0);
                        // The last packet takes the remainder; e.g. 30 name bytes give packets of
                        // 14, 14 and 2.
                        if (i == pkgLenName) {
                            int p = (i - 1) * 14;
                            int last = lenName - p;
                            short size = (short) last;
                            datas[2] = (byte) VpBleByteUtil.loUint16(size);
                            System.arraycopy(bName, p, datas, 6, VpBleByteUtil.loUint16(size));
                        } else {
                            System.arraycopy(bName, (i - 1) * 14, datas, 6, 14);
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) 14);
                        }
                        datasCnt.add(datas);
                    }
                }
                break;
            default:
                //SOCAIL  title与content合并成一段发送
                if (contentSetting.geteSocailMsg() == ESocailMsg.G15MSG) {
                    // G15MSG packets are sized from the stored MTU instead of a fixed 20 bytes.
                    ContentSocailSetting socialGroup = (ContentSocailSetting) contentSetting;

                    int mtuSizeCnt = socialGroup.getAllLength();
                    int mtuNearNameCnt = socialGroup.getContactLength();
                    byte msg = socialGroup.geteSocailMsg().getValue();
                    String title = socialGroup.getTitle();
                    String content = socialGroup.getContent();
                    // The title is limited to 12 bytes when there is no contact limit, otherwise
                    // to 14 bytes per allowed contact packet, e.g. 28 bytes for a limit of 2.
                    int nameFixed = (mtuNearNameCnt == 0) ? 12 : mtuNearNameCnt * 14;

                    String titleUnicode = "";
                    // If an UnsupportedEncodingException is thrown here, the title stays empty and
                    // only ':' and the content are sent.
                    try {
                        byte[] b = LogConfig.limitBytes(nameFixed, title);
                        titleUnicode = new String(b, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    byte[] bText = (titleUnicode + ":" + content).getBytes("UTF-8");
                    int lenText = bText.length;

                    // The packet is the stored MTU but at least 20 bytes, and the 6 header bytes
                    // leave mtu - 6 for text. E.g. an MTU of 20 gives 14 bytes per packet; an MTU
                    // of 100 gives 94.
                    int mtuSizex = Math.max(20, VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getMtuValue());
                    int len = mtuSizex - 6;

                    int pkgLenText = lenText / len;
                    if (lenText % len != 0) {
                        pkgLenText += 1;

                    }
                    // As in the other branches, byte 3 announces the clamped count while all
                    // pkgLenText packets are built. mtuSizex - len equals 6, so text still starts
                    // at byte 6.
                    int pkgLen = (pkgLenText > mtuSizeCnt) ? mtuSizeCnt : pkgLenText;
                    datasCnt = new ArrayList<>(pkgLenText);
                    for (int i = 1; i <= pkgLenText; i++) {
                        byte[] datas = new byte[mtuSizex];
                        datas[0] = -62;
                        datas[1] = msg;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLen);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = 2;
                        if (i == pkgLenText) {
                            int position = (i - 1) * (len);
                            int last = lenText - position;
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) last);
                            System.arraycopy(bText, position, datas, mtuSizex - len, last);
                        } else {
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) len);
                            System.arraycopy(bText, (i - 1) * (len), datas, mtuSizex - len, len);
                        }
                        datasCnt.add(datas);

                    }
                } else {
                    // Other apps use fixed 20-byte packets with 14 text bytes each. The joined
                    // text always contains ':', so there is at least one packet. Example: a 5-byte
                    // title, the colon and 24 bytes of content make 30 bytes, sent as packets of
                    // 14, 14 and 2.
                    ContentSocailSetting socialGroup = (ContentSocailSetting) contentSetting;

                    int mtuSizeCnt = socialGroup.getAllLength();
                    int mtuNearNameCnt = socialGroup.getContactLength();
                    byte msg = socialGroup.geteSocailMsg().getValue();
                    String title = socialGroup.getTitle();
                    String content = socialGroup.getContent();
                    int nameFixed = (mtuNearNameCnt == 0) ? 12 : mtuNearNameCnt * 14;

                    String titleUnicode = "";
                    try {
                        byte[] b = LogConfig.limitBytes(nameFixed, title);
                        titleUnicode = new String(b, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    byte[] bText = TextLogHelper.builderOf(titleUnicode, ":").append(content.toString()).toString().getBytes("UTF-8");

                    int lenText = bText.length;

                    int pkgLenText = lenText / 14;
                    if (lenText % 14 != 0) {
                        pkgLenText += 1;
                    }

                    int pkgLenCnt = (pkgLenText > mtuSizeCnt) ? mtuSizeCnt : pkgLenText;
                    datasCnt = new ArrayList<>(pkgLenText);
                    for (int i = 1; i <= pkgLenText; i++) {
                        byte[] datas = new byte[20];
                        datas[0] = -62;
                        datas[1] = msg;
                        datas[3] = (byte) VpBleByteUtil.loUint16((short) pkgLenCnt);
                        datas[4] = (byte) VpBleByteUtil.loUint16((short) i);
                        datas[5] = 2;
                        if (i == pkgLenText) {
                            int position = (i - 1) * 14;
                            int last = lenText - position;
                            short size = (short) last;
                            datas[2] = (byte) VpBleByteUtil.loUint16(size);
                            System.arraycopy(bText, position, datas, 6, VpBleByteUtil.loUint16(size));
                        } else {
                            System.arraycopy(bText, (i - 1) * 14, datas, 6, 14);
                            datas[2] = (byte) VpBleByteUtil.loUint16((short) 14);
                        }
                        datasCnt.add(datas);

                    }
                }
                break;
        }
        return datasCnt;
    }

    @Override
    public final void handler(byte[] value) {
        // Replies shorter than 20 bytes are not parsed. A DeviceEventRunnable with 26 is passed to
        // a instead, and socialData is left unchanged.
        if (value.length < 20) {
            a(new androidx.emoji2.text.DeviceEventRunnable(this, 26));
            return;
        }
        if (socialData == null) {
            socialData = new FunctionSocailMsgData();
        }
        byte bRead = value[19];
        // The high nibble of byte 19 tells the frames apart. In the first frame byte 19 is the
        // other status, 0 to 2, so the shift gives 0; the second frame carries 0x10, which gives
        // 1. A negative byte shifts to a negative value and matches neither branch.
        int bLen = bRead >> 4;
        if (bLen == 0) {
            byte phone = value[2];
            byte msg = value[3];
            byte wechat = value[4];
            byte qq = value[5];
            byte sina = value[6];
            byte faceboolk = value[7];
            byte tweet = value[8];
            byte flickr = value[9];
            byte linked = value[10];
            byte whatups = value[11];
            byte line = value[12];
            byte ins = value[13];
            byte swarpchat = value[14];
            byte skype = value[15];
            byte gmail = value[16];
            byte dingding = value[17];
            byte wxwork = value[18];
            // Phone and SMS treat only 0x01 as open and report everything else, 0 included, as
            // SUPPORT_CLOSE. So, unlike the app fields decoded by byteToStatus, they are never
            // UNSUPPORT.
            socialData.setPhone(phone == 0x01 ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
            socialData.setMsg(msg == 0x01 ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
            socialData.setWechat(byteToStatus(wechat));
            socialData.setQq(byteToStatus(qq));
            socialData.setSina(byteToStatus(sina));
            socialData.setFacebook(byteToStatus(faceboolk));
            socialData.setTwitter(byteToStatus(tweet));
            socialData.setFlickr(byteToStatus(flickr));
            socialData.setLinkin(byteToStatus(linked));
            socialData.setWhats(byteToStatus(whatups));
            socialData.setLine(byteToStatus(line));
            socialData.setInstagram(byteToStatus(ins));
            socialData.setSnapchat(byteToStatus(swarpchat));
            socialData.setSkype(byteToStatus(skype));
            socialData.setGmail(byteToStatus(gmail));
            socialData.setDingding(byteToStatus(dingding));
            socialData.setWxWork(byteToStatus(wxwork));
            // In the first frame byte 19 also serves as the other status.
            socialData.setOther(byteToStatus(bRead));

            // The first frame's result is posted with 25 and stored through saveDeviceFunctionAD1
            // before any second frame arrives.
            a(new androidx.activity.DeviceCallbackRunnable(this, 25));
            VpSpSaveUtil.getVpSpVariInstance(a_5).saveDeviceFunctionAD1(socialData);

        } else if (bLen == 1) {

            byte tiktok = value[2];
            byte telegram = value[3];
            byte phone2 = value[4];
            byte kaokotalk = value[5];
            byte shield = value[6];
            byte messenger = value[7];
            socialData.setTikTok(byteToStatus(tiktok));
            socialData.setTelegram(byteToStatus(telegram));
            socialData.setConnected2_me(byteToStatus(phone2));
            socialData.setKakaoTalk(byteToStatus(kaokotalk));
            socialData.setShieldPolice(byteToStatus(shield));
            socialData.setMessenger(byteToStatus(messenger));

            // The second frame completes the shared socialData, which is then stored through
            // saveDeviceFunctionAD2 and handed to the VPOperateManager instance. That instance is
            // updated only in this branch, so a device that sends just the first frame never
            // reaches it through this method.
            a(new androidx.activity.DispatchRunnable(this, 23));
            VpSpSaveUtil.getVpSpVariInstance(a_5).saveDeviceFunctionAD2(socialData);
            VPOperateManager.getInstance().setFunctionSocailMsgData(socialData);
        }
    }
}
