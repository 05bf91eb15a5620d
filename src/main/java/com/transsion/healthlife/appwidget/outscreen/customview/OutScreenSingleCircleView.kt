/*
 * A FrameLayout for an outer-screen remote host that inflates a single-circle layout and plays a
 * timed sequence on it: an icon pops, a single ring fills, the icon shrinks and slides onto one of
 * three slots, and a three-circle view grows its rings to progress values. startAnim(Bundle) reads
 * icon, colour, slot index, text and ring data from one bundle and sets the static views. The
 * private overload then waits for layout if needed, may play a sound through OutScreenUtils,
 * builds one AnimatorSet and starts it. The pending intent stored by addIntent is sent once, when
 * the progress animator ends or is cancelled. mAnimatorSet keeps the last started set so that
 * detaching or onDestroy can cancel it.
 */
package com.transsion.healthlife.appwidget.outscreen.customview

import com.transsion.common.utils.BezierInterpolator as CubicBezierInterpolator
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.transsion.common.view.ThreeCircleView
import com.transsion.healthlife.appwidget.outscreen.R
import com.transsion.secondaryhome.TranResManager
import com.transsion.secondaryhome.view.TranRemoteInterface

class OutScreenSingleCircleView : FrameLayout, TranRemoteInterface {

    companion object {

        /**
         * Bundle keys read by startAnim(Bundle); a missing int key reads as 0 and missing text
         * reads as "".
         */
        val key_icon: String = "icon"
        val key_color: String = "color"
        val key_index: String = "index"
        val key_text: String = "text"
    }

    /**
     * Replaced on each run, so only the most recent set is cancelled by onDestroy or
     * onDetachedFromWindow.
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * Sent at most once per run by progressAnimator's listener; while null, nothing is sent.
     */
    private var mPendingIntent: PendingIntent? = null
    private var mIsPlaySound: Boolean = true

    /**
     * The three images go in steps, calories, time order, the same order in which progressAnimator
     * assigns steps, calorie and time progress to progress1, progress2 and progress3.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        id = 4
        addView(TranResManager.from(context).inflate(TranResManager.getRemoteResId(context, R::class.java, 5, R.layout.single_circle_anim), this, false))
        val oneCircleView = findRemoteViewId(R.id.one_circle) as ThreeCircleView
        oneCircleView.mUseSingleMode = true
        oneCircleView.setFixedSize()
        (findRemoteViewId(R.id.iv_icon) as ImageView).setImageDrawable(null)
        val threeCircleView = findRemoteViewId(R.id.three_circle) as ThreeCircleView
        threeCircleView.setFixedSize()
        threeCircleView.setImageResources(
            TranResManager.getRemoteResId(getContext(), R::class.java, 0, R.drawable.ic_step),
            TranResManager.getRemoteResId(getContext(), R::class.java, 0, R.drawable.ic_calories),
            TranResManager.getRemoteResId(getContext(), R::class.java, 0, R.drawable.ic_time)
        )
    }

    /**
     * Static content is set here, before any size check, so text, icon and colour are in place
     * even when the animation has to wait for layout.
     */
    fun startAnim(bundle: Bundle) {
        val color = bundle.getInt(key_color, 0)
        val icon = bundle.getInt(key_icon, 0)
        val index = bundle.getInt(key_index, 0)
        val text = bundle.getString(key_text, "")
        val threeCircleView = findRemoteViewId(R.id.three_circle) as ThreeCircleView
        // Only the whole mDisableArray is reset, which happens when animator12 ends.
        threeCircleView.disable(index)
        (findRemoteViewId(R.id.tv_text) as TextView).text = text
        val threeCircleData = Constants.parseData(bundle, ViewPagerData::class.java)
        // The statement after this log sets mAlwaysDrawBg true when any of the three progresses is
        // below 1.0; for example 0.5, 1.0, 1.0 gives true, and all three at 1.0 or above gives
        // false.
        Log.d(
            "startAnim",
            "$index,$text,${threeCircleData.getTimeProgress()},${threeCircleData.getCalProgress()},${threeCircleData.getStepsProgress()}"
        )
        (findRemoteViewId(R.id.three_circle) as ThreeCircleView).mAlwaysDrawBg = (threeCircleData.getCalProgress() < 1.0f || threeCircleData.getTimeProgress() < 1.0f) || threeCircleData.getStepsProgress() < 1.0f
        (findRemoteViewId(R.id.iv_icon) as ImageView).setImageResource(icon)
        // A colour of 0 is treated as absent, so the single-mode ring keeps whatever colour it
        // already had.
        if (color != 0) {
            (findRemoteViewId(R.id.one_circle) as ThreeCircleView).setSingleModeColor(color)
        }
        startAnim(threeCircleData, index)
    }

