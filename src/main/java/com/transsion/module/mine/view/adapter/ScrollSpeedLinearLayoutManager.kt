/*
 * Layout manager whose smoothScrollToPosition builds a LinearSmoothScroller with its own speed and
 * direction hooks, targets the given position and starts the scroll. The speed hook returns the
 * default time per pixel, and the direction comes from this manager's
 * computeScrollVectorForPosition.
 */
package com.transsion.module.mine.view.adapter

import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollSpeedLinearLayoutManager protected constructor() :
    LinearLayoutManager(/* context = */ null) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(
            recyclerView.context
        ) {
            // 返回：滑过1px时经历的时间
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The default time per pixel keeps every scroll duration derived from it positive.
                return super.calculateSpeedPerPixel(displayMetrics)
            }

            // Hands the direction back to the outer manager, which points toward targetPosition
            // from the first visible child, so the scroller knows which way to move before the
            // target is laid out.
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@ScrollSpeedLinearLayoutManager
                    .computeScrollVectorForPosition(targetPosition)
            }
        }
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
