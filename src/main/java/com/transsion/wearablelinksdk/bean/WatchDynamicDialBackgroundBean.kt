/*
 * Bundles a dynamic face file with its preview bitmap and a timeout that defaults to 30.
 */
package com.transsion.wearablelinksdk.bean

import android.graphics.Bitmap
import java.io.File

data class WatchDynamicDialBackgroundBean(
    /**
     * 动态表盘文件
     */
    var dialFile: File,
    /**
     * 缩略图
     */
    var thumBitmap: Bitmap,
    /**
     * 超时时间，默认30
     */
    val timeout: Int = 30){
}
