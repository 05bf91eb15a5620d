package app.device.parse;

import melritec.bytes.ByteUtils;
import app.dial.DialPushInfo;
import app.dial.DialSpace;
import app.dial.FcDialComponent;
import ble.packet.Packet;
import com.pritezo.melritec.sdk.exception.FcFormatException;
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo;
import com.pritezo.melritec.sdk.v2.model.settings.dial.FcShape;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class DialConfigParser {

    /**
     * Parses the dial list response payload into a {@link DialPushInfo}.
     *
     * <pre>
     * Header (11 bytes):
     *   UI Number (2B) + UI Serial Number (2B)
     *   + currentDialId (2B, or 3B on 6621 / feature 286 devices)
     *   + currentDialVersion (2B, or 1B on 6621 / feature 286 devices)
     *     (holds the current space position instead when spaces are supported)
     *   + LCD Size (1B) + Tool Version (2B)
     * When spaces are supported: + DialNum (1B)
     *   repeated per space:
     *     + DialType (1B) + DialId + DialVersion (same widths as above)
     *     + SpaceRatio (1B)
     *     When components are supported: + ComponentNum (1B)
     *       + per component: StyleID (1B) + StyleType (1B)
     *         + 40bit param (10bit x + 10bit y + 10bit w + 10bit h)
     * </pre>
     */
    public static DialPushInfo parseDialConfig(Packet packet, FcShape shapeType, FcDeviceInfo deviceInfo) {
        final byte[] payload = packet.payload;
        // Every header field up to the tool version lies in the first 11 bytes, so a shorter
        // payload is rejected before any index is read.
        if (payload == null || payload.length < 11) {
            throw new FcFormatException(packet);
        }

        // Feature 286 or chip IC_6621 selects the 3-byte id layout. Feature 284 enables the space
        // list, and 285 adds components to each space.
        final boolean ecgEnabled = deviceInfo.hasFeature(286);
        final boolean m3PlusEnabled = deviceInfo.hasFeature(284);
        final boolean m3PlusPlusEnabled = deviceInfo.hasFeature(285);

        final FcDeviceInfo.IcType chipIcType;
        // Feature 15 is checked before 8, so a device that reports both is treated as IC_6621.
        if (deviceInfo.hasFeature(15)) {
            chipIcType = FcDeviceInfo.IcType.IC_6621;
        } else if (deviceInfo.hasFeature(8)) {
            chipIcType = FcDeviceInfo.IcType.IC_8762C;
        } else {
            chipIcType = FcDeviceInfo.IcType.IC_UNKNOWN;
        }

        // Common fixed fields
        int defaultUINumber = ByteUtils.readInt(0, 2, payload);
        int defaultUISerialNumber = ByteUtils.readInt(2, 2, payload);
        int currentDialId;
        int currentDialVersion;
        int currentSpacePosition;
        int lcdSize;
        String dialToolVersionString;

        // 3-byte dial id (middle, low, high byte order) and 1-byte version
        if (ecgEnabled || chipIcType == FcDeviceInfo.IcType.IC_6621) {
            // Bytes 4..6 = 0x12 0x34 0x56 give 0x561234.
            currentDialId = (payload[4] & 0xFF) << 8 | (payload[6] & 0xFF) << 16 | (payload[5] & 0xFF);
            if (m3PlusEnabled) {
                currentDialVersion = 0;
                // With spaces, byte 7 carries the current space position. The version stays 0 here
                // and is filled in from that space's entry below.
                currentSpacePosition = payload[7] & 0xFF;
                lcdSize = payload[8] & 0xFF;
            } else {
                currentDialVersion = payload[7] & 0xFF;
                currentSpacePosition = 0;
                lcdSize = payload[8] & 0xFF;
            }
            int major = payload[9] & 0xFF;
            int mind = payload[10] & 0xFF;
            dialToolVersionString = major + "." + mind;
        }

        // 2-byte dial id and version
        else {
            currentDialId = ByteUtils.readInt(4, 2, payload);
            currentDialVersion = ByteUtils.readInt(6, 2, payload);
            if (m3PlusEnabled) {
                // In the 2-byte layout the position takes the 2-byte version field. The real
                // version is recovered from the space list.
                currentSpacePosition = currentDialVersion;
                currentDialVersion = 0;
                lcdSize = payload[8] & 0xFF;
                int major = payload[9] & 0xFF;
                int mind = payload[10] & 0xFF;
                dialToolVersionString = major + "." + mind;
            } else {
                currentSpacePosition = 0;
                lcdSize = payload[8] & 0xFF;
                int major = payload[9] & 0xFF;
                int mind = payload[10] & 0xFF;
                dialToolVersionString = major + "." + mind;
            }
        }

        // Parse spaces if supported and there's data beyond the header
        List<DialSpace> spaceList = null;
        // spaceList stays null when spaces are unsupported or the payload ends at the header, so
        // callers must accept null.
        if (m3PlusEnabled && payload.length > 11) {
            int dialNum = payload[11] & 0xFF;
            spaceList = new ArrayList<>(dialNum);
            int offset = 12;
            // validIndex counts only occupied spaces (dialType != 0), so addable types follow rank
            // among occupied slots, not the slot index.
            int validIndex = 0;
            for (int i = 0; i < dialNum; i++) {
                try {
                    byte dialType = payload[offset]; offset++;
                    int dialId, dialVersion;

                    if (ecgEnabled || chipIcType == FcDeviceInfo.IcType.IC_6621) {
                        dialId = (payload[offset] & 0xFF) << 8 | (payload[offset + 2] & 0xFF) << 16 | (payload[offset + 1] & 0xFF);
                        dialVersion = payload[offset + 3] & 0xFF;
                        offset += 4;
                    } else {
                        dialId = ByteUtils.readInt(offset, 2, payload); offset += 2;
                        dialVersion = ByteUtils.readInt(offset, 2, payload); offset += 2;
                    }

                    // If no parsed space matches currentSpacePosition, currentDialVersion stays 0.
                    if (currentSpacePosition == i) {
                        currentDialVersion = dialVersion;
                    }

                    int nowAddableType = 0;
                    if (dialType != 0) {
                        validIndex++;
                        // The first occupied space gets 0xA1, the second 0xA5 and the eighth 0xAB.
                        // The ninth and later, and empty slots, get 0. The int holds a
                        // sign-extended value, and the byte cast at construction restores
                        // 0xA1..0xAB.
                        if (validIndex == 1) nowAddableType = (byte) 0xA1;
                        else if (validIndex >= 2 && validIndex <= 8)
                            nowAddableType = (byte) (0xA5 + validIndex - 2);
                    }

                    // SpaceRatio (1B)
                    int spaceRatioValue = (payload[offset] & 0xFF) * 32;
                    // The ratio byte was scaled by 32 just above, so a raw value of 3 gives 96.
                    offset += 1;

                    // Component parsing
                    List<FcDialComponent> componentList = null;
                    if (m3PlusPlusEnabled) {
                        int comNum = payload[offset] & 0xFF;
                        offset += 1;
                        if (comNum > 0) {
                            componentList = new ArrayList<>(comNum);
                            for (int c = 0; c < comNum; c++) {
                                // Each field of l is 10 bits (0..1023). For x=100, y=50, w=200,
                                // h=80, l = 100<<30 | 50<<20 | 200<<10 | 80.
                                long l = ByteUtils.readBytesAsLong(offset + 2, 5, payload);
                                int styleID = payload[offset] & 0xFF;
                                // The top bit of the StyleType byte is dropped, so only 0..127 is
                                // kept.
                                int styleType = (payload[offset + 1] & 0x7F);
                                int x = (int) (l >> 30) & 0x3FF;
                                int y = (int) (l >> 20) & 0x3FF;
                                int w = (int) (l >> 10) & 0x3FF;
                                int h = (int) l & 0x3FF;
                                componentList.add(new FcDialComponent(styleID, styleType, x, y, w, h));
                                offset += 7; // StyleID(1) + StyleType(1) + 40bit param(5) = 7
                            }
                        }
                    }

                    spaceList.add(new DialSpace(dialType, dialId, dialVersion, componentList, (byte) nowAddableType, spaceRatioValue));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        // Build shape
        FcShape finalShapeType;
        // When no shape is passed, it is derived from lcdSize through FcShape.Companion.b.
        if (shapeType == null) {
            finalShapeType = FcShape.Companion.b(lcdSize);
        } else {
            finalShapeType = shapeType;
        }

        return new DialPushInfo(defaultUINumber, defaultUISerialNumber, lcdSize, finalShapeType,
                dialToolVersionString, spaceList, currentDialId, currentDialVersion, currentSpacePosition);
    }

    /**
     * Build a packet for dial commands.
     *
     * @param command command id; 0x0010 sends the fixed 0x01 0x01 body
     * @param param   command-specific parameter sent after 0x05
     * @param isM3PlusPlus whether the command id is written into the first two bytes
     * @return a ready-to-send Packet
     */
    public static Packet buildCommand(int command, int param, boolean isM3PlusPlus) {
        byte[] payload = new byte[4];
        // Without the flag, bytes 0 and 1 stay zero from array initialization.
        if (isM3PlusPlus) {
            payload[0] = (byte) (command >> 8 & 0xFF);
            payload[1] = (byte) (command & 0xFF);
        }
        // For 0x0010 the param argument is ignored.
        if (command == 0x0010) {
            payload[2] = 0x01;
            payload[3] = 0x01;
        } else {
            payload[2] = 0x05;
            payload[3] = (byte) param;
        }
        return new Packet((byte) 0x05, (byte) 0x23, payload);
    }

    /**
     * Encodes epoch millis to the 4-byte compact time format.
     * <pre>
     * Byte0: (year-2000 << 2 | month >> 2)
     * Byte1: (month << 6 | day << 1 | hour >> 4)
     * Byte2: (hour << 4 | minute >> 2)
     * Byte3: (minute << 6 | second)
     * </pre>
     */
    public static byte[] encodeTimestamp(long timeMillis) {
        // This uses the default time zone. Decoding must use a calendar in the same zone to get
        // the same millis back.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int year = cal.get(Calendar.YEAR) - 2000;
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        byte[] timeData = new byte[4];
        // Only year offsets 0..63 fit in the 6 bits. With year-2000 = 24, month 3, day 15, hour
        // 13, minute 45 and second 30 the bytes are 0x60 0xDE 0xDB 0x5E.
        timeData[0] = (byte) ((year << 2) | (month >> 2));
        timeData[1] = (byte) ((month << 6) | (day << 1) | (hour >> 4));
        timeData[2] = (byte) ((hour << 4) | (minute >> 2));
        // The shift leaves minute bits above bit 7, and the byte cast drops them, so only the low
        // two minute bits land in bits 7-6 here.
        timeData[3] = (byte) ((minute << 6) | second);
        return timeData;
    }

    /**
     * Decodes a 4-byte value (2-byte date + 2-byte minute of day) to epoch millis.
     *
     * @param calendar a GregorianCalendar instance to reuse (avoid repeated allocation)
     */
    public static long decodeTimestamp(byte[] data, int offset, GregorianCalendar calendar) {
        int byte1 = data[offset] & 0xFF;
        int byte2 = data[offset + 1] & 0xFF;
        int minutesOfDay = (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);

        // This layout differs from the compact one. Year is in bits 6..1 of byte 0, month is byte
        // 0 bit 0 plus byte 1 bits 7..5, day is byte 1 bits 4..0, and seconds are always 0.
        int year = 2000 + ((byte1 & 0x7E) >> 1);
        int month = ((byte1 & 0x01) << 3) | ((byte2 >> 5) & 0x07);
        int day = byte2 & 0x1F;
        // minutesOfDay 0x0339 = 825 gives 13:45.
        int hour = minutesOfDay / 60;
        int minute = minutesOfDay % 60;

        // Only these fields are overwritten. Time zone and leniency come from the caller's
        // calendar, and on a lenient calendar month 0 or day 0 roll back into the previous period.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Decodes compact 4-byte format to epoch millis.
     *
     * <pre>
     * Byte1: [7-2] year-2000, [1-0] month high 2 bits
     * Byte2: [7-6] month low 2 bits, [5-1] day, [0] hour high 1 bit
     * Byte3: [7-4] hour low 4 bits, [3-0] minute high 4 bits
     * Byte4: [7-6] minute low 2 bits, [5-0] second
     * </pre>
     *
     * @param calendar a GregorianCalendar instance to reuse
     */
    public static long decodeCompactTimestamp(byte[] data, int offset, GregorianCalendar calendar) {
        // This is the inverse of encodeTimestamp: 0x60 0xDE 0xDB 0x5E decode to year 2024, month
        // 3, day 15, 13:45:30.
        int year = 2000 + ((data[offset] & 0xFC) >> 2);
        int month = ((data[offset] & 0x03) << 2) | ((data[offset + 1] & 0xC0) >> 6);
        int day = (data[offset + 1] & 0x3E) >> 1;
        int hour = ((data[offset + 1] & 0x01) << 4) | ((data[offset + 2] & 0xF0) >> 4);
        int minute = ((data[offset + 2] & 0x0F) << 2) | ((data[offset + 3] & 0xC0) >> 6);
        int second = data[offset + 3] & 0x3F;

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
