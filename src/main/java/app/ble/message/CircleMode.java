/*
 * Immutable set of repeat flags, one for a one-time setting and one for each weekday from Sunday
 * to Saturday, with value equality over all eight.
 */
package app.ble.message;

public final class CircleMode {
    public final boolean onceTime;
    public final boolean sun;
    public final boolean mon;
    public final boolean tues;
    public final boolean wed;
    public final boolean thur;
    public final boolean fri;
    public final boolean sat;

    public CircleMode(boolean onceTime, boolean sun, boolean mon, boolean tues, boolean wed, boolean thur, boolean fri, boolean sat) {
        this.onceTime = onceTime;
        this.sun = sun;
        this.mon = mon;
        this.tues = tues;
        this.wed = wed;
        this.thur = thur;
        this.fri = fri;
        this.sat = sat;
    }


    /**
     * Equal only when all eight flags match; an object of another type, or null, gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CircleMode)) return false;
        CircleMode that = (CircleMode) other;
        if (this.onceTime != that.onceTime) return false;
        if (this.sun != that.sun) return false;
        if (this.mon != that.mon) return false;
        if (this.tues != that.tues) return false;
        if (this.wed != that.wed) return false;
        if (this.thur != that.thur) return false;
        if (this.fri != that.fri) return false;
        return this.sat == that.sat;
    }

    @Override
    public int hashCode() {
        // Folds the flags in field order as 31*result plus 1 or 0. With sat alone the result is 1,
        // with fri alone 31, and with fri and sat 32. Equal objects therefore always get equal
        // hashes.
        int result = this.onceTime ? 1 : 0;
        result = 31 * result + (this.sun ? 1 : 0);
        result = 31 * result + (this.mon ? 1 : 0);
        result = 31 * result + (this.tues ? 1 : 0);
        result = 31 * result + (this.wed ? 1 : 0);
        result = 31 * result + (this.thur ? 1 : 0);
        result = 31 * result + (this.fri ? 1 : 0);
        result = 31 * result + (this.sat ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every flag as true or false in field order.
        return "CircleMode(onceTime=" + onceTime + ", sun=" + sun + ", Mon=" + mon + ", Tues=" + tues +
                ", wed=" + wed + ", thur=" + thur + ", fri=" + fri + ", Sat=" + sat + ')';
    }
}
