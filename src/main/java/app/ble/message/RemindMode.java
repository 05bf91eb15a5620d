/*
 * Immutable set of four boolean flags: shake, ring, light and otherAction. Equality compares all
 * four, and the hash weights each flag by a different power of 31.
 */
package app.ble.message;

import app.device.AppHelpers;

public final class RemindMode {
    public final boolean shake;
    public final boolean ring;
    public final boolean light;
    public final boolean otherAction;

    public RemindMode(boolean shake, boolean ring, boolean light, boolean otherAction) {
        this.shake = shake;
        this.ring = ring;
        this.light = light;
        this.otherAction = otherAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemindMode)) {
            return false;
        }
        RemindMode remindMode = (RemindMode) obj;
        // Flags are compared in declaration order, and the chain stops at the first mismatch.
        return this.shake != remindMode.shake ? false : this.ring != remindMode.ring ? false : this.light != remindMode.light ? false : this.otherAction == remindMode.otherAction;
    }

    @Override
    public final int hashCode() {
        int i = this.shake ? 1 : 0;
        int i2 = this.ring ? 1 : 0;
        int i3 = this.light ? 1 : 0;
        int i4 = this.otherAction ? 1 : 0;
        // The weights are 29791 for shake, 961 for ring, 31 for light and 1 for otherAction. Each
        // weight exceeds the sum of those below it, so all 16 combinations hash differently; all
        // true gives 30784.
        return i4 + ((((((i + 0) * 31) + i2) * 31) + i3) * 31);
    }

    @Override
    public final String toString() {
        return AppHelpers.appendToString(new StringBuilder("RemindMode(shake=").append(this.shake).append(", ring=").append(this.ring).append(", light=").append(this.light).append(", otherAction="), this.otherAction, ')');
    }
}
