/*
 * Encodes music fields as a tagged byte stream and sends it in 20-byte packets. Each field is a
 * tag byte, a length byte and its value. The fields are wrapped in an outer block with tag -16 and
 * their combined length, then cut into 16-byte chunks, each behind a 4-byte header from getPackge.
 * Packets go out in index order through send, and null MusicData sends nothing.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.model.datas.MusicData;
import com.evmero.protocol.util.VpBleByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MusicSender extends com.evmero.protocol.a_2 {
    @Override
    public final void a(BleDevice bleDevice, String str, ResponseCallback responseCallback, int i) {
        super.a(bleDevice, str, responseCallback, i);
        // A single field with tag -92 (the tag the MusicData method uses for voice level), length
        // 1 and the value byte. Wrapped in the -16 block it totals 5 bytes, so it makes one
        // packet.
        byte[] payload = new byte[]{(byte) -92, (byte) 1, (byte) VpBleByteUtil.loUint16((short) i)};
        ArrayList phoneListByte = getPhoneListByte(payload);
        payload = new byte[(phoneListByte.size() + 2)];
        payload[0] = (byte) -16;
        payload[1] = (byte) VpBleByteUtil.loUint16((short) phoneListByte.size());
        for (int i2 = 0; i2 < phoneListByte.size(); i2++) {
            payload[i2 + 2] = ((Byte) phoneListByte.get(i2)).byteValue();
        }
        phoneListByte = getPhoneListByte(payload);
        // Ceiling division by 16: 40 bytes give 2 full chunks plus a remainder of 8, so 3 packets.
        int size = phoneListByte.size();
        int i3 = size % 16;
        size /= 16;
        if (i3 != 0) {
            size++;
        }
        ArrayList arrayList = new ArrayList();
        for (i3 = 1; i3 <= size; i3++) {
            arrayList.add(getPackge(i3, size, phoneListByte));
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                super.send((byte[]) it.next(), bleDevice, str, responseCallback);
            }
        }
    }

    @Override
    public final void a(BleDevice bleDevice, String str, ResponseCallback responseCallback, MusicData musicData) {
        super.a(bleDevice, str, responseCallback, musicData);
        int i = 0;
        List arrayList = new ArrayList();
        if (musicData != null) {
            // The text fields get tags -96, -95 and -94 and are dropped entirely when null or
            // empty. Play status (-93) and voice level (-92) are always one-byte values. Block
            // order is album, name, singer, status, level.
            List identityList = getIdentityList((byte) -96, musicData.getMusicAlbum());
            List identityList2 = getIdentityList((byte) -95, musicData.getMusicName());
            List identityList3 = getIdentityList((byte) -94, musicData.getSingerName());
            byte[] payload = new byte[]{(byte) -93, (byte) 1, (byte) VpBleByteUtil.loUint16((short) musicData.getPalyStatus())};
            List phoneListByte = getPhoneListByte(payload);
            payload = new byte[]{(byte) -92, (byte) 1, (byte) VpBleByteUtil.loUint16((short) musicData.getMusicVoiceLevel())};
            List phoneListByte2 = getPhoneListByte(payload);
            List arrayList2 = new ArrayList();
            arrayList2.addAll(identityList);
            arrayList2.addAll(identityList2);
            arrayList2.addAll(identityList3);
            arrayList2.addAll(phoneListByte);
            arrayList2.addAll(phoneListByte2);
            payload = new byte[(arrayList2.size() + 2)];
            payload[0] = (byte) -16;
            payload[1] = (byte) VpBleByteUtil.loUint16((short) arrayList2.size());
            for (i = 0; i < arrayList2.size(); i++) {
                payload[i + 2] = ((Byte) arrayList2.get(i)).byteValue();
            }
            ArrayList phoneListByte3 = getPhoneListByte(payload);
            i = phoneListByte3.size();
            int i2 = i % 16;
            i /= 16;
            if (i2 != 0) {
                i++;
            }
            for (i2 = 1; i2 <= i; i2++) {
                arrayList.add(getPackge(i2, i, phoneListByte3));
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                super.send((byte[]) it.next(), bleDevice, str, responseCallback);
            }
        }
    }

    // Packet index of total: a 4-byte header followed by up to 16 payload bytes
    public static byte[] getPackge(int index, int total, ArrayList list) {
        byte[] packet = new byte[20];
        packet[0] = (byte) -103;
        packet[1] = (byte) 1;
        packet[2] = (byte) VpBleByteUtil.loUint16((short) index);
        packet[3] = (byte) VpBleByteUtil.loUint16((short) total);
        for (int offset = 0; offset < 16; offset++) {
            int listIndex = ((index - 1) * 16) + offset;
            if (listIndex >= list.size()) {
                break;
            }
            packet[offset + 4] = ((Byte) list.get(listIndex)).byteValue();
        }
        return packet;
    }

    /**
     * Boxes each byte into a mutable list so fields can be joined with addAll.
     */
    public static ArrayList getPhoneListByte(byte[] bytes) {
        ArrayList arrayList = new ArrayList();
        for (byte b : bytes) {
            arrayList.add(Byte.valueOf(b));
        }
        return arrayList;
    }

    /**
     * Returns an empty list for null or empty text, or if UTF-8 is unsupported. Otherwise it
     * returns the tag, the byte count and the UTF-8 bytes, so the length counts bytes rather than
     * characters: one two-byte character gives length 2.
     */
    public static List getIdentityList(byte b, String str) {
        List emptyList;
        if (str == null || str.length() == 0) {
            emptyList = Collections.emptyList();
        } else {
            try {
                byte[] bytes = str.getBytes("UTF-8");
                byte[] payload = new byte[(bytes.length + 2)];
                payload[0] = b;
                payload[1] = (byte) VpBleByteUtil.loUint16((short) bytes.length);
                for (int i = 0; i < bytes.length; i++) {
                    payload[i + 2] = bytes[i];
                }
                emptyList = getPhoneListByte(payload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                emptyList = Collections.emptyList();
            }
        }
        return emptyList;
    }
}
