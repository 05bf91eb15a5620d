package imaging;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Turns a buffer of ARGB_8888 pixels into a Bitmap.
 */
public final class BitmapDecoder {
    private static final BitmapDecoder INSTANCE = new BitmapDecoder();

    private BitmapDecoder() {
    }

    public static BitmapDecoder getInstance() {
        return INSTANCE;
    }

    /** Null data gives null. */
    public static Bitmap toBitmap(int width, int height, byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
        return bitmap;
    }
}
