/*
 * Grows a polyline along a path while a linear ValueAnimator runs from 0 to 100 over the given
 * duration; callers start the exposed animator. On each frame the progress becomes a target
 * distance along the path. The frame then walks the precomputed leg lengths to find the leg
 * holding that distance and adds a polyline that ends at a great-circle point interpolated inside
 * that leg. Solid lines resume the walk from a shared section that remembers the furthest whole
 * vertex passed, and each frame's polyline is added without removing earlier ones. Dashed lines
 * restart from the first point and replace the previous polyline.
 */
package com.transsion.module.sport.maps.util

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.transsion.common.utils.LogUtil
import geo.interpolateGreatCircle
import app.maps.PolylineOptionsWrapper
import app.maps.api.LatLngPoint
import app.maps.api.MapAdapter
import app.maps.api.PolylineApi

class MapPolylineAnimator(
    private val map: MapAdapter,
    private val path: List<LatLngPoint>,
    private val options: PolylineOptionsWrapper,
    private val duration: Long,
    private val onProgress: ((distance: Double, position: LatLngPoint)->Unit)?,
): ValueAnimator.AnimatorUpdateListener {
    private val isDot = options.isDashed
    /**
     * legs[k] is the distance from path[k] to path[k+1], so there is one leg fewer than points.
     */
    private val legs = PathUtil.legDistances(path)
    private val totalLength = legs.sum()
    /**
     * Progress value of the previous frame, used to report the distance added since then.
     */
    private var lastProgress: Float = 0f
    /**
     * Index, accumulated distance and last point of the furthest whole vertex passed; it persists
     * across frames in solid mode, so each frame only walks the new legs.
     */
    private val initialSection = PathUtil.SectionEntity()
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
        val easing = LinearInterpolator()
        duration = this@MapPolylineAnimator.duration
        interpolator = easing
        addUpdateListener(this@MapPolylineAnimator)
    }
    private var polyline: PolylineApi? = null

    init {
        LogUtil.debug("isDot $isDot,duration = $duration")
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatorProgress = animator.animatedValue as Float
        // Example: progress 25 on a 2000 m path gives a target of 500 m.
        val targetDistance = animatorProgress * totalLength / 100
        val opts = options.copy()

        // In dot mode the line is redrawn from the start on every frame
        val initial = if (isDot) PathUtil.SectionEntity() else initialSection
        var newDistance = initial.leg
        // Starts at the remembered point or, on a fresh section, at the first path point.
        opts.addPoint(initial.points ?: path.first())

        var i = initial.index + 1
        var lastPoint: LatLngPoint = path.last()
        while (true) {
            // Past the final vertex the line ends at the last point, and lastPoint keeps
            // path.last().
            if (i >= path.size) {
                opts.addPoint(path.last())
                break
            }
            // initial.leg is raised at each whole vertex passed, so this is the distance up to
            // path[i - 1].
            val passed = initial.leg
            val next = path[i]
            val leg = legs[i - 1]
            newDistance += leg
            if (targetDistance < newDistance) {
                // The target lies inside this leg: end the line at an interpolated point
                val point = interpolateGreatCircle(path[i - 1], next, (targetDistance - passed) / leg)
                opts.addPoint(point)
                initial.points = point
                lastPoint = point
                break
            }
            opts.addPoint(next)
            initial.index = i
            initial.points = next
            initial.leg += leg
            i++
        }
        // Example: progress moving from 25 to 30 on a 2000 m path reports 100 m; dashed mode
        // reports 0.
        val segmentLength = if (isDot) 0.0 else (animatorProgress - lastProgress) * totalLength / 100
        onProgress?.invoke(segmentLength, lastPoint)
        lastProgress = animatorProgress;
        if (isDot) {
            // The new line is added before the old one is removed.
            val p = map.addPolyline(opts)
            polyline?.remove()
            polyline = p
        } else {
            // Each solid frame adds a further polyline and leaves the earlier ones on the map.
            map.addPolyline(opts)
        }
    }
}
