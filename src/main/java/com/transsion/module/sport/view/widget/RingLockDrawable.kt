/*
 * Draws a press-and-hold progress ring behind a button: while the button is held, an arc grows
 * clockwise from the top and fills the circle at 950 ms. The constructor makes this drawable the
 * button's touch listener. ACTION_DOWN starts a flow in the given scope that samples elapsed time
 * about every 16 ms and invalidates the drawable for each value. draw reads the shared
 * elapsedMillis and pressed fields. Release or cancel clears pressed, which ends the loop, and a
 * release within 100 ms shows a toast.
 */
package com.transsion.module.sport.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RingLockDrawable(val targetView: Button, val scope: CoroutineScope) : Drawable(),
  OnTouchListener {
  private lateinit var bounds: Rect
  private lateinit var arcRect: RectF
  private var startTime: Long = 0L
  var elapsedMillis = 0L
  val durationMillis = 950L
  var pressed = false
  private val minPressMillis = 100
  private val context: Context = targetView.context
  private val paint = Paint()
  private val progressColor = context.resources.getColor(R.color.sport_color_f54)
  private val trackColor = context.resources.getColor(R.color.sport_color_fee)
  
  init {
    targetView.setOnTouchListener(this)
    paint.apply {
      style = Paint.Style.STROKE
      strokeWidth = context.resources.getDimensionPixelSize(R.dimen.margin_6px).toFloat()
      isAntiAlias = true
    }
  }
  
  override fun draw(canvas: Canvas) {
    // When the button is not pressed no ring is drawn, so the button looks plain between holds.
    if (!pressed) {
      canvas.drawColor(Color.TRANSPARENT)
      return
    }
      paint.color = trackColor
      canvas.drawCircle(
        bounds.width() / 2f,
        bounds.height() / 2f,
        bounds.width() / 2f - paint.strokeWidth,
        paint
      )
      paint.color = progressColor
      // The sweep is elapsed time over duration times 360, so 475 ms gives 180 degrees; starting
      // at -90 puts the start of the arc at the top.
      canvas.drawArc(
        arcRect,
        -90f,
        elapsedMillis * 1.0f / durationMillis * 360,
        false,
        paint
      )
  }
  
  override fun setAlpha(alpha: Int) = Unit
  
  override fun setColorFilter(colorFilter: ColorFilter?) = Unit
  
  override fun getOpacity() = PixelFormat.TRANSLUCENT
  
  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    this.bounds = bounds
    // The stroke is centred on its path, so insetting by the stroke width keeps the arc's outer
    // edge inside the bounds.
    arcRect = RectF(this.bounds).apply {
      inset(paint.strokeWidth, paint.strokeWidth)
    }
  }
  
  
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        startTime = System.currentTimeMillis()
        pressed = true
        flow {
          if (elapsedMillis < durationMillis && pressed) {
            delay(16L)
            while (true) {
              // Elapsed time is worked out again from startTime on each pass instead of adding 16,
              // so a late delay does not skew the arc.
              elapsedMillis = System.currentTimeMillis() - startTime
              emit(elapsedMillis)
              if (elapsedMillis < durationMillis && pressed) {
                delay(16)
              } else {
                break
              }
            }
          }
          LogUtil.debug("action over")
          // This last value is sent even when the loop was skipped, so the ring is drawn once more
          // in its final state.
          emit(elapsedMillis)
        }.onEach {
          invalidateSelf()
          targetView.post(ClickResetRunnable(this@RingLockDrawable))
        }.flowOn(Dispatchers.Main).launchIn(scope)
      }
      
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        pressed = false
        if (System.currentTimeMillis() - startTime < minPressMillis) {
          ToastUtil.showForceRes(context, R.string.sport_end_by_press)
        }
      }
    }
    // Returning true takes every touch event, so the button's own onTouchEvent, and with it its
    // click handling, never runs.
    return true
  }
  
}
