/*
 * Immutable value holding two int readings, vein and artery. Equality and hashing use both fields,
 * so equal pairs always hash equally.
 */
package app.ble.message;

import app.text.TextLogHelper;

public final class BloodOxygen {
    public final int veinBloodOxygen;
    public final int arteryBloodOxygen;

    public BloodOxygen(int veinBloodOxygen, int arteryBloodOxygen) {
        this.veinBloodOxygen = veinBloodOxygen;
        this.arteryBloodOxygen = arteryBloodOxygen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BloodOxygen)) {
            return false;
        }
        BloodOxygen bloodOxygen = (BloodOxygen) obj;
        // Vein is compared first, and artery is checked only when the vein values match.
        return this.veinBloodOxygen != bloodOxygen.veinBloodOxygen ? false : this.arteryBloodOxygen == bloodOxygen.arteryBloodOxygen;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so vein 98 and artery 95 give 98*31 + 95 =
        // 3133.
        return Integer.hashCode(this.arteryBloodOxygen) + (Integer.hashCode(this.veinBloodOxygen) * 31);
    }

    @Override
    public final String toString() {
        return TextLogHelper.appendIntChar(new StringBuilder("BloodOxygen(veinBloodOxygen=").append(this.veinBloodOxygen).append(", arteryBloodOxygen="), this.arteryBloodOxygen, ')');
    }
}
