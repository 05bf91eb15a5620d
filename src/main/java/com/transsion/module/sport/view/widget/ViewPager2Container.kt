/*
 * A FrameLayout that, each time it is asked to intercept a touch, tells its ancestors not to
 * intercept, so the touch stream reaches its children and not an outer scroller.
 */
package com.transsion.module.sport.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ViewPager2Container constructor(context: Context, attr: AttributeSet) :
  FrameLayout(context, attr) {

  //用于在触摸事件中父view不拦截事件，子view能拿到触摸事件
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    parent.requestDisallowInterceptTouchEvent(true)
    return super.onInterceptTouchEvent(ev)
  }
}
