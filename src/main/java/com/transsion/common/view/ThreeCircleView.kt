/*
 * Draws up to three concentric progress rings, outer to inner, each starting just clockwise of the
 * top and leaving a gap there for a small icon bitmap. onSizeChanged fixes the outer rectangle,
 * and onDraw copies it and walks index 0 (outer) to 2 (inner), shrinking the copy by padding after
 * each ring. Sizes scale with the view width against a 120-unit design, or are capped by screen
 * density once fixed sizing is on. Progress either jumps directly or is tweened by startAnim,
 * which moves the current fields toward the target fields and redraws on every frame.
 */
package com.transsion.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.transsion.common.utils.BezierInterpolator
import com.transsion.common.utils.LogUtil
import kotlin.math.min

@Keep
class ThreeCircleView : View {
    private val TAG = "ThreeCircleView"
    private val mPaint = Paint()
    private val mIconPaint = Paint()
    var mDesignRect: RectF? = null
    var mDrawDesignRect: RectF? = null
    var designSize = 120
    /**
     * The current progress fields are what onDraw renders, and the mFinal fields below are the
     * targets startAnim moves them toward.
     */
    var mInsideProgress = 0f// 内圆
    var mMiddleProgress = 0f// 中圆

    var mOutSideProgress = 0f// 外圆

    var mFinalInsideProgress = 0f// 内圆
    var mFinalMiddleProgress = 0f// 中圆

    var mFinalOutSideProgress = 0f// 外圆

    var mValueAnimator: ValueAnimator? = null
    var mInsideBitmap: Bitmap? = null
    var mMiddleBitmap: Bitmap? = null
    var mOutsideBitmap: Bitmap? = null

    var mInsideBitmapRes: Int? = null
    var mMiddleBitmapRes: Int? = null
    var mOutsideBitmapRes: Int? = null

    var mStartAngle = 5f

    /**
     * 起点偏移
     */
    var mStartPos1 = 0 // 外圆

    var mStartPos2 = 0 //中圆

