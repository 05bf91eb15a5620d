/*
 * Drives the thumb of a SlideToggleView through ViewDragHelper. Only blockView can be grabbed, its
 * left edge is held between the start and end margins inside the padding, and its top is pinned.
 * On release, the thumb's travel is measured from the start side, mirrored for right-to-left
 * layouts. If what is left to the far end is at most remainDistance, the thumb slides to the far
 * end and onSlideUnlocked fires; otherwise it settles back at the start. Each move also reports
 * onSlideChanged to the listener.
 */
package com.transsion.module.sport.view.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.transsion.common.utils.LogUtil

class SlideDragCallback(val slideToggleView: SlideToggleView) : ViewDragHelper.Callback() {
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      return child ==  slideToggleView.blockView
    }
    
    override fun clampViewPositionHorizontal(
      child: View,
      left: Int,
      dx: Int
    ): Int {
      //更新该view的位置 并进行越界处理
      //左边界
      var newLeft = left
      // The left limit is paddingLeft plus startMargin: with padding 0 and margin 4, a drag to
      // left -20 returns 4.
      if (newLeft <  slideToggleView.paddingLeft +  slideToggleView.startMargin) {
        newLeft =  slideToggleView.paddingLeft +  slideToggleView.startMargin
      }
      //右边界
      val rightBorder =  slideToggleView.measuredWidth -  slideToggleView.paddingRight -  slideToggleView.endMargin
      // rightMost is the left edge at which the thumb's right side meets the end margin: width
      // 600, padding 0, margin 4 and thumb 100 give 496.
      val rightMost = rightBorder -  slideToggleView.blockView.measuredWidth
      if (newLeft > rightMost) {
        newLeft = (rightMost)
      }
      return newLeft
    }
    
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
      //Y轴方向无需改变，保持在原位置
      return  slideToggleView.paddingTop +  slideToggleView.topMargin
    }
    
    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
      //子view被捕获的回调 在这里禁止父控件拦截事件
      val parent = capturedChild.parent
      // Stops ancestors such as scrolling containers from taking over the gesture during the drag.
      parent?.requestDisallowInterceptTouchEvent(true)
    }
    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
      //被拖拽的子view位置改变回调
      val listener =  slideToggleView.slideToggleListener
      if (null != listener) {
        val availableWidth =  slideToggleView.measuredWidth -  slideToggleView.paddingLeft -  slideToggleView.paddingRight
        val thumbW =  slideToggleView.blockView.measuredWidth
        val availableDistance = availableWidth - thumbW -  slideToggleView.paddingLeft
        listener.onSlideChanged( slideToggleView)
      }
    }
    
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      //手指抬起时回调
      val slideWidth =  slideToggleView.measuredWidth -  slideToggleView.paddingLeft -  slideToggleView.paddingRight -  slideToggleView.startMargin -  slideToggleView.endMargin -  slideToggleView.blockView.measuredWidth
      if (releasedChild ===  slideToggleView.blockView) {
        var offset = releasedChild.left -  slideToggleView.paddingLeft -  slideToggleView.startMargin
        var isRtl = false
        val direction =  slideToggleView.layoutDirection
        isRtl = View.LAYOUT_DIRECTION_RTL == direction
        if (isRtl) {
          // In RTL the thumb starts at the right, so the offset is flipped to count from that
          // side: left 496 gives offset 492, then 492 - 492 = 0.
          offset = slideWidth - offset
        }
        LogUtil.debug("onViewReleased ${slideWidth},$offset")
        // With remainDistance 10, an offset of 485 leaves 7 px and unlocks; an offset of 480
        // leaves 12 px and springs back.
        if (slideWidth - offset <= slideToggleView.remainDistance) {
          // 触发unlock
          var finalLeft =
            slideToggleView.measuredWidth -  slideToggleView.paddingRight -  slideToggleView.endMargin - slideToggleView.blockView.measuredWidth
          if (isRtl) {
            finalLeft = slideToggleView.paddingLeft +  slideToggleView.startMargin
          }
          val finalTop =  slideToggleView.paddingTop +  slideToggleView.topMargin
          var viewDragHelperLocal =  slideToggleView.viewDragHelper
          // smoothSlideViewTo only starts the animation; the invalidate that follows makes
          // SlideToggleView.computeScroll step it each frame.
          viewDragHelperLocal.smoothSlideViewTo(slideToggleView.blockView, finalLeft, finalTop)
          slideToggleView.invalidate()
          val listener =  slideToggleView.slideToggleListener
          listener?.onSlideUnlocked( slideToggleView)
        } else {
          var finalLeft =  slideToggleView.paddingLeft +  slideToggleView.startMargin
          val finalTop =  slideToggleView.paddingTop +  slideToggleView.topMargin
          if (View.LAYOUT_DIRECTION_RTL ==  slideToggleView.layoutDirection) {
            finalLeft += slideWidth
          }
          var viewDragHelperLocal =  slideToggleView.viewDragHelper
          // settleCapturedViewAt works here because the thumb is still captured during
          // onViewReleased; in RTL the start position is slideWidth further right.
          viewDragHelperLocal.settleCapturedViewAt(finalLeft, finalTop)
          slideToggleView.invalidate()
        }
      }
    }
  }
