/*
 * Draws a rounded bar split into colored segments whose widths are proportional to each block's
 * duration. The bar is rendered once into cachedBitmap, and onDraw copies it to the screen. A list
 * given before measurement waits in mBlockList until onMeasure builds the bitmap; a list given
 * afterwards is painted straight into the existing bitmap.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import health.model.BlockBean

/**
 * 带圆角，线状的分布
 */

class LinearDistributionView(context: Context) : View(context) {

  private var mPaint: Paint = Paint()

  var mBlockList: List<BlockBean>? = null

  private var cachedBitmap: Bitmap? = null

  var mTotal: Int = 0

  private fun getMPaint(): Paint =  mPaint

  override fun onDraw(canvas: Canvas?) {
    cachedBitmap?.let { bitmap ->
      getMPaint().run {
        // Rendering leaves SRC_IN on the shared paint, so it is cleared before the bitmap is
        // copied.
        xfermode = null
      }
      canvas?.drawBitmap(bitmap, 0F, 0F, getMPaint())
    }

    super.onDraw(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width =
      getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
    val height =
      getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

    setMeasuredDimension(width, height)

    // The bitmap is built only on the first measure with a non-zero size, and later size changes
    // keep it. If no list is pending, it stays transparent until setBlockList fills it.
    if (width > 0 && height > 0) cachedBitmap ?: run {
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      mBlockList?.let { list ->
        getMPaint().run {
          xfermode = null
        }
        //draw round rect first
        canvas.drawRoundRect(
          0F, 0F, width.toFloat(),
          height.toFloat(), 12F, 12F, getMPaint()
        )

        //src in
        getMPaint().xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        var value = 0F

        for (item in list) {
          val lastValue = value

          // Each segment's right edge is the running share of the width, e.g. durations 30 and 10
          // on 200 px give edges at 150 and 200.
          value += width.toFloat() * item.duration / mTotal

          getMPaint().run {
            color = item.color
          }
          canvas.drawRect(
            lastValue, 0F, value, height.toFloat(), getMPaint()
          )
        }

      }
      mBlockList = null
      cachedBitmap = bitmap
    }

  }

  fun setBlockList(blockList: List<BlockBean>) {
    // An empty list is ignored, which keeps the previous bar.
    if (blockList.isEmpty()) {
      return
    }

    var total = 0
    for (item in blockList) {
      total += item.duration
    }
    this.mTotal = total

    cachedBitmap?.let { bitmap ->
      val canvas = Canvas(bitmap)
      getMPaint().run {
        xfermode = null
      }
      //draw round rect first
      canvas.drawRoundRect(
        0F, 0F, width.toFloat(),
        height.toFloat(), 12F, 12F, getMPaint()
      )

      //src in
      getMPaint().xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

      var value = 0F

      for (item in blockList) {
        val lastValue = value

        value += width.toFloat() * item.duration / total

        getMPaint().run {
          color = item.color
        }
        canvas.drawRect(
          lastValue, 0F, value, height.toFloat(), getMPaint()
        )
      }
      postInvalidate()
    } ?: run {
      this.mBlockList = blockList
    }
  }
}
