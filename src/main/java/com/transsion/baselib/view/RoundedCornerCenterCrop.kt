package com.transsion.baselib.view

import image.decode.h_2
import image.decode.x_2
import android.graphics.Bitmap
import androidx.annotation.Keep
import java.security.MessageDigest
import u4.c_2

/**
 * @param radius The corner radius of the image.
 */
@Keep
class RoundedCornerCenterCrop(val radius: Int = 0) : h_2() {
    override fun transform(
        pool: c_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // The output of the first call, sized to outWidth by outHeight, is passed with radius to
        // the second.
        val transformedBitmap = x_2.b(pool, toTransform, outWidth, outHeight)
        return x_2.i(
            pool,
            transformedBitmap, radius
        )
    }

    /**
     * Nothing is written to the digest, so radius does not change the key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        //nothing
    }

}
