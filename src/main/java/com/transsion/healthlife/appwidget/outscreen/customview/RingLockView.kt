/*
 * Draws a hold-to-confirm progress ring over a target view and sends a stored PendingIntent once
 * the press has lasted 950 ms. setTarget and onSizeChanged both call findTarget, which registers
 * this view as the target's touch listener. A touch down records the start time and starts a
 * main-thread loop that ticks every 16 ms; each tick sets progress to the elapsed milliseconds and
 * redraws. When progress is full, sendClickIntent sends the intent and reset hides the ring.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.Keep
import com.transsion.secondaryhome.view.TranRemoteInterface

@Keep
class RingLockView(context: Context, attrs: AttributeSet?) : View(context, attrs),
    View.OnTouchListener, TranRemoteInterface {
    private val mPaint = Paint()
    private var mTarget: View? = null

    private val mMainHandler = Handler(Looper.getMainLooper())
    private var mPendingIntent: PendingIntent? = null
    private var mVisible = false
    private val mProgressColor: Int
    private val mFullColor: Int
    private lateinit var mBounds: Rect
    /**
     * Elapsed milliseconds since the touch down; it can pass maxProgress by up to one tick.
     */
    private var progress: Long = 0

    private val maxProgress: Long

    private lateinit var rectf: RectF
    private var time: Long = 0

    private var mParentId: Int? = null

    private var mTargetID: Int? = null

    private var mClickTime = 0

    constructor(context: Context) : this(context, null)

    init {
        mPaint.style = Paint.Style.STROKE
        mProgressColor = Color.parseColor("#FFF08C")
        mFullColor = Color.parseColor("#48FFF08C")
        mPaint.strokeWidth = 6f
        mPaint.isAntiAlias = true
        maxProgress = 950
        mClickTime = 100
    }

    private fun findTarget() {
        if (!isAttachedToWindow) {
            return
        }
        if (mTarget == null) {
            var parent: ViewParent? = parent
            // The walk starts at the grandparent and stops at the first ancestor that is either a
            // ViewGroup with id mParentId or not a ViewGroup at all; only the first case gives a
            // root to search, otherwise no listener is set.
            while (parent != null) {
                parent = parent.parent
                if (parent is ViewGroup) {
                    if (parent.id != mParentId) {
                        continue
                    }
                }
                break
            }

            mTargetID?.let { mTargetID ->
                (parent as? ViewGroup)?.findViewById<View>(mTargetID)?.let {
                    it.setOnTouchListener(this@RingLockView)
                }
            }
        }
    }

    private fun startCountDown() {
        if (progress < maxProgress && mVisible) {
            // No further tick is queued once progress is full or the finger has lifted.
            mMainHandler.postDelayed({ onCountDownTick() }, 16)
        }
    }

    fun addLongClickIntent(pendingIntent: PendingIntent) {
        mPendingIntent = pendingIntent
    }


    override fun onActivityPause() {
        Log.d(TAG, "onActivityPause")
    }

    override fun onActivityResume() {
        Log.d(TAG, "onActivityResume")
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
    }

    override fun onDismiss() {
        Log.d(TAG, "onDismiss")
    }

    override fun onPreShow() {
        Log.d(TAG, "onPreShow")
    }

    override fun onShow() {
        Log.d(TAG, "onShow")
    }

    override fun onDraw(canvas: Canvas) {
        if (!mVisible) {
            canvas.drawColor(Color.TRANSPARENT)
            return
        }
        mPaint.color = mFullColor
        // The radius is half the width minus the stroke width, so a 100 px view gives 44 px, which
        // matches the arc rect inset by 6 px on each side.
        canvas.drawCircle(
            mBounds.width() / 2f, mBounds.height() / 2f,
            mBounds.width() / 2f - mPaint.strokeWidth, mPaint
        )
        mPaint.color = mProgressColor
        // The sweep starts at the top and runs clockwise; 475 ms of holding gives 475 / 950 * 360
        // = 180 degrees.
        canvas.drawArc(rectf, -90f, progress * 1f / maxProgress * 360, false, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // onDraw reads these lateinit fields. findTarget returns early until the view is attached,
        // so the size pass gives it another chance to find the target.
        mBounds = Rect(0, 0, w, h)
        rectf = RectF(mBounds)
        rectf.inset(mPaint.strokeWidth, mPaint.strokeWidth)
        findTarget()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        println("gsa onTouch $this")
        val action = motionEvent.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                time = System.currentTimeMillis()
                mVisible = true
                startCountDown()
            }

            // One queued tick still runs and redraws a blank view, then stops because mVisible is
            // false; the next down recomputes progress from a new start time.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mVisible = false
            else -> {}
        }
        // Returning true consumes every event, so the target's own touch handling never sees the
        // press.
        return true
    }

    fun reset() {
        mVisible = false
        progress = 0
        invalidate()
    }

    private fun onCountDownTick() {
        progress = System.currentTimeMillis() - time
        invalidate()
        if (progress >= maxProgress) {
            val targetId = mTargetID
            println("gsa onTouch $progress,$maxProgress $targetId")
            invalidate()
            // fire the long-click intent shortly after the ring is full, then clear it
            postDelayed({ sendClickIntent(this, targetId) }, 100)
        } else {
            startCountDown()
        }
    }

    /**
     * The ids are stored before findTarget runs, so a call made before attachment can still take
     * effect later from onSizeChanged.
     */
    fun setTarget(parentId: Int, targetID: Int) {
        println("gsa setTarget $this")
        mParentId = parentId
        mTargetID = targetID
        findTarget()
    }

    companion object {
        private val TAG = RingLockView::class.java.name

        fun sendClickIntent(view: RingLockView, targetId: Int?) {
            try {
                // The intent is sent only while the view is attached, and the target id goes in
                // the extra id; reset runs whether or not the send is cancelled.
                view.mPendingIntent?.takeIf { view.isAttachedToWindow }?.send(
                    view.context,
                    0,
                    Intent("com.transsion.healthlife.widgetClick").putExtra("id", targetId)
                )
            } catch (e: PendingIntent.CanceledException) {
                Log.w(TAG, "long-click intent canceled", e)
            }
            view.reset()
        }
    }
}
