/*
 * Shows a swipeable set of introductory pages and, depending on a stored privacy click time, may
 * first open a GDPR dialog before an auto-scroll task is scheduled. onCreate looks up each
 * required child view, builds the ShareCardBinding and then calls init. init fills viewList,
 * attaches GuideAdapter to the pager, and keeps four views with dot backgrounds and cardView in
 * step with the selected page. viewList is shared by init, the page listener and the adapter, so
 * its order fixes every page index. handler holds the delayed auto-scroll task and is emptied in
 * onDestroy, while onResume separately finishes a cached activity held by Utils.CacheHolder.
 */
package com.transsion.module.mine.view.activity

import activityconfig.ActivityConfig
import analytics.event.TrackEvent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding2.ShareCardBinding
import androidx.viewbinding.ViewBindings
import athena.AthenaConfig
import logging.AppLogger
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.common.view.activity.MenuClickListener
import com.transsion.module.mine.R
import com.transsion.module.mine.utils.GdprHelper
import com.transsion.spi.mine.Utils
import foldadapt.BaseFoldActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dateutil.StringFormatter

@ActivityConfig
class GuideActivity : BaseFoldActivity() {

    companion object {
        const val firstIndex = 0
    }

    /**
     * Pages in display order, filled once in init before the adapter is set and read by position
     * in the adapter and the page listener; it holds three views, or four when the voice page is
     * added.
     */
    val viewList = ArrayList<View>()

    /**
     * Copied from Contants.isAiVoiceSupported in init; it decides whether the guide3 page is
     * inserted and whether actionButton is shown.
     */
    var isSmartVoiceGuide = false

    /**
     * Written to the saved state under "is_user_touch" and read back from it in onCreate.
     */
    var isUserTouch = false

    /**
     * Carries the delayed GuideAutoScroller posts made from init; onDestroy removes everything
     * still queued on it.
     */
    val handler = Handler()

    lateinit var binding: ShareCardBinding

