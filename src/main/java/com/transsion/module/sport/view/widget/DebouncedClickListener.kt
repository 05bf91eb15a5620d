/*
 * Runs the click action at most once per 2000 ms and drops clicks that come sooner; if the clock
 * has moved back past the last accepted click, the next click runs at once.
 */
package com.transsion.module.sport.view.widget

import android.view.View

class DebouncedClickListener(private val clickAction: ((View) -> Unit)?) :
  View.OnClickListener {
  
  private val delegate: View.OnClickListener? = null
  
  private var lastClickTime: Long = 0L
  
  override fun onClick(v: View) {
    val currentTime = System.currentTimeMillis()
    // 判断是否超过 2 秒防抖
    if (currentTime - lastClickTime >= 2000 || currentTime < lastClickTime) {
      lastClickTime = currentTime
      clickAction?.invoke(v) // 透传 View 参数
      delegate?.onClick(v)
    }
  }
}
