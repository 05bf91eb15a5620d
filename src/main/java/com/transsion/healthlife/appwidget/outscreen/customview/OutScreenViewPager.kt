/*
 * Hosts a vertically paging card, inflated through TranResManager, with a three-ring progress view
 * and a page indicator; it handles clicks, page changes and the remote lifecycle itself. Only the
 * Context constructor inflates the layout, creates and attaches the indicator and wires the
 * listeners. Data arrives as a Bundle through onRemoteReceive and setData, is parsed into
 * viewPagerData, and setUi renders it on the main thread. The scroll callbacks keep the
 * indicator's current, next and final marker indexes and its percent in step with the pager, and
 * onClick opens either clickJumpAction or the stored PendingIntent.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.transsion.common.view.ThreeCircleView
import com.transsion.healthlife.appwidget.outscreen.R
import com.transsion.secondaryhome.TranResManager
import com.transsion.secondaryhome.view.OnPageChangeListener
import com.transsion.secondaryhome.view.TranRemoteInterface
import com.transsion.secondaryhome.view.VerticalScrollerPager
import com.transsion.widgetslib.view.indicator.OSWatchPageIndicator
import logging.StringFormatter

@Keep
class OutScreenViewPager : FrameLayout, View.OnClickListener,
    TranRemoteInterface, OnPageChangeListener {

    /**
     * Replaced on every successful setData; onClick uses the PendingIntent only when the let block
     * on this yields null.
     */
    var clickJumpAction: ClickJumpAction? = null
    private var mClickPendingIntent: PendingIntent? = null
    /**
     * Last parsed payload; setUi and onShow do nothing while it is null.
     */
    private var viewPagerData: ViewPagerData? = null
    var indicator: OSWatchPageIndicator? = null

    /**
     * The layout is inflated with this as parent but not attached, then added explicitly;
     * initViewpager must come after inflation because it looks up child views.
     */
    constructor(context: Context) : super(context) {
        addView(TranResManager.from(context).inflate(
            TranResManager.getRemoteResId(
                context, com.transsion.healthlife.appwidget.outscreen.R::class.java,
                5, com.transsion.healthlife.appwidget.outscreen.R.layout.viewpager
            ), this, false
        ))
        id = 2
        indicator = (TranResManager.createCustomerView(context, OSWatchPageIndicator::class.java)).also {
            // A null indicator stops construction with a NullPointerException.
            if (it == null) throw NullPointerException()
            it?.setDirection(1)
        }
        findRemoteViewId<ViewGroup>(R.id.watchIndicatorV).addView(indicator)
        val s = "gsa OutScreenViewPager 3 $indicator"
        println(s)
        initViewpager()
    }

    /**
     * This constructor skips inflation, indicator creation and listener wiring, so indicator stays
     * null and the indicator callbacks have no effect.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * With anim true and the card visible, the rings animate through setData; otherwise each
     * progress is set directly. Any failure, including a missing view, is caught and only printed.
     */
    private fun setUi(anim:Boolean) {
        println("gsa setUI $anim ${ViewLifecycle.INSTANCE.isCardVisible}")
        try {
            val view = findRemoteViewId<ThreeCircleView>(R.id.three_circle)
            view.setFixedSize()
            viewPagerData?.let {
                if (anim && ViewLifecycle.INSTANCE.isCardVisible) {
                    view.setData(it.stepsProgress, it.calProgress, it.timeProgress)
                } else {
                    view.setOutSideProgress(it.stepsProgress)
                    view.setMiddleProgress(it.calProgress)
                    view.setInsideProgress(it.timeProgress)
                }
                view.setImageResources(
                    TranResManager.getRemoteResId(context, R::class.java, 0, R.drawable.ic_step),
                    TranResManager.getRemoteResId(context, R::class.java, 0, R.drawable.ic_calories),
                    TranResManager.getRemoteResId(context, R::class.java, 0, R.drawable.ic_time)
                )
                findRemoteViewId<TextView>(R.id.steps).text = it.stepsText
                findRemoteViewId<TextView>(R.id.tv_step_unit).text = it.stepsTextUnit
                findRemoteViewId<TextView>(R.id.tv_cal_unit).text = it.coloreiesUnit
                findRemoteViewId<TextView>(R.id.calories).text = it.coloreiesText
                findRemoteViewId<TextView>(R.id.time_minute).text = it.timeText
                findRemoteViewId<TextView>(R.id.tv_time_unit).text = it.timeTextUnit
            }
        } catch (e: Throwable) {
            println("gsa setUi $e")
        }
    }

    fun addIntent(pendingIntent: PendingIntent) {
        mClickPendingIntent = pendingIntent
    }

    @Keep
    fun initViewpager() {
        // Makes this the page-change listener, and makes both the ring view and its detail view
        // open the click target.
        findRemoteViewId<VerticalScrollerPager>(R.id.vertical_viewpager).setOnPageChangeListener(this)
        findRemoteViewId<View>(R.id.three_circle_detail).setOnClickListener(this)
        findRemoteViewId<View>(R.id.three_circle).setOnClickListener(this)
        Log.d("gsa", "initViewpager")
    }

    @Keep
    override fun onActivityPause() {
        Log.d(OutScreenViewPager::class.java.name, "onActivityPause")
    }

    @Keep
    override fun onActivityResume() {
        Log.d(OutScreenViewPager::class.java.name, "onActivityResume")
    }

    @Keep
    override fun onClick(v: View?) {
        try {
            Log.d("appwidget", "send intent")
            // Starts the jump action when present; the PendingIntent is sent whenever the let
            // block yields null, which includes a null clickJumpAction. A cancelled PendingIntent
            // is caught and its stack trace printed.
            clickJumpAction?.let {
                OutScreenUtils.startActivity(
                    context,
                    it.action,
                    it.text
                )
            } ?: mClickPendingIntent?.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    @Keep
    override fun onDestroy() {
        Log.d(OutScreenViewPager::class.java.name, "onDestroy")
    }

    @Keep
    override fun onDismiss() {
        // Sets all three rings to zero without animation.
        findRemoteViewId<ThreeCircleView>(R.id.three_circle).setDataNoAnim(0f, 0f, 0f)
    }

    @Keep
    override fun onPageScrollStateChanged(state: Int) {
        indicator?.let {
            it.mScrollState = state
            StringFormatter.log(
                null,
                "onPageScrollStateChanged state = $state mFinalMarkerIndex = ${it.mFinalMarkerIndex}"
            )
            // When the scroll goes idle (state 0), the marker settles on the final index chosen in
            // onPageScrolled.
            if (it.mScrollState == 0) {
                it.mCurrentMarkerIndex = it.mFinalMarkerIndex
                it.invalidate()
            }
        }
    }

    // Moves the indicator markers along with the vertical page scroll.
    @Keep
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.let {
            if (position != 0) {
                StringFormatter.log(null, "onPageScrolled position = $position")
            }
            // Runs only while the page has a pixel offset or the scroll is idle; a zero-pixel
            // callback mid-scroll is ignored.
            if (positionOffsetPixels != 0 || it.mScrollState == 0) {
                StringFormatter.log(
                    null,
                    "onPageScrolled position = $position mCurrentMarkerIndex = ${it.mCurrentMarkerIndex}" +
                        " positionOffset = $positionOffset positionOffsetPixels = $positionOffsetPixels" +
                        " mViewPager2.getScrollState() = ${it.scrollState}"
                )
                var offset = positionOffset
                val currentIndex = it.mCurrentMarkerIndex
                // Forward case: the marker jumps to position and the offset stays positive, e.g.
                // position 2, offset 0.3 with current 1 sets current to 2.
                if (position >= currentIndex && positionOffsetPixels != 0) {
                    if (position != currentIndex) {
                        it.mCurrentMarkerIndex = position
                    }
                } else {
                    // Reaching here means the page is behind the marker or has no pixel offset; it
                    // returns unless both hold, and snaps current to final only when the
                    // fractional offset is exactly zero.
                    if (position >= currentIndex || positionOffsetPixels == 0) {
                        if (offset == 0f) {
                            it.mCurrentMarkerIndex = it.mFinalMarkerIndex
                            it.postInvalidate()
                        }
                        return
                    }
                    // When the page is more than one step behind, the marker is pulled to position
                    // + 1, so it moves back one step at a time.
                    if (currentIndex - position > 1) {
                        it.mCurrentMarkerIndex = position + 1
                    }
                    // The offset becomes negative, e.g. position 1, offset 0.3 with current 2
                    // gives -0.7, a percent of 0.7 toward marker 1.
                    offset -= 1f
                }
                it.mPercent = Math.abs(offset)
                // Next is one marker ahead, and final switches to it only past halfway, e.g. 0.6
                // picks current + 1 while 0.4 keeps current.
                if (offset > 0f) {
                    val current = it.mCurrentMarkerIndex
                    it.mNextMarkerIndex = current + 1
                    it.mFinalMarkerIndex = if (offset > 0.5f) it.mNextMarkerIndex else current
                }
                if (offset < 0f) {
                    val current = it.mCurrentMarkerIndex
                    val previous = current - 1
                    // Next is clamped at 0 so it never goes negative; with the -0.7 example, final
                    // becomes 1 because 0.7 is past halfway.
                    it.mNextMarkerIndex = if (previous >= 0) previous else current
                    it.mFinalMarkerIndex = if (Math.abs(offset) > 0.5f) it.mNextMarkerIndex else it.mCurrentMarkerIndex
                }
                StringFormatter.log(null, "mNextMarkerIndex = ${it.mNextMarkerIndex} percent = $offset")
                it.postInvalidate()
            }
        }
    }

    @Keep
    override fun onPageSelected(position: Int) {
        Log.d(OutScreenViewPager::class.java.name, "onPageSelected")
    }

    @Keep
    override fun onPreShow() {
        Log.d(OutScreenViewPager::class.java.name, "onPreShow")
    }

    @Keep
    override fun onRemoteReceive(bundle: Bundle) {
        Log.d("gsa", "onRemoteReceive")
        setData(bundle)
    }

    @Keep
    override fun onShow() {
        // Replays the ring animation from the stored data each time the card is shown; nothing
        // happens before data arrives.
        viewPagerData?.let {
            findRemoteViewId<ThreeCircleView>(R.id.three_circle).setData(
                it.stepsProgress,
                it.calProgress, it.timeProgress
            )
        }
    }

    fun setData(bundle: Bundle) {
        val isCardVisible = ViewLifecycle.INSTANCE.isCardVisible
        Log.d("gsa", "setData: $bundle,$isCardVisible")
        try {
            // If parsing throws, the earlier data and click action are kept and only an error is
            // logged.
            viewPagerData = Constants.parseData(bundle, ViewPagerData::class.java)
            clickJumpAction = viewPagerData?.clickJumpAction
            // Animation defaults to on when the bundle lacks the key.
            val anim = bundle.getBoolean("key_three_circle_anim", true)
            // Off the main thread, setUi is posted to this view's queue because views may only be
            // touched on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper())
                setUi(anim)
            else
                post {
                    setUi(anim)
                }
        } catch (e: Exception) {
            Log.e("setData", "setData: data${e.message}")
        }
    }
}
