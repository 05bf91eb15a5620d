/*
 * Holds one immutable set of drink-reminder settings: an on/off switch, a start and end time of
 * day kept as separate hour and minute fields, a circle count, a long interval and a reminder
 * time. Instances are built once through the constructor and compared by value. equals and
 * hashCode cover the same eight fields, so equal settings hash alike, and toString gives a
 * one-line log form.
 */
package app.ble.message;

import app.format.WatchDialLayoutListener;
import app.text.MathTextHelper;
import app.text.TextLogHelper;

//喝水提醒
public final class DrinkRemind {
    //提醒开关
    public final boolean switchOn;

    //起始小时
    public final int startHour;

    //起始分钟
    public final int startMinute;

    //结束小时
    public final int endHour;

    //结束分钟
    public final int endMinute;

    //圈数提醒
    public final int circleTime;

    //间隔提醒
    public final long remindInterval;

    //喝水时间提醒
    public final int remindTime;

    /**
     * Stores each argument unchanged with no range check, so hours outside 0–23 or minutes outside
     * 0–59 are kept as given.
     */
    public DrinkRemind(boolean switchOn,int startHour,int startMinute,int endHour,int endMinute, int circleTime, long remindInterval, int remindTime) {
        this.switchOn = switchOn;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.circleTime = circleTime;
        this.remindInterval = remindInterval;
        this.remindTime = remindTime;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity shortcut comes first, then the type check; fields are then compared in
        // declaration order and the first mismatch returns false.
        if (this == other) return true;
        if (!(other instanceof DrinkRemind)) return false;
        DrinkRemind right = (DrinkRemind) other;
        if (this.switchOn != right.switchOn) return false;
        if (this.startHour != right.startHour) return false;
        if (this.startMinute != right.startMinute) return false;
        if (this.endHour != right.endHour) return false;
        if (this.endMinute != right.endMinute) return false;
        if (this.circleTime != right.circleTime) return false;
        if (this.remindInterval != right.remindInterval) return false;
        return this.remindTime == right.remindTime;
    }

    @Override
    public final int hashCode() {
        // The switch seeds the hash as 1 or 0. Each int field is then threaded through
        // MathTextHelper.hashCombine with multiplier 31, and the long interval goes through
        // WatchDialLayoutListener.hashLongMix. remindTime is added last without a multiplier.
        int result = this.switchOn ? 1 : 0;
        result = MathTextHelper.hashCombine(this.startHour, result * 31, 31);
        result = MathTextHelper.hashCombine(this.startMinute, result, 31);
        result = MathTextHelper.hashCombine(this.endHour, result, 31);
        result = MathTextHelper.hashCombine(this.endMinute, result, 31);
        result = MathTextHelper.hashCombine(this.circleTime, result, 31);
        result = WatchDialLayoutListener.hashLongMix(this.remindInterval, result, 31);
        result += Integer.hashCode(this.remindTime);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DrinkRemind(");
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
        builder.append("circleTime=");
        builder.append(this.circleTime);
        builder.append(", ");
        builder.append("remindInterval=");
        builder.append(this.remindInterval);
        builder.append(", ");
        builder.append("remindTime=");
        // The last field and the closing parenthesis go to TextLogHelper.appendIntChar, whose
        // returned string is the result; note the label is "switch=", not the field name.
        String result = TextLogHelper.appendIntChar(builder, this.remindTime, ')');
        return result;
    }
}
