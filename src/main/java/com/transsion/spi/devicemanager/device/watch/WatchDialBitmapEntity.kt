/*
 * A dial entity that carries its image as an in-memory Bitmap; equality is inherited, so two
 * entities with different bitmaps can still compare equal.
 */
package com.transsion.spi.devicemanager.device.watch

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
class WatchDialBitmapEntity(
    dialType: String,
    dialIndex: Int,
    isCirCle: Boolean? = null,
    val bitmap: Bitmap,
) : WatchDialEntity(dialType, dialIndex, isCirCle)
