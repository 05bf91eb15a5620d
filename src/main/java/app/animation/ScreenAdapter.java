package app.animation;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Density adaptation of the account screens: they are laid out for a screen 360dp wide.
 */
public final class ScreenAdapter {
    private static final float DESIGN_WIDTH_DP = 360f;

    private ScreenAdapter() {
    }

    /**
     * Sets the activity's density so that the short side of the screen is 360dp; fonts keep the
     * user's scale.
     */
    public static void setCustomDensity(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = Math.min(appMetrics.widthPixels, appMetrics.heightPixels) / DESIGN_WIDTH_DP;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
