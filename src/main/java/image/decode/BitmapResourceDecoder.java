/*
 * Wraps an already decoded Bitmap as a resource without decoding or scaling it, and accepts every
 * bitmap offered. The nested resource returns the same bitmap, reports its byte size through the
 * shared utility, and does nothing when recycled.
 */
package image.decode;

import android.graphics.Bitmap;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import util.Util;

import java.io.IOException;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public final Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) throws IOException {
        return new BitmapResource(source);
    }

    @Override
    public final boolean handles(Bitmap source, Options options) throws IOException {
        // Returning true unconditionally means this decoder claims any Bitmap source.
        return true;
    }

    public static final class BitmapResource implements Resource<Bitmap> {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Bitmap get() {
            return bitmap;
        }

        @Override
        public final int getSize() {
            return Util.getBitmapByteSize(bitmap);
        }

        /**
         * Recycle is empty, so this resource neither recycles the bitmap nor hands it to a pool.
         */
        @Override
        public final void recycle() {
        }
    }
}
