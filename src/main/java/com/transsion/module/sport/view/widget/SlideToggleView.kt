/*
 * A slide-to-unlock bar that stacks a centred label, an arrow at the end and a draggable thumb
 * image in a FrameLayout. ViewDragHelper moves the thumb through SlideDragCallback. Touch events
 * go to the helper for both interception and handling, and computeScroll keeps its settle
 * animation running frame by frame. The listener hears about each thumb move and about reaching
 * the far end. The callback reads the margins and remainDistance to bound the drag and to decide
 * when it counts as unlocked.
 */
package com.transsion.module.sport.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.customview.widget.ViewDragHelper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.transsion.module.sport.R

class SlideToggleView : FrameLayout {
  
  val viewDragHelper: ViewDragHelper
  private val textView: TextView

  private val arrowView: ImageView
  
  var slideToggleListener: SlideToggleListener? = null
  
  val blockView: ImageView
  
  /**
   * These are raw pixels. The thumb's layout params and the callback's drag limits both read them,
   * so changing one changes both.
   */
  val startMargin = 4
  val endMargin = 4
  val topMargin = 4

  //小于这个距离值，起作用
  var remainDistance = 10
  

  
  interface SlideToggleListener {
    fun onSlideChanged(view: SlideToggleView)
    
    fun onSlideUnlocked(view: SlideToggleView)
  }
  
  constructor(context: Context, set: AttributeSet?) : super(context, set, 0) {
    //1.create call back
    val callBack = SlideDragCallback(this)

    //2.set text and icon
    val unlockDrawable = context.getDrawable(R.drawable.sport_ic_unlock)

    val textParams = LayoutParams(
      context.resources.getDimensionPixelSize(R.dimen.margin_450px),
      LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER
    }

    textView = TextView(context).apply {
      gravity = Gravity.CENTER
      text = context.getString(R.string.sport_slide_unlock)
      setTextAppearance(R.style.text_45_regular_999)
      setTextColor(ContextCompat.getColor(getContext(), R.color.sport_color_CCC_DDD))
      setSingleLine(true)
      ellipsize = TextUtils.TruncateAt.END
    }

    val arrowDrawable = context.getDrawable(R.drawable.sport_ic_arr_right)

    arrowView = ImageView(context).apply {
      background = arrowDrawable
    }
    addView(
      arrowView, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        marginEnd = context.resources.getDimensionPixelSize(R.dimen.margin_40px)
      }
    )

    // Children are drawn in the order they are added, so the label sits over the arrow and the
    // thumb, added last, sits above both.
    addView(textView, textParams)
    
    //3.add unlock view
    blockView = ImageView(context)
    blockView.scaleType = ImageView.ScaleType.CENTER_INSIDE
    blockView.setImageDrawable(unlockDrawable)
    addView(
      blockView, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      ).apply {
        // The thumb fills the height less 4 px at top and bottom, so its laid-out top matches the
        // top the callback pins, paddingTop plus topMargin.
        setMargins(startMargin, topMargin, endMargin ,topMargin)
      }
    )
    
    //4.create view drag helper
    viewDragHelper =
      //touch slop kept as is (sensitivity 1.0)
      ViewDragHelper.create(this, 1.0f, callBack)
  }
  
  override fun computeScroll() {
    // Keeps invalidating while settling goes on, so computeScroll runs again on the next frame.
    if (viewDragHelper.continueSettling(true)) {
      invalidate()
    } else {
      super.computeScroll()
    }
  }
  
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // Interception is left to the helper, which takes the gesture once it captures the thumb.
    return viewDragHelper.shouldInterceptTouchEvent(ev)
  }
  
  override fun onTouchEvent(event: MotionEvent): Boolean {
    //将触摸事件传递给ViewDragHelper,需要要传递给ViewDragHelper,否则不能处理
    
    //将触摸事件传递给ViewDragHelper,此操作必不可少
    viewDragHelper.processTouchEvent(event)
    // Returning true keeps the rest of the gesture coming after ACTION_DOWN, which the helper
    // needs in order to track the drag.
    return true
  }

  public fun setBlockDrawable(drawable: Drawable?) {
    blockView.setImageDrawable(drawable)
  }

  public fun setText(str: String?) {
    textView.text = str
  }

  public fun setTextColor(color: Int) {
    textView.setTextColor(color)
  }

  public fun setTextSize(size : Float) {
    textView.textSize = size
  }
}
