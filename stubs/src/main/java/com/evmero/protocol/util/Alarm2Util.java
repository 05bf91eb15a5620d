// Stand-in for the evmero watch SDK's Alarm2Util: the CRC that alarm packets carry.
package com.evmero.protocol.util;

public class Alarm2Util {

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, start 0xFFFF. */
    public static int getAlarmCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
