/*
 * Immutable pair of a sport type and a step target, with value equality over both.
 */
package app.ble.message;

/**
 * sport target
 */
public final class SportTarget {

    public final int sportType;
    /**
     * Held as a long, so targets beyond the int range fit.
     */
    public final long step;

    public SportTarget(int type, long step) {
        this.sportType = type;
        this.step = step;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SportTarget)) return false;
        SportTarget that = (SportTarget) other;
        if (this.sportType != that.sportType) return false;
        return this.step == that.step;
    }

    @Override
    public int hashCode() {
        // Gives 31*sportType + Long.hashCode(step), consistent with equals.
        int result = Integer.hashCode(this.sportType);
        result = 31 * result + Long.hashCode(this.step);
        return result;
    }

    @Override
    public String toString() {
        return "SportTarget(sportType=" + sportType + ", step=" + step + ")";
    }
}
