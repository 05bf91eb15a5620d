/*
 * Holds two long sentinels computed once at class load, plus helpers over raw long values.
 * isInfinite tests for either sentinel, and signum reports a value's sign.
 */
package timing;

import com.transsion.devices.evrevan.ResultKt;

public final class Duration implements Comparable<Duration> {
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        INFINITE = ResultKt.toDuration(4611686018427387903L);
        NEG_INFINITE = ResultKt.toDuration(-4611686018427387903L);
    }

    @Override
    public int compareTo(Duration other) {
        return 0;
    }

    public static int signum(long value) {
        long xored = value ^ 0L;
        int result = 0;
        // A non-negative odd value takes this branch and returns 1; for example, 5 gives unitDiff
        // 1. Any other value gets -1, 0 or 1 from the plain sign test below.
        if (xored >= 0L && ((int) xored & 1) != 0) {
            int unitDiff = ((int) value & 1) - ((int) 0L & 1);
            return (value < 0L ? 1 : result) != 0 ? -unitDiff : unitDiff;
        }
        if (value < 0L) {
            result = -1;
        } else if (value != 0L) {
            result = 1;
        }
        return result;
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }
}
