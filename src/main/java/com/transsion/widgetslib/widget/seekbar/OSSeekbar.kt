/*
 * A custom horizontal seek bar View that maps a thumb position along a padded track to a progress
 * value and animates the thumb in response to touch. onMeasure sets the track bounds, onTouchEvent
 * clamps each touch x into them, and then either moves the thumb directly or drives it through
 * progressAnimator. The animators' update listeners write thumbPosition, progress and thumbOffset,
 * then request a redraw. The isTouchEnabled and isAnimating flags are shared with onDraw, which
 * recomputes thumbPosition from progress only when neither is set. isHiOSStyle() chooses between
 * two touch and size behaviours, and progress is kept across state save and restore in a Bundle.
 */
package com.transsion.widgetslib.widget.seekbar

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.activity.DispatchRunnable
import com.transsion.widgetslib.R
import com.transsion.widgetslib.view.SeekbarAnimationUpdater
import com.transsion.common.utils.BezierInterpolator as CubicBezierInterpolator
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.ui.listeners.ScaleAnimationListener
import logging.StringFormatter
import util.LibContext

public open class OSSeekbar public constructor(context: Context) : View(context) {
    /**
     * Progress in getMin()..getMax() units; it is written back from thumbPosition by the animators
     * and by dragging, and it is the only value stored in the saved instance state.
     */
    private var progress: Float = 0.0f
    internal var thumbSize = 0f
    internal var thumbPosition = 0f // 当前滑块中心位置
    /**
     * Equals trackEnd - trackStart and is set in onMeasure; every position-to-progress conversion
     * divides by it.
     */
    internal var trackLength = 0f
    /**
     * Last x applied during a drag; in the non-HiOS path a move is applied only once it differs
     * from this by at least 1dp.
     */
    private var lastTouchX = 0f
    internal var trackStart = 0f
    private var trackEnd = 0f
    /**
     * Clamped to the track bounds on ACTION_DOWN and used as the baseline for touchDeltaX, the
     * drag-slop distance.
     */
    private var touchDownX = 0f // 按下时的X坐标
    private var touchDeltaX = 0f // 与按下位置的滑动距离
    private var thumbOffset = 0f
    internal var pressProgress = 0f
    internal var startPressProgress = 0f
    /**
     * Start and end x of the current thumb animation; during a drag animEnd is retargeted to the
     * finger while the animation runs.
     */
    internal var animStart = 0f
    internal var animEnd = 0f
    /**
     * Start, middle and end values for thumbOffset; the press animator blends start to mid over
     * the first half and mid to end over the second half.
     */
    private var segmentStart = 0f
    private var segmentMid = 0f
    private var segmentEnd = 0f
    /**
     * Snapshots of thumbSize and pressProgress taken in animateProgressTo, so the move animation's
     * updater can interpolate from the values at its start.
     */
    internal var startThumbSize = 0f
    internal var isEaseOutAnimation = false
    /**
     * x of the previous ACTION_MOVE in the non-HiOS path; the distance from it sets the offset
     * target while a press animation runs.
     */
    private var touchX = 0f

    //自定义属性
    private var trackColor = 0
    private var secondTrackColor = 0
    private var thumbInsideUnAbleColorHios = 0
    private var thumbOutColor: Int = 0
    private var thumbInsideColor: Int = 0

