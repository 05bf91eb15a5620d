package com.transsion.module.sport.view.widget

/**
 * Posted after each tick of a held press. A hold that reached the full duration clicks the button,
 * and once the hold is over (released or complete) the ring starts again from zero.
 */
class ClickResetRunnable(private val drawable: RingLockDrawable) : Runnable {
  override fun run() {
    val completed = drawable.elapsedMillis >= drawable.durationMillis
    if (completed && drawable.pressed) {
      drawable.targetView.performClick()
    }
    if (completed || !drawable.pressed) {
      drawable.elapsedMillis = 0L
      drawable.invalidateSelf()
    }
  }
}
