/*
 * Sets isUserTouch on the GuideActivity at every touch and returns false, so the event is not
 * consumed.
 */
package com.transsion.module.mine.view.activity

import android.view.MotionEvent
import android.view.View

class GuideTouchListener(private val activity: GuideActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.isUserTouch = true
        return false
    }
}
