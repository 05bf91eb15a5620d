/*
 * Pairs a dial background file with its thumbnail Bitmap and a timeout defaulting to 30.
 */
package com.transsion.spi.devicemanager.device.watch

import android.graphics.Bitmap
import java.io.File

data class WatchDynamicDialBackgroundBean(
    var dialFile: File,
    var thumBitmap: Bitmap,
    /**
     * 背景过期时间
     */
    val timeout: Int = 30
)
