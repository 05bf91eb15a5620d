// Stand-in for the evmero watch SDK's SportUtil: distance and calories from steps and height.
package com.evmero.protocol.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SportUtil {
    /** Stride length as a share of body height. */
    private static final double STRIDE_RATIO = 0.45;
    /** Calories burned walking one kilometre. */
    private static final double KCAL_PER_KM = 55;

    /** The value rounded half up to the given number of decimal places. */
    public static double getPositionDouble(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** Kilometres walked, to three places. */
    public static double getDistance3(int steps, double heightCm) {
        return getPositionDouble(steps * heightCm * STRIDE_RATIO / 100000, 3);
    }

    /** Both step plans use the same formula here. */
    public static double getKcal(int steps, double heightCm, int places, boolean newStepPlan) {
        return getPositionDouble(steps * heightCm * STRIDE_RATIO / 100000 * KCAL_PER_KM, places);
    }

    public static double getKcal1(int steps, double heightCm, boolean newStepPlan) {
        return getKcal(steps, heightCm, 1, newStepPlan);
    }
}