    var mStartPos3 = 0 //内圆
    /**
     * Single mode draws only ring 0, the outer one, with mOutSideProgress and mColors[0].
     */
    var mUseSingleMode = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        mPaint.isAntiAlias = true
        mPaint.color = Color.RED
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mIconPaint.color = Color.WHITE
    }

    /**
     * Indexed like the rings: 0 outer, 1 middle, 2 inner.
     */
    val mColors = intArrayOf(Color.parseColor("#FF7108"), Color.parseColor("#ABE60B"), Color.parseColor("#12D3EF"))

    /**
     * Rings listed here draw no icon, track or progress, but they still take their space, so the
     * inner rings keep their size.
     */
    var mDisableArray: MutableList<Int>? = null


    var mRatio = 1f

    var mDynamic = true

    // Draws the 20% track behind the rings; off once every goal is reached
    var mAlwaysDrawBg = true

    /**
     * 接近 0 或 1 的进度分别取 0.01 / 0.99
     */
    private fun bestProgress(progress: Float): Float {
        // Only values just inside the open ends move: 0.004 becomes 0.01 and 0.995 becomes 0.99,
        // while exactly 0, exactly 1 and values outside 0..1 pass through unchanged.
        return when {
            progress > 0f && progress < 0.01f -> {
                0.01f
            }
            progress > 0.99f && progress < 1f -> {
                0.99f
            }
            else -> {
                progress
            }
        }
    }


    /**
     * iconSize reads designSize, so this must run after onSizeChanged has set the width; a
     * resource left null keeps its earlier bitmap.
     */
    private fun createBitmaps() {
        mInsideBitmapRes?.let {
            mInsideBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, it),
                iconSize.toInt(),
                iconSize.toInt(),
                true
            )
        }
        mMiddleBitmapRes?.let {
            mMiddleBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, it),
                iconSize.toInt(),
                iconSize.toInt(),
                true
            )
        }
        mOutsideBitmapRes?.let {
            mOutsideBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(context.resources, it),
                iconSize.toInt(),
                iconSize.toInt(),
                true
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        val designRect = mDesignRect ?: return
        // The rectangle is allocated once and reset from mDesignRect on every draw, because the
        // ring loop insets it in place.
        if (mDrawDesignRect == null) {
            mDrawDesignRect = RectF(designRect)
        }
        val drawDesignRect = mDrawDesignRect ?: return
        drawDesignRect.set(designRect)
        // Each side moves in by width*(1-mRatio): at width 103 and ratio 0.9 each side moves 10.3,
        // leaving 82.4.
        if (mRatio > 0) {
            drawDesignRect.inset(
                drawDesignRect.width() * (1 - mRatio),
                drawDesignRect.width() * (1 - mRatio)
            )
        }
        mPaint.strokeWidth = paintSize
        val max = if (mUseSingleMode) 0 else 2
        for (index in 0..max) {
            val radius = drawDesignRect.width() / 2.0f
            //center delta
            val delta =
                Math.asin((iconSize + iconPadding * 2).toDouble() / radius)
                    .let {
                        Math.toDegrees(it)
                    }.toFloat()
            // The gap half-angle is asin of icon plus both paddings over the radius. At width 120
            // in dynamic mode the outer radius is 51.5, asin(16/51.5) is about 18.1 degrees, and
            // the arc sweeps about 323.8; inner rings have smaller radii and so wider gaps.
            mStartAngle = delta
            val isDisable = mDisableArray?.contains(index) == true
            // draw ICONS
            canvas.save()
            // Centres the bitmap on the view's vertical axis and puts its centre at the top of the
            // ring once it is drawn at y=-radius, shifted down by the ring's start offset.
            canvas.translate(width / 2.0f, height / 2.0f)
            canvas.translate(-iconSize / 2.0f, -iconSize / 2.0f + getStartPos(index))
            when (index) {
                0 -> {
                    mOutsideBitmap?.let { mBitmap ->
                        if (!isDisable) {
                            canvas.drawBitmap(mBitmap, 0.0f, -radius, mIconPaint)
                        }
                    }
                }
                1 -> {
                    mMiddleBitmap?.let { mBitmap ->
                        if (!isDisable) {
                            canvas.drawBitmap(mBitmap, 0.0f, -radius, mIconPaint)
                        }
                    }
                }
                else -> {
                    mInsideBitmap?.let { mBitmap ->
                        if (!isDisable) {
                            canvas.drawBitmap(mBitmap, 0.0f, -radius, mIconPaint)
                        }
                    }
                }
            }
            canvas.restore()
            // bg
            mPaint.color = mColors[index]
            mPaint.alpha = (255 * 0.2f).toInt()
            if (!isDisable && mAlwaysDrawBg) {
                canvas.drawArc(
                    drawDesignRect,
                    -90 + mStartAngle,
                    360 - mStartAngle * 2,
                    false,
                    mPaint
                )
            }
            mPaint.alpha = 255
            // progress
            if (!isDisable) {
                // The sweep is the available arc times the adjusted progress capped at 1, so
                // progress 0.5 on the 323.8-degree outer arc sweeps about 161.9 degrees.
                canvas.drawArc(
                    drawDesignRect, -90 + mStartAngle,
                    (360 - mStartAngle * 2) * let {
                        val bestProgress = when (index) {
                            0 -> {
                                bestProgress(mOutSideProgress)
                            }
                            1 -> {
                                bestProgress(mMiddleProgress)
                            }
                            else -> {
                                bestProgress(mInsideProgress)
                            }
                        }
                        if (1f > bestProgress) bestProgress else 1f
                    },
                    false,
                    mPaint
                )
            }
            // Each next ring moves in by padding on every side, 15 at width 120 in dynamic mode,
            // so the widths go 103, 73, 43; disabled rings shrink it too.
            drawDesignRect.inset(padding, padding)
            mStartAngle += 5
        }

    }

    /**
     * 根据实际大小获取指定内容的大小
     */
    val iconSize: Float
        get() {
            // Dynamic mode scales with width; fixed mode caps the size at 14 dp in pixels. At
            // density 3 a 720-wide view gets 84 px dynamic but 42 fixed, and a 360-wide view gets
            // 42 either way.
            return if (mDynamic) {
                designSize * (14.0f / 120.0f)//ICON大小
            } else {
                min(resources.displayMetrics.density * 14, designSize * (14.0f / 120.0f))//ICON大小
            }
        }
    val iconPadding: Float
        get() {
            return if (mDynamic) {
                designSize * (1.0f / 120.0f)//ICON padding
            } else {
                min(resources.displayMetrics.density * 1, designSize * (1.0f / 120.0f))
            }
        }

    val padding: Float
        get() {
            return if (mDynamic) {
                designSize * (15.0f / 120.0f)
            } else {
                min(resources.displayMetrics.density * 15, designSize * (15.0f / 120.0f))
            }
        }

    /**
     * Stroke width; onSizeChanged insets the outer rectangle by half of it plus 3 px, so the
     * stroke's outer edge stays inside the view.
     */
    val paintSize: Float
        get() {
            return if (mDynamic) {
                designSize * (11.0f / 120.0f)
            } else {
                min(resources.displayMetrics.density * 11, designSize * (11.0f / 120.0f))
            }
        }


    /**
     * Bitmaps that already exist are not rescaled here.
     */
    fun setFixedSize() {
        mDynamic = false
        postInvalidate()
    }

    /**
     * Current and target values are set together with no clamping, though onDraw still caps each
     * sweep at full.
     */
    fun setDataNoAnim(outProgress: Float, middleProgress: Float, insideProgress: Float) {
        mFinalInsideProgress = insideProgress
        mFinalMiddleProgress = middleProgress
        mFinalOutSideProgress = outProgress
        mInsideProgress = insideProgress
        mMiddleProgress = middleProgress
        mOutSideProgress = outProgress
        postInvalidate()
    }

    fun setOutSideProgress(outProgress: Float) {
        mFinalOutSideProgress = outProgress
        mOutSideProgress = outProgress
        invalidate()
    }

    fun setMiddleProgress(middleProgress: Float) {
        mMiddleProgress = middleProgress
        mFinalMiddleProgress = middleProgress
        invalidate()
    }

    fun setInsideProgress(insideProgress: Float) {
        mFinalInsideProgress = insideProgress
        mInsideProgress = insideProgress
        invalidate()
    }

    /**
     * Targets are clamped to at most 1, then tweened from the current values: current 0.2 and
     * target 1.4 animate toward 1 and reach 0.6 at fraction 0.5.
     */
    fun setData(outProgress: Float, middleProgress: Float, insideProgress: Float) {
        LogUtil.debug(TAG + ",outProgress=" + outProgress)
        LogUtil.debug(TAG + ",middleProgress=" + middleProgress)
        LogUtil.debug(TAG + ",insideProgress=" + insideProgress)
        val insideMost = min(1f, (insideProgress))
        mFinalInsideProgress = insideMost
        val middleMost = min(1f, (middleProgress))
        mFinalMiddleProgress = middleMost

        val outMost = min(1f, (outProgress))
        mFinalOutSideProgress = outMost
        startAnim()
    }

    /**
     * Only the outer target changes, without clamping; the other rings animate toward their
     * existing targets.
     */
    fun setSingleModeData(progress: Float) {
        mFinalOutSideProgress = progress
        startAnim()
    }

    /**
     * No redraw is requested, so the new colour shows on the next draw.
     */
    fun setSingleModeColor(@ColorInt color: Int) {
        mColors[0] = color
    }

    fun setColors(outSide: Int, middle: Int, inside: Int) {
        mColors[0] = outSide
        mColors[1] = middle
        mColors[2] = inside
    }


    /**
     * Creates the list on first use; repeated indexes are stored again, and no redraw is
     * requested.
     */
    fun disable(position: Int) {
        val mutableList = (mDisableArray ?: mutableListOf<Int>().also {
            mDisableArray = it
        })
        mutableList.add(position)
    }


    /**
     * designSize is set before the inset because paintSize reads it: w=120 in dynamic mode insets
     * by 8.5, giving width 103. Bitmaps are built only while mInsideBitmap is still null.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mDesignRect = RectF(Rect(0, 0, w, h))
        designSize = w
        mDesignRect?.inset(3f + paintSize / 2.0f, 3f + paintSize / 2.0f)
        if (mInsideBitmap == null) {
            createBitmaps()
        }

    }


    /**
     * The resources are always stored, but bitmaps are built here only once the view has a width;
     * before that, onSizeChanged builds them.
     */
    fun setImageResources(outSide: Int, middle: Int, inside: Int) {
        mInsideBitmapRes = inside
        mMiddleBitmapRes = middle
        mOutsideBitmapRes = outSide
        if (width > 0) {
            createBitmaps()
            invalidate()
        }
    }

    fun setStartRatio(ratio: Float) {
        mRatio = ratio
        invalidate()
    }

    /**
     * The start offsets move only a ring's icon, vertically in pixels with positive values
     * downward; the arc does not move.
     */
    fun setOutSideStartPos(startPos: Int) {
        mStartPos1 = startPos
        invalidate()
    }

    fun setMiddleStartPos(startPos: Int) {
        mStartPos2 = startPos
        invalidate()
    }

    fun setInsideStartPos(startPos: Int) {
        mStartPos3 = startPos
        invalidate()
    }

    private fun getStartPos(position: Int): Int {
        return when (position) {
            0 -> mStartPos1
            1 -> mStartPos2
            else -> mStartPos3
        }
    }

    /**
     * Start and end values are captured at call time, and cancelling the previous animator first
     * stops two runs from writing the progress fields at once.
     */
    fun startAnim() {
        mValueAnimator?.cancel()
        val startList = arrayListOf(mInsideProgress, mMiddleProgress, mOutSideProgress)
        val endList = arrayListOf(mFinalInsideProgress, mFinalMiddleProgress, mFinalOutSideProgress)
        val animationSet = ValueAnimator.ofFloat(0.0f, 1f).setDuration(500)
        animationSet.startDelay = 100
        animationSet.interpolator =
            BezierInterpolator(.33f, 0f, .66f, 1f)
        animationSet.addUpdateListener {
            // animatedFraction already includes the ease curve, so this linear mix follows it over
            // 500 ms after a 100 ms delay.
            val fraction = it.animatedFraction
            mInsideProgress = (startList[0] + (endList[0] - startList[0]) * fraction)
            mMiddleProgress = (startList[1] + (endList[1] - startList[1]) * fraction)
            mOutSideProgress = (startList[2] + (endList[2] - startList[2]) * fraction)
            postInvalidate()
        }
        animationSet.addListener(object : Animator.AnimatorListener {
            // Cancelling an animator also delivers onAnimationEnd, and this flag stops a replaced
            // run from starting another.
            private var cancelled = false

            override fun onAnimationRepeat(animation: Animator) {
            }

            // If any current value differs from its target when the run finishes, setData starts a
            // new run toward the present targets and clamps them to 1.
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                if (
                    mFinalInsideProgress == mInsideProgress
                    && mMiddleProgress == mFinalMiddleProgress
                    && mFinalOutSideProgress == mOutSideProgress) {

                } else {
                    setData(mFinalOutSideProgress, mFinalMiddleProgress, mFinalInsideProgress)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }

        }
        )
        animationSet.start()
        mValueAnimator = animationSet
    }
}
