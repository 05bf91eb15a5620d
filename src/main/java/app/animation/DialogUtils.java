package app.animation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.transsion.common.R;

import props.SystemPropertyReader;

/**
 * Screen checks the dialogs use to pick their background, buttons and width.
 */
public final class DialogUtils {
    // Set on platforms that want the window title of fold dialogs filled in.
    public static boolean needsFoldDialogTitle;
    // Transsion OS of the phone: "hios", "xos" or "itel"; empty on other systems.
    private static final String osType = SystemPropertyReader.get("ro.tranos.type");
    // The OS types in the order of iconIds, the action bar's back icon for each.
    public static final String[] osTypes = {"hios", "xos", "itel"};
    public static final int[] iconIds = {R.drawable.os_ic_back_hios, R.drawable.os_ic_back_xos, R.drawable.os_ic_back_itel};
    private static final String osVersion = SystemPropertyReader.get("ro.tranos.version");
    public static final boolean hasOsVersion = !osVersion.isEmpty();
    // Tablets let the account screens rotate.
    public static final boolean isTablet = SystemPropertyReader.get("ro.build.characteristics").contains("tablet");

    private DialogUtils() {
    }

    public static String getOsType() {
        return osType;
    }

    private static Configuration config(Context context) {
        return context.getResources().getConfiguration();
    }

    public static boolean isPad(Context context) {
        return config(context).smallestScreenWidthDp >= 600;
    }

    public static boolean isFoldDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /**
     * On a fold device, the narrow outer screen.
     */
    public static boolean isSubScreen(Context context) {
        return isFoldDevice(context) && config(context).smallestScreenWidthDp < 600;
    }

    public static boolean isFoldOrPad(Context context) {
        return isFoldDevice(context) || isPad(context);
    }

    public static boolean isSmallScreen(Context context) {
        return config(context).screenWidthDp < 320;
    }

    public static boolean isShortScreen(Context context) {
        return config(context).screenHeightDp < 640;
    }

    /**
     * Round screens count as curved.
     */
    public static boolean isCurvedScreen(Context context) {
        return config(context).isScreenRound();
    }

    /**
     * Navigation mode 2 is gesture navigation.
     */
    public static boolean isGestureNavigationBarOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }

    /**
     * Full width on phones; on pads and fold screens the dialog keeps its own width.
     */
    public static void setDialogWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null || isFoldOrPad(dialog.getContext())) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * The style of the phone's OS; HiOS's on other systems.
     */
    public static int pickOsStyle(int hiosStyle, int xosStyle, int itelStyle) {
        if ("xos".equalsIgnoreCase(osType)) {
            return xosStyle;
        }
        if ("itel".equalsIgnoreCase(osType)) {
            return itelStyle;
        }
        return hiosStyle;
    }

    public static void applyThemeStyles(Activity activity, int hiosStyle, int xosStyle, int itelStyle) {
        activity.setTheme(pickOsStyle(hiosStyle, xosStyle, itelStyle));
    }

    /** The theme's colour for attr, or colorRes when the theme does not set it. */
    public static int resolveAttrColor(Context context, int attr, int colorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return context.getColor(colorRes);
    }

    /**
     * Major number of the OS version, for example 13 for "hios13.0.1"; 0 when there is none.
     */
    public static int getOsVersionCode() {
        String digits = osVersion.replaceAll("^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
