/*
 * Converts Android bitmap pixels into byte arrays for transfer. bitmapToBytes copies the raw
 * pixels, swaps the two bytes of every 16-bit unit, and pads the result with 0xFF bytes to a
 * multiple of four. reorderPixels reverses each 4-byte group in place.
 */
package app.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class BitmapBytes {
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int rowBytes = bitmap.getRowBytes();
        ByteBuffer allocate = ByteBuffer.allocate(bitmap.getHeight() * rowBytes);
        bitmap.copyPixelsToBuffer(allocate);
        byte[] bytes = allocate.array();
        int length = bytes.length / 2;
        // The swap is done pairwise, so [a,b,c,d] becomes [b,a,d,c]. With an odd length, the last
        // byte is left as it is.
        for (int i = 0; i < length; i++) {
            int i2 = (i * 2) + 1;
            byte b = bytes[i2];
            bytes[i2] = bytes[i * 2];
            bytes[i * 2] = b;
        }
        if (bytes.length % 4 == 0) {
            return bytes;
        }
        // The length is rounded up to the next multiple of four. For example, 6 bytes give
        // ((6/4)+1)*4 = 8, and the last two bytes are -1.
        int paddedLength = ((bytes.length / 4) + 1) * 4;
        byte[] padded = new byte[paddedLength];
        for (int i3 = 0; i3 < paddedLength; i3++) {
            padded[i3] = -1;
        }
        System.arraycopy(bytes, 0, padded, 0, bytes.length);
        return padded;
    }

    /**
     * Mutates and returns the given array, so [a,b,c,d] becomes [d,c,b,a]. A length that isn't a
     * multiple of four returns a new empty array and leaves the input untouched.
     */
    public static byte[] reorderPixels(byte[] bArr) {
        if (bArr.length % 4 != 0) {
            return new byte[0];
        }
        for (int i = 0; i < bArr.length / 4; i++) {
            int i2 = i * 4;
            byte b = bArr[i2];
            int i3 = i2 + 1;
            byte b2 = bArr[i3];
            int i4 = i2 + 2;
            byte b3 = bArr[i4];
            int i5 = i2 + 3;
            bArr[i2] = bArr[i5];
            bArr[i3] = b3;
            bArr[i4] = b2;
            bArr[i5] = b;
        }
        return bArr;
    }
}
