/*
 * Treats a color as light when its relative luminance is above 0.5; 0 always gives false.
 */
package app.device;

import androidx.core.graphics.ColorUtils;

public final class RatioChecker {

    public static boolean isRatioAboveHalf(int res) {
        return res != 0 && ColorUtils.calculateLuminance(res) > 0.5;
    }
}
