/*
 * Animates a workout route on a map and decorates it with overlay views that later become real map
 * markers. createAnimator builds one polyline animator per path, plus a dashed connector between
 * consecutive non-empty paths, and precomputes a point at every 1000 m along the route. start pops
 * in a start marker and then plays the animators in order. As they run, moveCallback moves a
 * looping dot overlay and drops numbered badges at the precomputed points. Overlays sit in the
 * container and are placed by projecting coordinates to screen pixels, so createAnimator must run
 * before start.
 */
package com.transsion.module.sport.maps.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withTranslation
import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView
import com.transsion.common.utils.BezierInterpolator
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.createBitmapFromDrawable
import com.transsion.module.sport.R
import com.transsion.module.sport.view.widget.ViewPager2Container
import geo.distanceMeters
import app.device7.CommonUtils
import geo.interpolateGreatCircle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.maps.spi.MapFactory
import app.maps.api.LatLngPoint as LatLng
import app.maps.api.MapAdapter as MapHelper
import app.map.MapMarker
import app.maps.PolylineOptionsWrapper
import app.maps.MarkerOptionsWrapper
import app.maps.api.OnCameraChangeListener
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Extends AnimatorListenerAdapter so the instance can listen to its own AnimatorSet;
 * onAnimationEnd is the only callback it overrides.
 */
