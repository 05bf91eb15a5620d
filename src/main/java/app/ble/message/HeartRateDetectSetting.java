/*
 * Holds an immutable heart-rate detection configuration: a main switch, a daily window given by
 * start and end hour and minute, a detection interval and a real-time report switch. equals and
 * hashCode use all seven fields, so two settings read from separate messages compare equal when
 * every value matches. toString formats them for logging.
 */
package app.ble.message;

import app.device.AppHelpers;
import app.text.MathTextHelper;

//心率检测设置
public final class HeartRateDetectSetting {
    //心率开关
    public final boolean switchOn;

    //起始小时
    public final int startHour;

    //起始分钟
    public final int startMinute;

    //结束小时
    public final int endHour;

    //结束分钟
    public final int endMinute;

    //检测间隔
    public final int detectInterval;

    //实时上报
    public final boolean realTimeReportSwitch;

    /**
     * Values are stored unchecked; the constructor does not fix the interval's unit and accepts a
     * zero or negative interval.
     */
    public HeartRateDetectSetting(boolean switchOn,int startHour,int startMinute,int endHour,int endMinute,int detectInterval,boolean realTimeReportSwitch) {
        this.switchOn = switchOn;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.detectInterval = detectInterval;
        this.realTimeReportSwitch = realTimeReportSwitch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeartRateDetectSetting)) return false;
        HeartRateDetectSetting right = (HeartRateDetectSetting) other;
        // Fields are checked in declaration order, returning false at the first mismatch; both
        // booleans must match too.
        if (this.switchOn != right.switchOn) return false;
        if (this.startHour != right.startHour) return false;
        if (this.startMinute != right.startMinute) return false;
        if (this.endHour != right.endHour) return false;
        if (this.endMinute != right.endMinute) return false;
        if (this.detectInterval != right.detectInterval) return false;
        return this.realTimeReportSwitch == right.realTimeReportSwitch;
    }

    @Override
    public final int hashCode() {
        // Both booleans enter the hash as 1 or 0. The switch seeds it, the ints go through
        // hashCombine with multiplier 31, and the report switch is added last, so flipping only
        // that switch changes the hash by exactly one.
        int result = this.switchOn ? 1 : 0;
        result = MathTextHelper.hashCombine(this.startHour, result * 31, 31);
        result = MathTextHelper.hashCombine(this.startMinute, result, 31);
        result = MathTextHelper.hashCombine(this.endHour, result, 31);
        result = MathTextHelper.hashCombine(this.endMinute, result, 31);
        result = MathTextHelper.hashCombine(this.detectInterval, result, 31);
        return result + (this.realTimeReportSwitch ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("HeartRateDetectSetting(");
        builder.append("switch=");
        builder.append(this.switchOn);
        builder.append(", ");
        builder.append("startHour=");
        builder.append(this.startHour);
        builder.append(", ");
        builder.append("startMinute=");
        builder.append(this.startMinute);
        builder.append(", ");
        builder.append("endHour=");
        builder.append(this.endHour);
        builder.append(", ");
        builder.append("endMinute=");
        builder.append(this.endMinute);
        builder.append(", ");
        builder.append("detectInterval=");
        builder.append(this.detectInterval);
        builder.append(", ");
        builder.append("realTimeReportSwitch=");
        // The last field is a boolean, so it goes with the closing parenthesis to
        // AppHelpers.appendToString rather than to the int helper used in the other classes; its
        // return value is the string.
        String result = AppHelpers.appendToString(builder, this.realTimeReportSwitch, ')');
        return result;
    }
}
