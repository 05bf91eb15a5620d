/*
 * Immutable setting made of an enabled flag and a start and end time stored as separate hour and
 * minute ints. equals compares all five fields, and hashCode folds the same five, so equal
 * settings hash equally. toString lists every field for logging.
 */
package app.ble.message;

import app.text.MathTextHelper;
import app.text.TextLogHelper;

public final class RaiseWristScreenOnSetting {

    public final boolean enabled;
    public final int startHour;
    public final int startMinute;
    public final int endHour;
    public final int endMinute;

    public RaiseWristScreenOnSetting(boolean enabled, int startHour, int startMinute, int endHour, int endMinute) {
        this.enabled = enabled;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RaiseWristScreenOnSetting)) {
            return false;
        }
        RaiseWristScreenOnSetting raiseWristScreenOnSetting = (RaiseWristScreenOnSetting) obj;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return this.enabled != raiseWristScreenOnSetting.enabled ? false : this.startHour != raiseWristScreenOnSetting.startHour ? false : this.startMinute != raiseWristScreenOnSetting.startMinute ? false : this.endHour != raiseWristScreenOnSetting.endHour ? false : this.endMinute == raiseWristScreenOnSetting.endMinute;
    }

    @Override
    public final int hashCode() {
        // The seed is 31 when enabled and 0 otherwise. startHour, startMinute and endHour go
        // through MathTextHelper.hashCombine with 31, and endMinute is added last as its plain int
        // value.
        return Integer.hashCode(this.endMinute) + MathTextHelper.hashCombine(this.endHour, MathTextHelper.hashCombine(this.startMinute, MathTextHelper.hashCombine(this.startHour, (this.enabled ? 1 : 0) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The enabled field is printed under the label switch. The final int and the closing
        // parenthesis are handed to TextLogHelper.appendIntChar.
        return TextLogHelper.appendIntChar(new StringBuilder("RaiseWristScreenOnSetting(switch=").append(this.enabled).append(", startHour=").append(this.startHour).append(", startMinute=").append(this.startMinute).append(", endHour=").append(this.endHour).append(", endMinute="), this.endMinute, ')');
    }
}
