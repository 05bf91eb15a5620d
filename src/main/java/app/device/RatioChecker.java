package app.device;

import colors.ColorTools;

public final class RatioChecker {

    public static boolean isRatioAboveHalf(int res) {
        return res != 0 && ColorTools.luminance(res) > 0.5;
    }
}