    /**
     * Set from isEnabled on down and move, and cleared on up or cancel; while true, onDraw leaves
     * thumbPosition to the touch code.
     */
    private var isTouchEnabled = false
    /**
     * True when ACTION_DOWN landed within thumbHalfSizeOnTouchDown of the thumb; such a gesture
     * drags directly instead of animating toward the finger, and it releases with the shorter 200
     * ms animation.
     */
    private var isThumbTouched = false
    /**
     * Set by the animator listeners and set early by animateProgressTo, so onDraw does not
     * overwrite the thumb position before the first animation frame.
     */
    private var isAnimating = false
    /**
     * In the non-HiOS path the first ACTION_MOVE of a gesture only starts the fade animator, and
     * later moves move the thumb; reset on up or cancel.
     */
    private var isMoveStarted = false
    /**
     * Becomes true once the move slop is exceeded; after that, moves no longer need to pass the
     * 1dp threshold from touchDownX.
     */
    private var isDragging = false // 拖动状态标志
    /**
     * Created lazily and reused when idle; replaced with a fresh instance if it is still running
     * when a new gesture needs it.
     */
    private var clickAnimator: ValueAnimator? = null
    /**
     * Shared by the move and press animations; it is replaced only when it is running, otherwise
     * the existing instance is reused with new parameters.
     */
    private var progressAnimator: ValueAnimator? = null
    private var seekbarConfigBuilder: SeekbarConfigBuilder? = null
    public var thumbDrawable: Drawable? = null
    public var onlyHiOSStyle: Boolean = false

    /**
     * Content height that onMeasure adds to the vertical padding before applying the style's
     * minimum height.
     */
    private val contentHeight: Int
        get() {
            return if (isHiOSStyle()) {
                (0.0f * 2).toInt()
            } else {
                maxOf((2 * 0.0f).toInt().toDouble(), 0.0f.toDouble()).toInt()
            }
        }
    /**
     * The colour getters below return the configured colour while the view is enabled and 0 when
     * it is disabled.
     */
    private val secondTrackColorReal: Int
        get() {
            return if (isEnabled) {
                secondTrackColor
            } else {
                0
            }
        }
    /**
     * Half-width of the hit area around thumbPosition that ACTION_DOWN tests; it returns 0.0f in
     * both styles.
     */
    private val thumbHalfSizeOnTouchDown: Float
        get() {
            isHiOSStyle()
            return 0.0f
        }
    private val thumbInsideColorReal: Int
        get() = if (isEnabled) {
            thumbInsideColor
        } else {
            0
        }

    private val thumbOutColorReal: Int
        get() {
            return if (isEnabled) {
                thumbOutColor
            } else {
                0
            }
        }

    /**
     * Creates the builder on first access and returns the same instance afterwards.
     */
    public val configBuilder: SeekbarConfigBuilder
        get() {
            if (seekbarConfigBuilder == null) {
                seekbarConfigBuilder = SeekbarConfigBuilder(this)
            }
            return seekbarConfigBuilder!!
        }

    public interface OnProgressChangedListener

