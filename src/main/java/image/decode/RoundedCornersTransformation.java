/*
 * Rounds a bitmap's corners with a fixed radius through the shared transformation utility. For
 * caching, it identifies itself by equality on the radius, a hash derived from the radius, and a
 * disk-cache key made of an id string followed by the radius bytes.
 */
package image.decode;

import android.graphics.Bitmap;

import common.Checks;
import load.Key;
import pool.BitmapPool;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);

    public final int radius;

    public RoundedCornersTransformation(int roundingRadius) {
        // A zero or negative radius is rejected at construction, so every instance holds a
        // positive radius.
        Checks.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        radius = roundingRadius;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && radius == ((RoundedCornersTransformation) o).radius;
    }

    /**
     * For example, radius 10 gives (10 + 527) * 31 - 569625254 = 16647 - 569625254 = -569608607.
     */
    @Override
    public final int hashCode() {
        // fixed per-class constant mixed with the radius
        return (radius + 527) * 31 - 569625254;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writing the id before the radius keeps this key apart from other transformations that
        // might also write a four-byte integer.
        messageDigest.update(ID_BYTES);
        // ByteBuffer writes big-endian by default, so radius 10 adds the bytes 00 00 00 0A after
        // the id.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
