/*
 * Glide transformation that center-crops a bitmap to the requested size, then rounds its corners
 * by radius pixels. The disk cache key combines a fixed id with the radius.
 */
package com.transsion.baselib.view

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * @param radius The corner radius of the image.
 */
@Keep
class RoundedCornerCenterCrop(val radius: Int = 0) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // Cropping first means the corners are rounded on the final output rectangle, not on the
        // source image.
        val transformedBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(
            pool,
            transformedBitmap, radius
        )
    }

    /**
     * The class identity and radius are written to the digest, so radius changes the key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The radius goes in as four big-endian bytes, so 8 becomes 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    private companion object {
        private const val ID = "com.transsion.baselib.view.RoundedCornerCenterCrop"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }

}