    /**
     * Window flags and bar colors are set before super.onCreate, then the eight child views are
     * looked up one by one. Only when all are found is the binding built, the content set and init
     * called; any null falls out of the nested checks to the throw below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(R.color.bg_window)
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.mine_activity_guide, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.btn_cardview
        val btnCardview = ViewBindings.findChildViewById<View>(rootView, id) as CardView?
        if (btnCardview != null) {
            id = R.id.dot1
            val dot1 = ViewBindings.findChildViewById<View>(rootView, id)
            if (dot1 != null) {
                id = R.id.dot2
                val dot2 = ViewBindings.findChildViewById<View>(rootView, id)
                if (dot2 != null) {
                    id = R.id.dot3
                    val dot3 = ViewBindings.findChildViewById<View>(rootView, id)
                    if (dot3 != null) {
                        id = R.id.dot4
                        val dot4 = ViewBindings.findChildViewById<View>(rootView, id)
                        if (dot4 != null) {
                            id = R.id.ll
                            val ll = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                            if (ll != null) {
                                id = R.id.tv_skip
                                val tvSkip = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                if (tvSkip != null) {
                                    id = R.id.vp
                                    val vp = ViewBindings.findChildViewById<View>(rootView, id) as ViewPager?
                                    if (vp != null) {
                                        binding = ShareCardBinding(
                                            rootView as ConstraintLayout, btnCardview, dot1, dot2, dot3, dot4,
                                            ll, tvSkip, vp
                                        )
                                        setContentView(binding.root)
                                        init()
                                        // Restored only after init has run, so anything init reads
                                        // synchronously still sees false.
                                        savedInstanceState?.apply {
                                            isUserTouch = getBoolean("is_user_touch")
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the first lookup that returned null; for example, if dot1 and dot2 were
        // found but dot3 was not, it is R.id.dot3.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so a GuideAutoScroller posted
        // with its 5000 ms delay does not run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // This scope is not tied to the activity lifecycle. It waits 100 ms after this screen
        // resumes, finishes the instance held by Utils.CacheHolder.softInstance, then clears the reference so
        // later resumes return early.
        CoroutineScope(Dispatchers.Default).launch {
            LogUtil.info("GuideActivity onResume launch ${Utils.CacheHolder.softInstance?.get()}")
            if (Utils.CacheHolder.softInstance?.get() == null) {
                LogUtil.info("GuideActivity onResume launch end")
                return@launch
            }
            delay(100L)
            // The reference is read again after the delay; if it was cleared in the meantime, the
            // safe calls skip finish.
            Utils.CacheHolder.softInstance?.get()?.finish()
            LogUtil.info("GuideActivity welcomeActivity finish")
            Utils.CacheHolder.softInstance?.clear()
            LogUtil.info("GuideActivity onResume launch end")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the flag is lost on recreation.
        outState.putBoolean("is_user_touch", isUserTouch)
    }

    fun init() {
        AppLogger.INSTANCE.info("startup_homepage_show" + "sendAthenaData:")
        // The tracking event is submitted only when appId is non-null.
        AthenaConfig.appId?.let {
            TrackEvent("startup_homepage_show", it.toInt()).submit()
        }
        this.lifecycleScope.launch {
            // "0" is the default returned when no click time is stored, so that case goes straight
            // to the GDPR dialog; any other value must parse as a Long below.
            var lastPrivacyAgreeTimePeriod = DataStoreUtil.output(this@GuideActivity, "key_privacy_click_time", "0")
            if (lastPrivacyAgreeTimePeriod == "0") {
                // Here the auto-scroller is posted only from the first callback given to showGdpr;
                // the second callback does nothing.
                GdprHelper.showGdpr(this@GuideActivity, supportFragmentManager, {
                    handler.postDelayed(GuideAutoScroller(this@GuideActivity), 5000L)
                }, {})
            } else {
                // Ask again once at least 7 days have passed since the stored click time
                if (StringFormatter.daysBetween(lastPrivacyAgreeTimePeriod.toLong(), System.currentTimeMillis()) >= 7) {
                    GdprHelper.showGdpr(this@GuideActivity, supportFragmentManager, {
                        handler.postDelayed(GuideAutoScroller(this@GuideActivity), 5000L)
                    }, {})
                } else {
                    // Example: a click time stored 3 days ago gives daysBetween 3, below 7, so no
                    // dialog is shown and the auto-scroller is posted directly, still with the
                    // 5000 ms delay.
                    handler.postDelayed(GuideAutoScroller(this@GuideActivity), 5000L)
                }
            }
        }
        isSmartVoiceGuide = Contants.isAiVoiceSupported
        LogUtil.info("mIsShowSmartVoiceGuide $isSmartVoiceGuide")
        // Order fixes page indices: with voice support the pages are guide1, guide2, guide3,
        // guide4 at 0 to 3; without it they are guide1, guide2, guide4 at 0 to 2.
        viewList.add(inflateGuideView(R.layout.mine_layout_guide1))
        viewList.add(inflateGuideView(R.layout.mine_layout_guide2))
        if (isSmartVoiceGuide) {
            viewList.add(inflateGuideView(R.layout.mine_layout_guide3))
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }
        viewList.add(inflateGuideView(R.layout.mine_layout_guide4))

        (binding.footerButton as ViewPager).run {
            adapter = GuideAdapter()
            // The limit equals the page count, so every page stays attached once created and each
            // inflated view is reused rather than rebuilt.
            offscreenPageLimit = viewList.size
            // In right-to-left locales the whole pager is turned 180° around Y; instantiateItem
            // turns each page the same way.
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                rotationY = 180f
            }
            setOnTouchListener(GuideTouchListener(this@GuideActivity))
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    with(binding) {
                        // Exactly one of the four views gets guide_dot_select. With three pages,
                        // position 2 is the last page and selects subtitleView, while actionButton
                        // stays hidden.
                        when (position) {
                            0 -> {
                                dividerView.setBackgroundResource(R.drawable.guide_dot_select)
                                iconView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                subtitleView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                actionButton.setBackgroundResource(R.drawable.guide_dot_unselect)
                            }

                            1 -> {
                                dividerView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                iconView.setBackgroundResource(R.drawable.guide_dot_select)
                                subtitleView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                actionButton.setBackgroundResource(R.drawable.guide_dot_unselect)
                            }

                            2 -> {
                                dividerView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                iconView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                subtitleView.setBackgroundResource(R.drawable.guide_dot_select)
                                actionButton.setBackgroundResource(R.drawable.guide_dot_unselect)
                            }

                            3 -> {
                                dividerView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                iconView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                subtitleView.setBackgroundResource(R.drawable.guide_dot_unselect)
                                actionButton.setBackgroundResource(R.drawable.guide_dot_select)
                            }
                        }
                        // Only the page at currentItem gets scaleX -1; other pages keep their
                        // scale until they are selected.
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                            val currentItem = (footerButton as ViewPager).currentItem
                            viewList.getOrNull(currentItem)?.let {
                                it.scaleX = -1f
                            }
                        }
                        // cardView shows only on the last page: index 3 with four pages, index 2
                        // with three.
                        if (viewList.size - 1 == position) {
                            cardView.visibility = View.VISIBLE
                        } else {
                            cardView.visibility = View.GONE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        binding.titleView.setOnClickListener(ActionClickListener(this@GuideActivity, 8))
        binding.cardView.setOnClickListener(MenuClickListener(this@GuideActivity, 7))
        // Applies the same mirroring to the initial page, since no page-selected event has fired
        // yet.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            val currentItem = (binding.footerButton as ViewPager).currentItem
            viewList.getOrNull(currentItem)?.let {
                it.scaleX = -1f
            }
        }
    }

    fun inflateGuideView(layoutId: Int): View {
        // With a null parent, the layout_* attributes on the inflated root are not applied; the
        // ViewPager supplies layout params when the view is added.
        return LayoutInflater.from(this).inflate(layoutId, null)
    }

    /**
     * Serves the prebuilt views in viewList instead of creating new ones, so each position always
     * maps to the same View instance.
     */
    inner class GuideAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return viewList.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so plain equality identifies
         * the page.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * Adds the cached view without checking for an existing parent. This relies on destroyItem
         * having removed it first, or on the offscreen limit keeping it attached.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewList[position]
            container.addView(view)
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                view.rotationY = 180f
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the same instance that instantiateItem added for this position, which is
            // also the key object passed in.
            container.removeView(viewList[position])
        }
    }
}
