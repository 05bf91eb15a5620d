/*
 * Immutable value holding a blood-pressure detection schedule: an on/off flag, a start and end
 * time of day, a detection interval and a real-time report flag. SettingDataInfo builds one from a
 * nine-byte block of a settings message. equals compares all seven fields one by one. hashCode
 * folds six of them through MathTextHelper.hashCombine in a fixed order, so two equal settings
 * always hash alike.
 */
package app.ble.message;

import app.device.AppHelpers;
import app.text.MathTextHelper;

public final class BloodPressureDetectSetting {
    public final boolean enabled;
    public final int endHour;
    public final int endMinute;
    public final int detectInterval;
    public final boolean realTimeReportSwitch;
    public final int startHour;
    public final int startMinute;

    /**
     * The parameter order (start time before end time) differs from the field declaration order,
     * and callers pass values in this parameter order.
     */
    public BloodPressureDetectSetting(boolean enabled, int startHour, int startMinute, int endHour, int endMinute, int detectInterval, boolean realTimeReportSwitch) {
        this.enabled = enabled;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.detectInterval = detectInterval;
        this.realTimeReportSwitch = realTimeReportSwitch;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BloodPressureDetectSetting)) return false;
        BloodPressureDetectSetting that = (BloodPressureDetectSetting) other;
        if (this.enabled != that.enabled) return false;
        if (this.startHour != that.startHour) return false;
        if (this.startMinute != that.startMinute) return false;
        if (this.endHour != that.endHour) return false;
        if (this.endMinute != that.endMinute) return false;
        if (this.detectInterval != that.detectInterval) return false;
        if (this.realTimeReportSwitch != that.realTimeReportSwitch) return false;
        return true;
    }
    @Override
    public int hashCode() {
        // The seed is the enabled flag scaled by 31, so it starts as 0 or 31 before startHour is
        // combined in.
        int result = MathTextHelper.hashCombine(startHour, (enabled?1:0) * 31, 31);
        result = MathTextHelper.hashCombine(startMinute, result, 31);
        result = MathTextHelper.hashCombine(endHour, result, 31);
        result = MathTextHelper.hashCombine(endMinute, result, 31);
        result = MathTextHelper.hashCombine(detectInterval, result, 31);
        // The real-time flag is added as a plain 0 or 1 rather than going through hashCombine.
        return result + (realTimeReportSwitch?1:0);
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The enabled field is printed under the label "switch".
        return AppHelpers.appendToString(builder.append("BloodPressureDetectSetting(switch="+enabled+", startHour="+startHour+", startMinute="+startMinute+", endHour="+endHour+", endMinute="+endMinute+", detectInterval="+detectInterval+", realTimeReportSwitch="), realTimeReportSwitch, ')');
    }
}
