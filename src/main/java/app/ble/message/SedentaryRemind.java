/*
 * Immutable reminder setting: an enabled flag, a start and end time as hour and minute,
 * circleTime, a long remindInterval and remindTime. equals and hashCode cover all eight fields in
 * the same order, and toString spells each one out for logs.
 */
package app.ble.message;

import app.format.WatchDialLayoutListener;
import app.text.MathTextHelper;
import app.text.TextLogHelper;

public final class SedentaryRemind {

    public final boolean enabled;
    public final int startHour;
    public final int startMinute;
    public final int endHour;
    public final int endMinute;
    public final int circleTime;
    /**
     * This is the only long field, so equals compares it as a long and hashCode mixes it through
     * WatchDialLayoutListener.hashLongMix instead of hashCombine.
     */
    public final long remindInterval;
    public final int remindTime;

    public SedentaryRemind(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int circleTime, long remindInterval, int remindTime) {
        this.enabled = enabled;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.circleTime = circleTime;
        this.remindInterval = remindInterval;
        this.remindTime = remindTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SedentaryRemind)) {
            return false;
        }
        SedentaryRemind sedentaryRemind = (SedentaryRemind) obj;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return this.enabled != sedentaryRemind.enabled ? false : this.startHour != sedentaryRemind.startHour ? false : this.startMinute != sedentaryRemind.startMinute ? false : this.endHour != sedentaryRemind.endHour ? false : this.endMinute != sedentaryRemind.endMinute ? false : this.circleTime != sedentaryRemind.circleTime ? false : this.remindInterval != sedentaryRemind.remindInterval ? false : this.remindTime == sedentaryRemind.remindTime;
    }

    @Override
    public final int hashCode() {
        // The enabled seed of 31 or 0 is folded with startHour, startMinute, endHour, endMinute
        // and circleTime via hashCombine, then with remindInterval via hashLongMix, and remindTime
        // is added last.
        return Integer.hashCode(this.remindTime) + WatchDialLayoutListener.hashLongMix(this.remindInterval, MathTextHelper.hashCombine(this.circleTime, MathTextHelper.hashCombine(this.endMinute, MathTextHelper.hashCombine(this.endHour, MathTextHelper.hashCombine(this.startMinute, MathTextHelper.hashCombine(this.startHour, (this.enabled ? 1 : 0) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The label switch is used for the enabled field. The builder is kept for the last step,
        // where appendIntChar adds remindTime and the closing parenthesis.
        StringBuilder sb = new StringBuilder("SedentaryRemind(switch=");
        sb.append(this.enabled);
        sb.append(", startHour=");
        sb.append(this.startHour);
        sb.append(", startMinute=");
        sb.append(this.startMinute);
        sb.append(", endHour=");
        sb.append(this.endHour);
        sb.append(", endMinute=");
        sb.append(this.endMinute);
        sb.append(", circleTime=");
        sb.append(this.circleTime);
        sb.append(", remindInterval=");
        sb.append(this.remindInterval);
        sb.append(", remindTime=");
        return TextLogHelper.appendIntChar(sb, this.remindTime, ')');
    }
}
