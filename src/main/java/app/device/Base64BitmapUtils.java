/*
 * Decodes Base64 text into a Bitmap, giving null for null or empty text or for bytes that are no
 * image, and declares the callback BitmapSaveTask reports to.
 */
package app.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public final class Base64BitmapUtils {

    public interface OnBitmapSavedListener {
        void onBitmapSaved(String path);
    }

    public static Bitmap decodeBase64Bitmap(String bitmapStr) {
        if (TextUtils.isEmpty(bitmapStr)) {
            return null;
        }
        byte[] bytes = Base64.decode(bitmapStr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
