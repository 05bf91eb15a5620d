package com.transsion.module.sport.view

import android.graphics.Bitmap

/** Gets the map's snapshot for a share picture; null when none could be taken. */
fun interface ShareBitmapCallback {
    fun onSnapshotReady(bitmap: Bitmap?)
}