class MapAnimatedPolyline(
    scope: LifecycleCoroutineScope,
    container: ViewPager2Container,
    private val mapHelper: MapHelper
) : AnimatorListenerAdapter() {
    companion object {
        /**
         * Index into points that lottieStart uses to place the start marker.
         */
        const val defaultIndex = 0

        /**
         * Side in pixels of the square dot view; moveIconTo subtracts half of it so the dot is
         * centred on the projected point.
         */
        private const val pointSize = 110
    }

    internal val scope: LifecycleCoroutineScope = scope

    /**
     * The container is used as a FrameLayout, so every overlay gets TOP|LEFT gravity and is
     * positioned only through translationX and translationY.
     */
    private val container: FrameLayout = container

    /**
     * The most recent badge-drawing coroutine; each new one joins it before drawing.
     */
    private var job: Job? = null

    /**
     * Sum over all paths of PathUtil.legDistances, where each call also receives the previous
     * path's last point; it is the denominator for each animator's share of duration.
     */
    private var totalDistance = 0.0

    /**
     * Metres travelled since the last badge; only 1000 is subtracted per badge, so any overshoot
     * carries into the next one.
     */
    private var segmentDistance = 0.0

    /**
     * Number printed on the latest badge; it is incremented before drawing, so the first badge
     * shows 1.
     */
    private var labelCount = 0

    internal var lottieView: LottieAnimationView? = null
    private var pointView: LottieAnimationView? = null
    /**
     * Compared by reference in replaceViewWithMarker to recognise the end marker.
     */
    private var icon: Bitmap? = null
    private var animationPath: String? = null

    /**
     * When non-null, this marker is moved to getStartPointOffset on zoom changes.
     */
    internal var startOffsetCallback: MapMarker? = null

    /**
     * The end marker, set in replaceViewWithMarker once the icon bitmap has been turned into a
     * marker.
     */
    private var endOffsetCallback: MapMarker? = null

    /**
     * Zoom at the last marker repositioning; changes of 0.1 or less are ignored.
     */
    private var lastScale = 0f

    private var animatorSet = AnimatorSet()

    /**
     * Total playback time in ms, split among the animators in proportion to their length.
     */
    private val duration = 3000L

    /**
     * Gates the 3 dp screen-space offsets applied to the start and end markers.
     */
    private val useGeodesic = MapFactory.instance.getVendorId() == 0

    internal val points = arrayListOf<LatLng>()

    /**
     * Queue of the 1000 m mark positions, consumed from the front by moveCallback.
     */
    private val smoothPoints = arrayListOf<LatLng>()

    private val polylineColor = container.context.getColor(R.color.sport_color_polyline)

    private val strokeWidth = container.context.resources
        .getDimensionPixelSize(R.dimen.margin_15px).toFloat()

    // Every 1000 m travelled, a numbered marker is dropped at the next precomputed point.
    private val moveCallback: (distance: Double, latLng: LatLng) -> Unit = { distance, latLng ->
        if (!scope.isActive) {
            // Once the lifecycle scope is inactive, everything is stopped instead of touching
            // views.
            cancelAnimation()
        } else {
            moveIconTo(latLng)

            // The distance reported for the step; connector animators always pass 0.
            segmentDistance += distance
            // At most one badge is dropped per callback. For example, a 2300 m step from 0 drops
            // one badge and leaves 1300, and the next callback drops another.
            if (segmentDistance >= 1000 && smoothPoints.size > 0) {
                val point = smoothPoints.removeAt(0)
                job = scope.launch {
                    job?.join()
                    val i = ++labelCount
                    val context = container.context
                    // The number is drawn onto a copy of the badge drawable with a StaticLayout as
                    // wide as the bitmap, so the text is centred horizontally.
                    val bitmap = context.createBitmapFromDrawable(R.drawable.sport_ic_map_num)
                    val canvas = Canvas(bitmap)
                    val paint = TextPaint()
                    paint.textSize = CommonUtils.dpToPx(10f).toFloat()
                    paint.typeface = ResourcesCompat.getFont(container.context, R.font.roboto_medium)
                    val layout = StaticLayout(
                        i.toString(),
                        paint,
                        bitmap.width,
                        Layout.Alignment.ALIGN_CENTER,
                        1.0f,
                        0.0f,
                        false
                    )
                    canvas.withTranslation(0f, CommonUtils.dpToPx(2f).toFloat()) {
                        layout.draw(this)
                    }
                    // The view pops in and is then swapped for a map marker at the same point.
                    addIconView(point, bitmap)
                }

                // Subtracting keeps the overshoot: at 1250 m a badge is dropped and 250 m carries
                // over.
                segmentDistance -= 1000
            }
        }
    }

    /**
     * Converts the first point to screen space, shifts it 3 dp by the bearing from points[0] to
     * points[1] (y += cos, x -= sin), and converts it back. At bearing 0, y grows by 3 dp and x is
     * unchanged. It needs at least two points.
     */
    private fun getStartPointOffset(): LatLng {
        return if (useGeodesic) {
            val bearing = PathUtil.bearingBetween(points.first(), points[1])
            val offsetY =
                cos(Math.toRadians(bearing)) * CommonUtils.dpToPx(3f).toFloat()
            val offsetX =
                -sin(Math.toRadians(bearing)) * CommonUtils.dpToPx(3f).toFloat()
            val firstPoint = points.first()
            val point = mapHelper.getProjection().latLngToScreen(firstPoint)
            point.y += offsetY.toInt()
            point.x += offsetX.toInt()
            mapHelper.getProjection().screenToLatLng(point)
        } else {
            points.first()
        }
    }

    /**
     * Mirrors getStartPointOffset for the last leg by subtracting the offsets. At bearing 90,
     * offsetX is -3 dp, so x grows by 3 dp. With fewer than two points, or when not geodesic, it
     * returns the last point unchanged.
     */
    private fun getEndPoint(): LatLng {
        return if (useGeodesic && points.size > 1) {
            val lastBearing =
                PathUtil.bearingBetween(points[points.size - 2], points.last())

            val offsetY =
                cos(Math.toRadians(lastBearing)) * CommonUtils.dpToPx(3f).toFloat()
            val offsetX =
                -sin(Math.toRadians(lastBearing)) * CommonUtils.dpToPx(3f).toFloat()
            val lastPoint = points.last()
            val point = mapHelper.getProjection().latLngToScreen(lastPoint)
            point.y -= offsetY.toInt()
            point.x -= offsetX.toInt()
            mapHelper.getProjection().screenToLatLng(point)
        } else {
            points.last()
        }
    }

    /**
     * Creates the dot lazily, makes it visible, and centres it on the projected position.
     */
    private fun moveIconTo(latLng: LatLng) {
        val point = mapHelper.getProjection().latLngToScreen(latLng)
        ensurePointView()
        pointView?.apply {
            visibility = View.VISIBLE
            translationX = point.x - pointSize / 2f
            translationY = point.y - pointSize / 2f
        }
    }

    /**
     * An empty paths list only logs. Otherwise the method accumulates distance and points,
     * precomputes the 1000 m marks, and builds a new sequential AnimatorSet.
     */
    fun createAnimator(paths: List<List<LatLng>>, startPointIcon: Bitmap, animationPath: String) {
        if (paths.isEmpty()) {
            LogUtil.d("invalid data")
            return
        }
        this.icon = startPointIcon
        this.animationPath = animationPath
        scope.launch {
            val itemDistance =
                LayoutInflater.from(container.context).inflate(R.layout.sport_item_km, container, false)
            itemDistance.visibility = View.INVISIBLE
            container.addView(itemDistance, ViewGroup.LayoutParams(-2, -2))
            itemDistance.measure(0, 0)
        }
        // Metres since the last mark at the end of the previous path, so marks continue evenly
        // across paths.
        var carryDistance = 0.0
        var cachePoint: LatLng? = null
        paths.forEach { list ->
            if (list.isNotEmpty()) {
                totalDistance += list.let { PathUtil.legDistances(it, cachePoint) }.sum()
                this.points.addAll(list)
                cachePoint = list.last()
                // Paths with a single point produce no marks and leave carryDistance unchanged.
                val carryOver = if (list.size < 2) null else {
                    val smoothList = ArrayList<LatLng>()
                    val desireInterval = 1000.0
                    // Metres until the next mark. For example, a carry of 300 gives 700, so the
                    // first mark falls 700 m into this path.
                    var remaining = desireInterval - carryDistance % desireInterval
                    var start = list.first()

                    for (end in list) {
                        // Skips the first iteration, where start is the list's first point, and
                        // any repeated consecutive point, which avoids a zero-length division.
                        if (start == end) {
                            continue
                        }

                        val distance = distanceMeters(start, end)
                        // Trace: remaining 700 on a 2500 m leg gives ratio 0.28 and a mark at 700
                        // m; curDistance becomes 1800. The loop adds a mark at 1700 m and leaves
                        // 800, so remaining becomes 200 past the leg end.
                        if (distance >= remaining) {
                            val ratio = remaining / distance
                            start = interpolateGreatCircle(start, end, ratio)
                            smoothList.add(start)
                            var curDistance = (distance - remaining)
                            remaining = desireInterval
                            // The test is strict, so a remainder of exactly 1000 leaves remaining
                            // at 0. That mark is then added with ratio 0 at the start of the next
                            // differing leg.
                            while (curDistance > desireInterval) {
                                val ratio = remaining / curDistance
                                start = interpolateGreatCircle(start, end, ratio)
                                smoothList.add(start)
                                curDistance -= desireInterval
                            }
                            remaining = (desireInterval - curDistance).toDouble()
                            start = end
                        } else {
                            remaining -= distance
                            start = end
                        }
                    }
                    // Pairs the metres travelled since the last mark with the marks found in this
                    // path.
                    desireInterval - remaining to smoothList
                }

                carryOver?.run {
                    smoothPoints.addAll(second)
                    carryDistance = first
                }
            }
        }

        LogUtil.d("totalPathDistance is $totalDistance")

        animatorSet = AnimatorSet()
        // This instance receives the set's end callback through onAnimationEnd.
        animatorSet.addListener(this)

        val animatorList = arrayListOf<Animator>()
        paths.withIndex().forEach { (index, value) ->

            val moveCallback = moveCallback
            val ctx = mapHelper
            val duration = duration
            val strokeWidth = strokeWidth
            val polylineColor = polylineColor

            // Empty paths are skipped when finding the path a dashed connector should start from.
            val previous = paths.subList(0, index).lastOrNull { it.isNotEmpty() }
            if (previous != null && value.isNotEmpty()) {
                val list = arrayListOf<LatLng>()
                list.add(previous.last())
                list.add(value.first())

                val polylineOptions = (ctx.newPolylineOptions() as PolylineOptionsWrapper).apply {
                    setColor(polylineColor)
                    setWidth(strokeWidth)
                    setDashed()
                }
                // For example, a 150 m connector with a totalDistance of 3000 m gets 150 ms.
                val time = (duration * (PathUtil.legDistances(list).sum() / totalDistance)).toLong()
                // Gap travel moves the icon but does not count toward the 1000 m marks.
                MapPolylineAnimator(ctx, list, polylineOptions, time, { _, latLng -> moveCallback(0.0, latLng) }).apply {
                    // Animators are added in route order, and playSequentially keeps that order.
                    animatorList.add(animator)
                }
            }

            val list = arrayListOf<LatLng>()
            list.addAll(value)
            val polylineOptions = (ctx.newPolylineOptions() as PolylineOptionsWrapper).apply {
                setColor(polylineColor)
                setWidth(strokeWidth)
            }
            // Same proportional split: 1500 m of 3000 m gets 1500 ms.
            val time = (PathUtil.legDistances(list).sum() / totalDistance * duration).toLong()
            MapPolylineAnimator(ctx, list, polylineOptions, time, moveCallback).apply {
                animatorList.add(animator)
            }
        }

        animatorSet.interpolator = LinearInterpolator()
        animatorSet.playSequentially(animatorList)
    }

    /**
     * The dot loops indefinitely and stays invisible until moveIconTo first positions it.
     */
    private fun createPointView(): LottieAnimationView {
        val lottieView = LottieAnimationView(container.context.applicationContext)
        lottieView.setAnimation("yellow_point.json")
        lottieView.repeatMode = ValueAnimator.RESTART
        lottieView.repeatCount = ValueAnimator.INFINITE
        lottieView.visibility = View.INVISIBLE
        val params =
            FrameLayout.LayoutParams(pointSize, pointSize).apply {
                gravity = Gravity.TOP or Gravity.LEFT
            }
        container.addView(
            lottieView,
            params
        )
        return lottieView
    }

    private fun ensurePointView() {
        if (pointView == null) {
            pointView = createPointView()
        }
    }

    /**
     * Places the bitmap so its bottom centre sits on the projected point, then pops it in and
     * replaces it with a marker.
     */
    private fun addIconView(latLng: LatLng, bitmap: Bitmap) {
        val iconWidth = bitmap.width
        val iconHeight = bitmap.height
        val point = mapHelper.getProjection().latLngToScreen(latLng)
        val iconView = View(container.context.applicationContext).apply {
            translationX = point.x - iconWidth / 2f
            translationY = point.y.toFloat() - iconHeight
            setBackgroundDrawable(BitmapDrawable(bitmap))
        }
        container.addView(
            iconView,
            FrameLayout.LayoutParams(iconWidth, iconHeight).apply {
                gravity = Gravity.TOP or Gravity.LEFT
            }
        )
        scope.launch {
            scaleAnimator(iconView) {
                replaceViewWithMarker(iconView, latLng, bitmap)
            }
        }
    }

    // Pops the view in (scale up, then settle); the suspension is only ended by cancellation.
    private suspend fun scaleAnimator(view: View, onEnd: (() -> Unit)?) =
        suspendCancellableCoroutine<Unit> { continuation ->
            view.scaleX = 0f
            view.scaleY = 0f
            // Held in a var so the cancellation handler can cancel whichever stage is running.
            var scaleDown: ViewPropertyAnimator? = null
            val scaleUp = view.animate()
                .setInterpolator(BezierInterpolator(0f, 0.16f, 0.19f, 0.75f))
                .setDuration(283L)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .withEndAction {
                    scaleDown = view.animate()
                        .setInterpolator(BezierInterpolator(0.25f, -0.91f, 0.57f, 1.0f))
                        .setDuration(300L)
                        .scaleY(1.0f)
                        .scaleX(1.0f)
                    // onEnd runs only after the settle-back stage finishes.
                    if (onEnd != null) {
                        scaleDown?.withEndAction { onEnd() }
                    }
                    scaleDown?.start()
                }
            scaleUp.start()
            continuation.invokeOnCancellation {
                scaleUp.cancel()
                scaleDown?.cancel()
            }
        }

    /**
     * Returns null if the scope is inactive. The marker is placed at the screen Point in view.tag
     * when there is one, otherwise at latLng. The overlay view is removed 200 ms after the marker
     * is added.
     */
    internal fun replaceViewWithMarker(view: View, latLng: LatLng, bitmap: Bitmap): MapMarker? {
        if (!scope.isActive) {
            return null
        }
        val options = mapHelper.newMarkerOptions() as MarkerOptionsWrapper
        val mapPoint = (view.tag as? Point)?.run {
            mapHelper.getProjection().screenToLatLng(this)
        } ?: latLng
        options.setPosition(mapPoint)
        options.setIcon(bitmap)
        val marker = mapHelper.addMarker(options)
        scope.launch {
            delay(200)
            container.removeView(view)
            // Only the end marker also reconnects the map UI and, when useGeodesic is set, starts
            // repositioning the start and end markers on zoom.
            if (bitmap == icon) {
                endOffsetCallback = marker
                container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself so this setup runs on the first layout change only.
                        v.removeOnLayoutChangeListener(this)
                        scope.launch {
                            mapHelper.getUiSettings()
                            // Resumes the map UI settings that start() paused.
                            mapHelper.getUiSettings().onStart()
                            mapHelper.getUiSettings().onResume()
                            lastScale = mapHelper.getCameraPosition().zoom
                            if (useGeodesic) {
                                mapHelper.addOnCameraChangeListener(object :
                                    OnCameraChangeListener {
                                    override fun onCameraChange() {
                                        val scale = mapHelper.getCameraPosition().zoom
                                        // For example, a zoom change from 15.0 to 15.08 is
                                        // ignored, while 15.2 repositions both markers and becomes
                                        // the new lastScale.
                                        if (abs(scale - lastScale) <= 0.1f) {
                                            return
                                        }
                                        lastScale = scale
                                        // runCatching turns a failed offset computation, such as
                                        // too few points, into a log line.
                                        startOffsetCallback?.runCatching {
                                            setPosition(getStartPointOffset())
                                        }?.onFailure {
                                            LogUtil.e("getStartPointOffset failed")
                                        }
                                        endOffsetCallback?.runCatching {
                                            setPosition(getEndPoint())
                                        }?.onFailure {
                                            LogUtil.e("getEndPointOffset failed")
                                        }
                                    }
                                })
                            }
                        }
                    }
                })
            }
        }
        return marker
    }

    /**
     * Stops the set, the start marker and every child animation, then removes all overlays from
     * the container; markers already on the map are left in place.
     */
    fun cancelAnimation() {
        LogUtil.d("animatorSet cancel")
        animatorSet.cancel()
        lottieView?.cancelAnimation()
        container.children.forEach { view ->
            if (view is LottieAnimationView) {
                view.cancelAnimation()
            } else {
                view.clearAnimation()
            }
        }
        container.removeAllViews()
    }

    /**
     * Adds a 23×27 dp looping start marker with its bottom centre on the first point. With
     * useGeodesic, the same 3 dp shift goes to both the view and the tagged screen Point. It
     * resumes at once without waiting for the animation.
     */
    private suspend fun lottieStart() = suspendCancellableCoroutine<String> { continuation ->
        val width = CommonUtils.dpToPx(23f).toFloat()
        val height = CommonUtils.dpToPx(27f).toFloat()
        val startPoint = mapHelper.getProjection().latLngToScreen(points[defaultIndex])

        LogUtil.d("lottieStart $startPoint")
        val view = LottieAnimationView(container.context.applicationContext)
        lottieView = view
        view.translationX = startPoint.x - width / 2f
        view.translationY = startPoint.y.toFloat() - height
        if (useGeodesic && points.size > 1) {
            val startBearing =
                PathUtil.bearingBetween(points.first(), points[1])
            val offsetY =
                (cos(Math.toRadians(startBearing)) * CommonUtils.dpToPx(3f).toFloat()).toInt()
            val offsetX =
                (-sin(Math.toRadians(startBearing)) * CommonUtils.dpToPx(3f).toFloat()).toInt()
            startPoint.y += offsetY
            startPoint.x += offsetX
            view.translationY += offsetY
            view.translationX += offsetX
        }
        // replaceViewWithMarker reads this Point to place the marker exactly where the view was
        // drawn.
        view.tag = startPoint
        val params = FrameLayout.LayoutParams(width.toInt(), height.toInt()).apply {
            gravity = Gravity.TOP or Gravity.LEFT
        }
        container.addView(view, params)
        view.addAnimatorListener(PolylineEndListener(this@MapAnimatedPolyline))
        view.setAnimation(animationPath)
        view.repeatMode = ValueAnimator.RESTART
        view.repeatCount = ValueAnimator.INFINITE
        view.playAnimation()
        continuation.invokeOnCancellation {
            view.cancelAnimation()
        }
        continuation.resume("")
    }

    /**
     * Does nothing when there are no points or the set has already started. It pauses the map UI,
     * then after 200 ms pops in the start marker; once that settles, the dot starts at the first
     * point and the set begins.
     */
    fun start() {
        if (points.isEmpty()) {
            LogUtil.d("invalid data")
            return
        }

        if (animatorSet.isStarted) {
            return
        }
        mapHelper.getUiSettings().onPause()
        scope.launch {
            delay(200)
            ensurePointView()
            lottieStart()
            lottieView?.let { view ->
                scaleAnimator(view) {
                    moveIconTo(points.first())
                    pointView?.playAnimation()
                    animatorSet.start()
                }
            }
        }
    }

    /**
     * Lets the start marker finish its current loop, hides the dot, and pops in the icon at the
     * end point. That icon becomes endOffsetCallback, and icon must have been set by
     * createAnimator.
     */
    override fun onAnimationEnd(animation: Animator) {
        lottieView?.repeatCount = 0
        pointView?.cancelAnimation()
        pointView?.visibility = View.GONE
        val endPoint = getEndPoint()
        addIconView(endPoint, icon!!)
    }
}
