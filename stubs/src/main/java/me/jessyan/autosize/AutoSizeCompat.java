// Stand-in for AndroidAutoSize's AutoSizeCompat: scales a Resources' density to a design size.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * Sets the density so that sizeInDp design units fill the screen's width (or height). For
     * example, a 1080 px wide screen and 360 dp give a density of 3.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int[] size = config.screenSize(metrics);
        float density = (isBaseOnWidth ? size[0] : size[1]) / sizeInDp;
        float fontScale = metrics.density == 0f ? 1f : metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
