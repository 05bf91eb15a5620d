/*
 * Collects small independent helpers: a badged app icon fetched by reflection, a hex fingerprint
 * of the app's signing certificate, switching the window's secure flag, and a check that a given
 * package is installed and enabled. They share no state, and each turns failure into a fallback
 * value (null, an empty string or false) rather than throwing.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import app.ui.base.ThemedActivity;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public final class AppUtils {

    public static Drawable getBadgedAppIcon(Context context, ApplicationInfo info) {
        try {
            // IconDrawableFactory is looked up by reflection; the user id is derived from the uid
            Class<?> iconFactoryClass = Class.forName("android.util.IconDrawableFactory");
            Method newInstanceMethod = iconFactoryClass.getMethod("newInstance", Context.class);
            Object obj = newInstanceMethod.invoke(null, context);
            Method getBadgedIconMethod = iconFactoryClass.getMethod("getBadgedIcon", PackageItemInfo.class, ApplicationInfo.class, int.class);
            // The last argument is the Android user id, since a uid packs the user as uid /
            // 100000. For example, uid 1010123 gives user 10, and any uid below 100000 gives user
            // 0.
            return (Drawable) getBadgedIconMethod.invoke(obj, info, info, info.uid / 100000);
        } catch (Throwable th) {
            // Any failure, including the class or method being absent on the running platform,
            // yields null, so callers must cope with no icon.
            return null;
        }
    }

    public static String getAppSignatureMd5(ThemedActivity activity) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest sig = MessageDigest.getInstance("MD5");
            Signature[] signs = packageInfo.signatures;
            if (signs != null && signs.length > 0) {
                // Only the first certificate is hashed; with no signatures the code falls through
                // to the empty string.
                byte[] digest = sig.digest(signs[0].toByteArray());
                StringBuilder oldHexSign = new StringBuilder();

                for (byte b : digest) {
                    // OR-ing 256 forces three hex digits, and chars 1 to 3 keep the last two. So
                    // byte 0x0A gives "10a" then "0a", and the 16 digest bytes give 32 characters.
                    oldHexSign.append(Integer.toHexString(b & 255 | 256), 1, 3);
                }
                return oldHexSign.toString().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setSecureFlag(Activity activity, boolean secure) {
        if (secure) {
            // Returns early when the flag already matches, so the window is only updated on a real
            // change.
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                return;
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                return;
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static boolean isChromeEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package makes getPackageInfo throw, which the catch turns into false; an
            // installed but disabled package also gives false.
            PackageInfo info = packageManager.getPackageInfo("com.android.chrome", 0);
            if (info == null) {
                return false;
            }
            ApplicationInfo ai = packageManager.getApplicationInfo("com.android.chrome", 0);
            return ai.enabled;
        } catch (Exception ex) {
            return false;
        }
    }
}