    /**
     * Animates 1 to 0 over 250 ms, and each frame is handed to ScaleAnimationListener with this
     * view and 2; the non-HiOS path starts it on the first move of a gesture.
     */
    public fun createFadeOutAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = 250L
        animator.interpolator = CubicBezierInterpolator(0.25f, 0.0f)
        animator.addUpdateListener(ScaleAnimationListener(this, 2))
        return animator
    }

    /**
     * Values 0, 0.5 and 1 run linearly, so animatedValue equals the overall fraction. For example,
     * with animStart 100, animEnd 300 and fraction 0.25, thumbPosition is 150.
     */
    public fun createPressAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0.0f, 0.5f, 1.0f)
        animator.duration = 500L
        animator.interpolator = CubicBezierInterpolator(0.4f, 0.2f)
        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            thumbPosition = (animEnd - animStart) * fraction + animStart
            // Converts a track x into progress; for example, trackStart 20, trackLength 200, range
            // 0..100 and thumbPosition 120 give progress 50.
            progress = (thumbPosition - trackStart) * (getMax() - getMin()) / trackLength + getMin()
            // 前半段从起点过渡到中间值，后半段从中间值过渡到终点
            thumbOffset = if (fraction <= 0.5f) {
                (segmentMid - segmentStart) * (fraction * 2) + segmentStart
            } else {
                (segmentEnd - segmentMid) * ((fraction - 0.5f) * 2) + segmentMid
            }
            invalidate()
        }
        // Keeps isAnimating true from start to end or cancel, which stops onDraw from re-syncing
        // the thumb while the animation owns it.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        return animator
    }

    /**
     * Applies neither duration nor interpolator; animateProgressTo sets both before each start,
     * and SeekbarAnimationUpdater handles every frame.
     */
    public fun createMoveAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0.0f, 0.5f, 1.0f)
        animator.addUpdateListener(SeekbarAnimationUpdater(this, 1))
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        return animator
    }

    public fun isHiOSStyle(): Boolean {
        return LibContext.isHiOS || onlyHiOSStyle
    }

    /**
     * True only while progressAnimator exists and is running, whichever animator it currently
     * holds.
     */
    public fun isProgressAnimating(): Boolean {
        val animator = progressAnimator
        if (animator != null) {
            if (animator.isRunning) {
                return true
            }
        }
        return false
    }

    /**
     * A running animation is cancelled and replaced with a new move animator, while an idle one is
     * reused. The endpoints and the thumb size and press snapshots are stored before start() so
     * the updater reads consistent values from its first frame. easeOut selects a decelerating
     * PathInterpolator(0, 0, 0.2, 1); otherwise motion is linear.
     */
    public fun animateProgressTo(start: Float, end: Float, duration: Long, easeOut: Boolean) {
        isAnimating = true
        val animator = progressAnimator
        if (animator != null) {
            if (animator.isRunning) {
                animator.cancel()
                progressAnimator = createMoveAnimator()
            }
        } else {
            progressAnimator = createMoveAnimator()
        }
        progressAnimator!!.setDuration(duration)
        animStart = start
        animEnd = end
        startThumbSize = thumbSize
        isEaseOutAnimation = easeOut
        startPressProgress = pressProgress
        progressAnimator?.let {
            it.interpolator = if (easeOut) PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f) else LinearInterpolator()
            it.start()
        }
    }

    /**
     * While the user touches or an animation runs, thumbPosition is driven by those paths; only in
     * the idle state is it derived from progress.
     */
    public final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isHiOSStyle()) {
            val start = trackStart
            // 仅在非触摸且非动画状态下根据进度同步滑块位置
            if (!isTouchEnabled && !isAnimating) {
                val scale = trackLength / 0.0f
                thumbPosition = (progress - 0.0f) * scale + start
            }
            throw NullPointerException()
        }
        val start = trackStart
        if (!isTouchEnabled && !isAnimating) {
            val scale = trackLength / 0.0f
            thumbPosition = (progress - 0.0f) * scale + start
        }
        throw NullPointerException()
    }

    public final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Height is the larger of padding plus contentHeight and a minimum of 30dp (HiOS style) or
     * 20dp. Width falls back to 180dp, resolved against the spec.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeightsz = (this.paddingBottom + (this.paddingTop + this.contentHeight)).toDouble()
        val minHeight =
            (if (isHiOSStyle()) LibContext.dpToPx(context, 30) else LibContext.dpToPx(context, 20)).toDouble()
        val height = maxOf(measuredHeightsz, minHeight).toInt()
        StringFormatter.log("OSSeekbar", "height = $height")
        setMeasuredDimension(View.resolveSize(dpToPx(180), widthMeasureSpec), height)

        // Computed after setMeasuredDimension because it reads measuredWidth; for example, width
        // 400 with 16px padding on each side gives trackStart 16, trackEnd 384 and trackLength
        // 368.
        trackStart = this.paddingStart + 0.0f
        trackEnd = this.measuredWidth - this.paddingEnd - 0.0f
        trackLength = trackEnd - trackStart
        val measuredHeightNew = this.measuredHeight
    }

    /**
     * Reads the Bundle written by onSaveInstanceState, and the key names must match. setProgress
     * runs after super so the restored value is redrawn; any other Parcelable goes straight to
     * super.
     */
    public final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            progress = state.getFloat("progress")
            super.onRestoreInstanceState(state.getParcelable<Parcelable>("save_instance"))
            setProgress(progress)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the superclass state so the View's own state is restored alongside progress.
     */
    public final override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable("save_instance", super.onSaveInstanceState())
        state.putFloat("progress", this.progress)
        return state
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(DispatchRunnable(this, 16))
    }

    @SuppressLint("ClickableViewAccessibility")
    public final override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN              -> {
                this.performClick()
                // Stops scrolling parents from intercepting the gesture; it is released again on
                // up or cancel.
                this.parent.requestDisallowInterceptTouchEvent(true)

                isTouchEnabled = this.isEnabled
                // A disabled view still consumes the gesture, but with isTouchEnabled false the
                // move and up handling does nothing.
                if (!isTouchEnabled) return true

                if (event.x < (trackStart - 0.0f) || event.x > (trackEnd + 0.0f)) {
                    isTouchEnabled = false
                    return false
                }

                touchDownX = min(max(trackStart.toDouble(), event.x.toDouble()), trackEnd.toDouble())
                    .toFloat()
                val touchTargetWidth = thumbHalfSizeOnTouchDown
                isThumbTouched = abs(
                    (event.x - thumbPosition).toDouble()
                ) <= touchTargetWidth

                // Start and end are equal, so the thumb does not move; the 200 ms move animation
                // lets the updater animate from the snapshot values taken in animateProgressTo.
                if (isHiOSStyle()) {
                    val start = thumbPosition
                    val end = thumbPosition
                    animateProgressTo(start, end, 200, false)
                }
            }

            MotionEvent.ACTION_MOVE              -> {
                isTouchEnabled = this.isEnabled
                if (isHiOSStyle()) {
                    if (isTouchEnabled) {
                        val currentX = event.x
                        // 限制 X 坐标必须在轨道区间内
                        var clampedX = trackStart
                        if (!(currentX <= clampedX)) {
                            clampedX = if (currentX >= trackEnd) trackEnd else currentX
                        }
                        touchDeltaX = abs((clampedX - touchDownX).toDouble()).toFloat()

                        // A move is ignored until x changes and the finger has gone more than 1dp
                        // from touchDownX, or a drag is already under way. An untouched thumb
                        // animates toward the finger, a running animation is retargeted to land on
                        // the finger, and otherwise the thumb follows the finger directly.
                        if (clampedX != lastTouchX && (touchDeltaX > dpToPx(1) || isDragging)) {
                            if (!isDragging && !isThumbTouched) {
                                animateProgressTo(thumbPosition, clampedX, 200, false)
                            } else if (isProgressAnimating()) {
                                animEnd = clampedX
                            } else {
                                // 拖动中，直接更新位置
                                lastTouchX = clampedX
                                thumbPosition = clampedX
                                progress = (clampedX - trackStart) * (getMax() - getMin()) / trackLength + getMin()
                                invalidate()
                            }
                            isDragging = true
                        }
                    }
                } else if (isTouchEnabled) {
                    // The first move of a non-HiOS gesture only starts the fade animator and
                    // records touchX and lastTouchX as baselines for later moves.
                    if (!this.isMoveStarted) {
                        val clickAnim = clickAnimator
                        if (clickAnim != null) {
                            if (!clickAnim.isRunning) {
                                // Resetting the values lets the idle animator replay from 1 to 0.
                                clickAnim.setFloatValues(1f, 0f)
                            } else {
                                clickAnim.cancel()
                                clickAnimator = createFadeOutAnimator()
                            }
                        } else {
                            clickAnimator = createFadeOutAnimator()
                        }

                        clickAnimator!!.start()
                        touchX = event.x
                        lastTouchX = thumbPosition
                    } else {
                        val currentX = event.x
                        // 限制 X 坐标必须在轨道区间内
                        var clampedX = trackStart
                        if (!(currentX <= clampedX)) {
                            clampedX = if (currentX >= trackEnd) trackEnd else currentX
                        }
                        touchDeltaX = abs((clampedX - touchDownX).toDouble()).toFloat()
                        // Requires at least 1dp of travel since the last applied x; for example,
                        // with 1dp equal to 3px, a step from 100 to 102 is skipped.
                        val needUpdatePos = abs((clampedX - lastTouchX).toDouble()) >= dpToPx(1)
                        if (needUpdatePos && (this.touchDeltaX > dpToPx(1) || this.isDragging)) {
                            // Only a gesture that neither started on the thumb nor is already
                            // dragging launches a new press animation toward the finger.
                            val canStartAnimation = !this.isDragging && !this.isThumbTouched

                            if (canStartAnimation) {
                                val currentPos = this.thumbPosition
                                this.isAnimating = true

                                if (this.progressAnimator != null) {
                                    if (this.progressAnimator!!.isRunning) {
                                        this.progressAnimator!!.cancel()
                                        this.progressAnimator = this.createPressAnimator()
                                    }
                                } else {
                                    this.progressAnimator = this.createPressAnimator()
                                }

                                this.progressAnimator!!.setDuration(250)
                                val s = currentPos
                                val distance = abs((clampedX - s).toDouble()).toFloat()
                                if (distance > 0) {
                                    val mid = (distance - 0.0f) * 0.18f + 0.0f
                                    val realMid = if (mid > 0) 0.0f else mid
                                    // The offset animation starts from the current thumbOffset, so
                                    // a restart does not make the offset jump.
                                    this.segmentStart = this.thumbOffset
                                    this.segmentMid = realMid
                                } else {
                                    this.segmentStart = this.thumbOffset
                                    this.segmentMid = 0.0f
                                }
                                this.segmentEnd = 0.0f
                                this.animStart = s
                                this.animEnd = clampedX
                                this.progressAnimator!!.start()
                            } else {
                                // 拖动中，更新动画终点
                                val dist = abs((clampedX - this.touchX).toDouble()).toFloat()
                                val realDist = if (dist < dpToPx(1)) 0.0f else dist
                                val offset = realDist * 1.3f + 0.0f
                                var targetOffset = 0.0f
                                if (!(offset > 0)) {
                                    targetOffset = offset
                                }

                                if (!this.isProgressAnimating()) {
                                    throw NullPointerException()
                                }
                                this.animEnd = clampedX
                                this.segmentEnd = targetOffset
                            }
                            // Moves the baseline for the next 1dp check to the position just
                            // applied.
                            this.lastTouchX = clampedX
                            this.isDragging = true
                        } else if (!this.isProgressAnimating() && this.thumbOffset != 0f) {
                            throw NullPointerException()
                        }
                        this.touchX = clampedX
                    }
                } else if (this.thumbOffset != 0f) {
                    throw NullPointerException()
                }
                this.isMoveStarted = true
            }

            // Both up and cancel end the gesture. The HiOS path animates the thumb to the clamped
            // release point with ease-out.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                if (isTouchEnabled) {
                    if (!isHiOSStyle()) {
                        throw NullPointerException()
                    }
                    val currentX = event.x

                    // 限制在轨道范围内
                    var clampedX = trackStart
                    if (!(currentX <= clampedX)) {
                        clampedX = if (currentX >= trackEnd) trackEnd else currentX
                    }

                    // 按下时触到滑块则用较短时长
                    val animDuration: Long = if (this.isThumbTouched) {
                        200
                    } else {
                        250
                    }

                    animateProgressTo(thumbPosition, clampedX, animDuration, true)
                }
                // The flags are cleared whether or not the gesture was enabled, so the next
                // ACTION_DOWN starts from a clean state.
                this.isTouchEnabled = false
                this.isMoveStarted = false
                this.isDragging = false
                this.invalidate()
            }
        }
        return true
    }

    public final override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * The listener accessors do nothing; the getter returns null and the setter ignores its
     * argument.
     */
    public open fun getOnProgressChangedListener(): OnProgressChangedListener? {
        return null
    }

    public open fun setOnProgressChangedListener(onProgressChangedListener: OnProgressChangedListener?) {
    }

    public fun getLeftIcon(): ImageView? {
        return null
    }

    public fun getRightIcon(): ImageView? {
        return null
    }

    /**
     * Lower bound of the progress range used in every position-to-progress conversion.
     */
    public fun getMin(): Float {
        return 0.0f
    }

    public fun getMax(): Float {
        return 0.0f
    }

    /**
     * While progressAnimator runs, this reports the animation's target rather than the in-between
     * value; for example, animEnd 120 with trackStart 20, length 200 and range 0..100 gives 50.
     */
    public fun getProgress(): Int {
        val animator = progressAnimator
        return Math.round(
            if (animator != null && animator.isRunning) (animEnd - trackStart) * (getMax() - getMin()) / trackLength + getMin() else progress
        )
    }

    /**
     * Same target-while-animating rule as getProgress, without rounding.
     */
    public fun getProgressFloat(): Float {
        val animator = progressAnimator
        return if (animator != null && animator.isRunning) (animEnd - trackStart) * (getMax() - getMin()) / trackLength + getMin() else progress
    }

    /**
     * Stores the value only; onDraw later derives thumbPosition from it when idle. postInvalidate
     * allows calls from threads other than the UI thread.
     */
    public fun setProgress(progress: Float) {
        this.progress = progress

        // 触发重绘，更新滑块位置
        postInvalidate()
    }

    public fun getThumb(): Drawable? {
        return thumbDrawable
    }

    /**
     * Does not redraw; a new thumb appears on the next invalidate.
     */
    public fun setThumb(drawable: Drawable?) {
        this.thumbDrawable = drawable
    }

    /**
     * Each colour setter below redraws only when the value actually changes.
     */
    public fun setSecondTrackColor(color: Int) {
        if (secondTrackColor != color) {
            secondTrackColor = color
            invalidate()
        }
    }

    public fun setThumbInsideColor(color: Int) {
        if (thumbInsideColor != color) {
            thumbInsideColor = color
            invalidate()
        }
    }

    public fun setThumbInsideUnAbleColorHios(color: Int) {
        if (thumbInsideUnAbleColorHios != color) {
            thumbInsideUnAbleColorHios = color
            invalidate()
        }
    }

    public fun setThumbOutColor(color: Int) {
        if (thumbOutColor != color) {
            thumbOutColor = color
            invalidate()
        }
    }

    public fun setTrackColor(color: Int) {
        if (trackColor != color) {
            trackColor = color
            invalidate()
        }
    }

    /**
     * Holds configuration values for a seek bar. A null seekbar leaves every field at 0, while a
     * non-null one first gets the range 0..100 and progress 0.
     */
    public class SeekbarConfigBuilder(public val osWideSeekbarNew: OSSeekbar?) {
        public var thumbInsideUnAbleColorHios: Int = 0
        public var min: Float = 0.0f
        public var max: Float = 0.0f
        public var progress: Float = 0.0f
        public var trackWidth: Int = 0
        public var secondTrackWidth: Int = 0
        public var trackWidthMax: Int = 0
        public var trackColor: Int = 0
        public var secondTrackColor: Int = 0
        public var thumbOutColor: Int = 0
        public var thumbInsideColor: Int = 0
        public var thumbInWidth: Int = 0
        public var thumbOutWidth: Int = 0
        public var thumbInMaxWidth: Int = 0
        public var thumbInMaxScal: Float = 0.0f
        public var thumbOutMaxScal: Float = 0.0f
        public var thumbHeightHios: Float = 0.0f
        public var secondTrackColorDisable: Int = 0
        public var thumbOutColorDisable: Int = 0
        public var thumbInsideColorDisable: Int = 0
        public var leftIcon: Int = 0
        public var rightIcon: Int = 0

        init {
            if (osWideSeekbarNew != null) {
                WeakReference<OSSeekbar>(osWideSeekbarNew)
                this.min = 0.0f
                this.max = 100.0f
                this.progress = 0.0f

                //自定义属性
                LibContext.setDimension(R.attr.os_seekbar_track_width, OSSeekbar.dpToPx(3))
                throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        public fun dpToPx(dp: Int): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }
}
