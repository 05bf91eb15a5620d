/*
 * Holds a dial background image and its thumbnail, either of which may be null, plus a timeout
 * that defaults to 30.
 */
package com.transsion.spi.devicemanager.device.watch

import android.graphics.Bitmap

data class WatchDialBackgroundBean(
    var bitmap: Bitmap?,
    var thumBitmap: Bitmap?,
    val timeout: Int = 30
) {

    companion object {
        /**
         * Each type code is the previous one plus one, so the codes run from 1 for TYPE_LZO to 5
         * for TYPE_ORIGINAL.
         */
        val TYPE_LZO = 1
        val TYPE_RGB_DEDUPLICATION = TYPE_LZO + 1
        val TYPE_RGB_LINE = TYPE_RGB_DEDUPLICATION + 1
        val TYPE_SIFLI = TYPE_RGB_LINE + 1
        val TYPE_ORIGINAL = TYPE_SIFLI + 1
    }
}
