/*
 * Day-of-week bit flags for repeating schedules, with Sunday in the lowest bit through Saturday in
 * bit 6. Callers read them through getters on the single INSTANCE.
 */
package com.transsion.wearablelinksdk.bean;

public final class RepeatMode {

    public static final RepeatMode INSTANCE = new RepeatMode();

    public final int getSUNDAY() {
        return SUNDAY;
    }

    public final int getMONDAY() {
        return MONDAY;
    }

    public final int getTUESDAY() {
        return TUESDAY;
    }

    public final int getWEDNESDAY() {
        return WEDNESDAY;
    }

    public final int getTHURSDAY() {
        return THURSDAY;
    }

    public final int getFRIDAY() {
        return FRIDAY;
    }

    public final int getSATURDAY() {
        return SATURDAY;
    }

    private RepeatMode() {
    }


    /**
     * Flags combine with bitwise OR. For example, Monday to Friday is 0x02|0x04|0x08|0x10|0x20 =
     * 0x3E, and all seven days give 0x7F.
     */
    private static final int SUNDAY = 0x01;//星期日

    private static final int MONDAY = 0x02;//星期一

    private static final int TUESDAY = 0x04;//周二

    private static final int WEDNESDAY = 0x08;//星期三

    private static final int THURSDAY = 0x10;//周四

    private static final int FRIDAY = 0x20;//周五

    private static final int SATURDAY = 0x40;//周六
}
