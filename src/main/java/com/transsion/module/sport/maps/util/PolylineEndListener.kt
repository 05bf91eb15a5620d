/*
 * When a path animation ends, rewinds the polyline's animated view and swaps it for a static
 * marker at the polyline's first point, built from the view's drawable, storing the returned
 * callback.
 */
package com.transsion.module.sport.maps.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.graphics.drawable.toBitmap
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.isActive

internal class PolylineEndListener(private val polyline: MapAnimatedPolyline) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Skips all work once the polyline's coroutine scope is no longer active.
        if (!polyline.scope.isActive) return
        val view = polyline.lottieView ?: return

        try {
            // A drawable with zero height cannot be turned into a bitmap.
            if (view.drawable.intrinsicHeight == 0)
                return

            view.progress = 0F

            val lastPosition = polyline.points.first()
            polyline.startOffsetCallback = polyline.replaceViewWithMarker(
                view, lastPosition, view.drawable.toBitmap(view.width, view.height))
        } catch (t: Throwable) {
            LogUtil.debug("onAnimationEnd error $t")
        }
    }
}
