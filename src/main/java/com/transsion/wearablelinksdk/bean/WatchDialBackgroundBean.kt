package com.transsion.wearablelinksdk.bean

import android.graphics.Bitmap

/**
 * 手表自定义表盘背景图片数据
 */
data class WatchDialBackgroundBean(
     var bitmap: Bitmap,
     var thumBitmap: Bitmap,
     val timeout: Int = 30
)
