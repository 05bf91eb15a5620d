/*
 * Immutable value holding a diastolic and a systolic int. Equality and hashing use both fields.
 */
package app.ble.message;

import app.text.TextLogHelper;

public final class BloodPressure {

    public final int diastolicPressure;
    public final int systolicPressure;

    public BloodPressure(int diastolicPressure, int systolicPressure) {
        this.diastolicPressure = diastolicPressure;
        this.systolicPressure = systolicPressure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodPressure)) {
            return false;
        }
        BloodPressure bloodPressure = (BloodPressure) obj;
        // Diastolic is compared first, and systolic is checked only when the diastolic values
        // match.
        return this.diastolicPressure != bloodPressure.diastolicPressure ? false : this.systolicPressure == bloodPressure.systolicPressure;
    }

    @Override
    public final int hashCode() {
        // Diastolic 80 and systolic 120 hash to 80*31 + 120 = 2600; swapping the two values gives
        // a different hash.
        return Integer.hashCode(this.systolicPressure) + (Integer.hashCode(this.diastolicPressure) * 31);
    }

    @Override
    public final String toString() {
        return TextLogHelper.appendIntChar(new StringBuilder("BloodPressure(diastolicPressure=").append(this.diastolicPressure).append(", systolicPressure="), this.systolicPressure, ')');
    }
}