    private fun startAnim(
        threeCircleData: ViewPagerData,
        index: Int,
    ) {
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            // Not laid out yet: retry once the size is known
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself before retrying, so each registration retries
                    // only once; if the size is still zero, the retry registers a new one.
                    this@OutScreenSingleCircleView.removeOnLayoutChangeListener(this)
                    startAnim(threeCircleData, index)
                }
            })
            return
        }
        if (mIsPlaySound) {
            // runCatching covers only the submit to the executor; errors thrown while the sound
            // loads in the background are not caught here.
            runCatching {
                OutScreenUtils.play(getContext(), "audio.mp3")
            }.exceptionOrNull()?.let {
                Log.e("appwidget", "startAnim sound error $it")
            }
        }
        val ivIcon = findRemoteViewId(R.id.iv_icon) as ImageView
        val tvText = findRemoteViewId(R.id.tv_text) as TextView
        val oneCircleView = findRemoteViewId(R.id.one_circle) as ThreeCircleView
        // These start values match the first frames of animator10 (scale 0.95), progressAnimator
        // (three-circle hidden until it starts) and animator3 (text alpha 0).
        oneCircleView.scaleX = 0.95f;
        oneCircleView.scaleY = 0.95f;
        val threeCircleView = findRemoteViewId(R.id.three_circle) as ThreeCircleView
        threeCircleView.visibility = View.GONE;
        tvText.alpha = 0f;
        val animator: Animator = ObjectAnimator.ofPropertyValuesHolder(
            ivIcon,
            PropertyValuesHolder.ofFloat("scaleY", 1.37f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleX", 1.37f, 1.0f)
        ).setDuration(333L);
        animator.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        // animator2 gives only an end value, so it scales from wherever the icon stands when it
        // starts, which is 1.0 after animator.
        val animator2: Animator = ObjectAnimator.ofPropertyValuesHolder(
            ivIcon,
            PropertyValuesHolder.ofFloat("scaleY", 1.16f),
            PropertyValuesHolder.ofFloat("scaleX", 1.16f)
        ).setDuration(257L);
        animator2.setInterpolator(CubicBezierInterpolator(0.59f, 0.0f, 0.41f, 1.0f))

        val animator3: Animator = ObjectAnimator.ofPropertyValuesHolder(
            tvText,
            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        ).setDuration(166L);
        animator3.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        // Fills the single ring's progress1 from empty to full while the icon sits at 1.16x.
        val animator7: Animator = ObjectAnimator.ofPropertyValuesHolder(
            oneCircleView,
            PropertyValuesHolder.ofFloat("progress1", 0.0f, 1.0f)
        ).setDuration(500L);
        animator7.setInterpolator(CubicBezierInterpolator(0.33f, 0.0f, 0.67f, 1.0f))

        val animator4: Animator = ObjectAnimator.ofPropertyValuesHolder(
            tvText,
            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
        ).setDuration(333L);
        animator4.setInterpolator(CubicBezierInterpolator(0.33f, 0.0f, 0.67f, 1.0f))

        // Shrinks the icon so its width matches iconSize; with iconSize 30 and an icon width of
        // 60, the scale is 0.5.
        val animator5: Animator = ObjectAnimator.ofPropertyValuesHolder(
            ivIcon,
            PropertyValuesHolder.ofFloat("scaleY", oneCircleView.iconSize / ivIcon.getWidth()),
            PropertyValuesHolder.ofFloat("scaleX", oneCircleView.iconSize / ivIcon.getWidth())
        ).setDuration(500L);
        animator5.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        // Picks the top of the target slot. Index 0 adds only 0.33 dp, index 1 adds one padding,
        // and any other value, including out-of-range ones, adds two. With top 20, padding 12 and
        // density 3, dp2Px(0.33) = 1, so index 1 gives 20 + 12 + 1 = 33.
        val slotTop: Float = when (index) {
            1 -> {
                oneCircleView.getTop().toFloat() + oneCircleView.padding + dp2Px(0.33f)
            }

            0 -> {
                oneCircleView.getTop().toFloat() + dp2Px(0.33f)
            }

            else -> {
                oneCircleView.getTop().toFloat() + (oneCircleView.padding * 2)
            }
        }
        // Vertical shift that centres the icon on that slot. For example, slotTop 100, icon top 40,
        // height 60, icon size 30 and 1.5 dp = 4 px give 100 - 40 - 15 - 4 = 41.
        val shiftY = slotTop - ivIcon.top - (ivIcon.height - oneCircleView.iconSize) / 2f - dp2Px(1.5f)
        val propertyValuesHolder: Array<PropertyValuesHolder> =
            arrayOf(PropertyValuesHolder.ofFloat("translationY", 0.0f, shiftY))
        val animator6: Animator = ObjectAnimator.ofPropertyValuesHolder(ivIcon, *propertyValuesHolder)
            .setDuration(360L);
        animator6.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        // startRatio falls from 1 to 0, to one padding or to two paddings, following the same
        // index cases as slotTop; the scale undoes the initial 0.95.
        val animator10: Animator = ObjectAnimator.ofPropertyValuesHolder(
            oneCircleView,
            PropertyValuesHolder.ofFloat(
                "startRatio",
                1.0f,
                when (index) {
                    0 -> 0f
                    1 -> oneCircleView.padding.toFloat()
                    else -> (oneCircleView.padding * 2).toFloat()
                }
            ),
            PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.0f)
        ).setDuration(333L);
        animator10.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))


        // The rings start offset by -shiftY and move to 0, so they rise from where the icon lands.
        // toInt truncates toward zero, so a shiftY of 41.7 gives -41.
        val animator11: Animator = ObjectAnimator.ofPropertyValuesHolder(
            threeCircleView,
            PropertyValuesHolder.ofInt("startPos1", -shiftY.toInt(), 0)
        ).setDuration(433L);
        animator11.setStartDelay(33L);
        animator11.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))


        val animator12: Animator = ObjectAnimator.ofPropertyValuesHolder(
            threeCircleView, PropertyValuesHolder.ofInt("startPos2", -shiftY.toInt(), 0),
            PropertyValuesHolder.ofInt("startPos3", -shiftY.toInt(), 0)
        ).setDuration(433L);
        animator12.setStartDelay(33L);
        animator12.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        val animatorSet = AnimatorSet()
        // When the ring offsets finish, every disabled entry is cleared and the icon is hidden.
        animator12.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
                Log.d("OutScreenSingleCircleView", "onAnimationCancel")
            }

            override fun onAnimationEnd(p0: Animator) {
                val mDisableArray = threeCircleView.mDisableArray
                mDisableArray?.clear()
                ivIcon.setVisibility(View.INVISIBLE);
            }

            override fun onAnimationRepeat(p0: Animator) {
                Log.d("OutScreenSingleCircleView", "onAnimationRepeat")
            }

            override fun onAnimationStart(p0: Animator) {
                Log.d("OutScreenSingleCircleView", "onAnimationStart")
            }
        })

        // The three-circle view fades in while its rings fill to the data's progress values, which
        // are not clamped here.
        val progressAnimator = ObjectAnimator.ofPropertyValuesHolder(
            threeCircleView,
            PropertyValuesHolder.ofFloat("progress1", 0.0f, threeCircleData.getStepsProgress()),
            PropertyValuesHolder.ofFloat("progress2", 0.0f, threeCircleData.getCalProgress()),
            PropertyValuesHolder.ofFloat("progress3", 0.0f, threeCircleData.getTimeProgress()),
            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1.0f)
        ).setDuration(533L)
        progressAnimator.setStartDelay(33L)
        progressAnimator.setInterpolator(CubicBezierInterpolator(0.2f, 0.0f, 0.1f, 1.0f))

        // The resulting timeline is: animator at 0 to 333 ms, animator3 at 100 to 266, animator2
        // at 333 to 590, animator7 at 590 to 1090, animator4 at 1090 to 1423 and animator5 at 1090
        // to 1590. The final group starts at 1590, and progressAnimator runs 1623 to 2156.
        animatorSet.play(animator2).after(animator)
        animatorSet.play(animator3).after(100L)
        animatorSet.play(animator7).after(animator2)
        animatorSet.play(animator4).after(animator7)
        animatorSet.play(animator5).after(animator7)
        animatorSet.play(progressAnimator).with(animator11).with(animator12).with(animator6)
            .with(animator10).after(animator5)

        animatorSet.start()
        mAnimatorSet = animatorSet
        // This listener is added after start(), but progressAnimator only begins after animator5,
        // so its callbacks still fire.
        progressAnimator.addListener(object : Animator.AnimatorListener {
            // Cancelling an Animator also calls onAnimationEnd, and this flag stops that second
            // call from sending the intent again.
            private var mCanceled = false

            override fun onAnimationCancel(p0: Animator) {
                mCanceled = true
                runCatching {
                    println("gsa onAnimationCancel $mPendingIntent")
                    // runCatching swallows any failure to send, such as an intent that was already
                    // cancelled.
                    mPendingIntent?.send()
                }
            }

            override fun onAnimationEnd(p0: Animator) {
                runCatching {
                    println("gsa onAnimationEnd $mPendingIntent")
                    if (!mCanceled) mPendingIntent?.send()
                }
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {
                // The three-circle view was GONE until now, and the text has already faded out
                // through animator4.
                threeCircleView.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.INVISIBLE);
            }
        })
    }

    /**
     * Rounds to the nearest pixel: 1.5 dp at density 2.75 gives 4.125 + 0.5 = 4.625, which becomes
     * 4.
     */
    private fun dp2Px(f: Float): Int {
        return ((f * getContext().getResources().getDisplayMetrics().density) + 0.5f).toInt()
    }

    fun addIntent(pendingIntent: PendingIntent) {
        println("gsa pendingIntent")
        mPendingIntent = pendingIntent
    }

    /**
     * A value of 0 enables sound and any other value disables it; the setting only affects runs
     * that start later.
     */
    fun isPlaySound(i: Int) {
        mIsPlaySound = i == 0
    }

    override fun onActivityPause() {
        Log.d(OutScreenSingleCircleView::class.java.name, "onActivityPause")
    }

    override fun onActivityResume() {
        Log.d(OutScreenSingleCircleView::class.java.name, "onActivityResume")
    }

    override fun onDestroy() {
        // Cancelling through the view's message queue means that, if progressAnimator is running,
        // its cancel callback sends the pending intent.
        post {
            mAnimatorSet?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the progress animator is still running, this cancel sends the pending intent through
        // its cancel callback.
        mAnimatorSet?.cancel()
    }

    override fun onDismiss() {
        Log.d(OutScreenSingleCircleView::class.java.name, "onDismiss")
    }

    override fun onPreShow() {
        Log.d(OutScreenSingleCircleView::class.java.name, "onPreShow")
    }

    override fun onShow() {
        Log.d(OutScreenSingleCircleView::class.java.name, "onShow")
    }
}
