/*
 * Immutable detection setting: an enabled flag, a start and end time as hour and minute, a
 * detection interval, and a real-time report flag. equals and hashCode cover all seven fields, so
 * equal settings hash equally and can serve as map keys or in change checks.
 */
package app.ble.message;

import app.device.AppHelpers;
import app.text.MathTextHelper;

public final class BloodOxygenDetectSetting {

    /**
     * toString prints this field under the label switch, not enabled, so log searches should use
     * that label.
     */
    public final boolean enabled;
    public final int startHour;
    public final int startMinute;
    public final int endHour;
    public final int endMinute;
    public final int detectInterval;
    public final boolean realTimeReportSwitch;

    public BloodOxygenDetectSetting(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int detectInterval, boolean realTimeReportSwitch) {
        this.enabled = enabled;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.detectInterval = detectInterval;
        this.realTimeReportSwitch = realTimeReportSwitch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodOxygenDetectSetting)) {
            return false;
        }
        BloodOxygenDetectSetting bloodOxygenDetectSetting = (BloodOxygenDetectSetting) obj;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return this.enabled != bloodOxygenDetectSetting.enabled ? false : this.startHour != bloodOxygenDetectSetting.startHour ? false : this.startMinute != bloodOxygenDetectSetting.startMinute ? false : this.endHour != bloodOxygenDetectSetting.endHour ? false : this.endMinute != bloodOxygenDetectSetting.endMinute ? false : this.detectInterval != bloodOxygenDetectSetting.detectInterval ? false : this.realTimeReportSwitch == bloodOxygenDetectSetting.realTimeReportSwitch;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // The seed is 31 when enabled and 0 otherwise. startHour, startMinute, endHour, endMinute
        // and detectInterval are then folded in that order through MathTextHelper.hashCombine,
        // with 31 passed at each step; changing the order changes every hash.
        int hashCombine = MathTextHelper.hashCombine(this.detectInterval, MathTextHelper.hashCombine(this.endMinute, MathTextHelper.hashCombine(this.endHour, MathTextHelper.hashCombine(this.startMinute, MathTextHelper.hashCombine(this.startHour, (this.enabled ? 1 : 0) * 31, 31), 31), 31), 31), 31);
        // realTimeReportSwitch is not folded in; it only adds 1 to the combined value when true.
        int i2 = this.realTimeReportSwitch ? 1 : 0;
        if (i2 != 0) {
            i = 1;
        }
        return hashCombine + i;
    }

    @Override
    public final String toString() {
        // The last field and the closing parenthesis are passed to AppHelpers.appendToString
        // instead of being appended inline.
        return AppHelpers.appendToString(new StringBuilder("BloodOxygenDetectSetting(switch=").append(this.enabled).append(", startHour=").append(this.startHour).append(", startMinute=").append(this.startMinute).append(", endHour=").append(this.endHour).append(", endMinute=").append(this.endMinute).append(", detectInterval=").append(this.detectInterval).append(", realTimeReportSwitch="), this.realTimeReportSwitch, ')');
    }
}
