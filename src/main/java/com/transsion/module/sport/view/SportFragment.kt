/*
 * Hosts a swipeable pager of sport home pages with a tab strip and exposes it to the main screen
 * through MainFragmentSpi. Each time the view model's tab sort list emits, it rebuilds the pager
 * adapter, the tab titles and the two gradient dividers; the emitted value is not read, so page
 * order is fixed. While the view is resumed it binds the AI service and re-selects the current
 * page. Tab and page listeners receive this fragment, and skipPageScroll is state they can read.
 */
package com.transsion.module.sport.view

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.service.AiServiceConnManager
import com.transsion.module.sport.viewmodel.SportTabSortViewModel
import com.transsion.spi.common.MainFragmentSpi
import sport.databinding.SportOverviewBinding
import app.device7.CommonUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class SportFragment : BaseSensorFragment<SportOverviewBinding>(), MainFragmentSpi {

    private val viewModel by viewModels<SportTabSortViewModel>()

    /** While set, page scrolls leave the tab dividers where they are. */
    @JvmField
    var skipPageScroll = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SportOverviewBinding = SportOverviewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarPadding(view)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer list arrives, but this block
            // never suspends, so each emission rebuilds everything in full.
            viewModel.tabSortList.collectLatest { _ ->
                val titleIds = intArrayOf(
                    R.string.sport_outdoor_running,
                    R.string.sport_outdoor_cycling,
                    R.string.sport_Walk,
                    R.string.sport_jumprose,
                    R.string.sport_football,
                    R.string.sport_mountain,
                    R.string.sport_baskedball,
                    R.string.sport_swim,
                    R.string.sport_badminton,
                    R.string.sport_yoga,
                    R.string.sport_dance,
                )
                // One page per sport, in the same order as the titles above
                val classList = listOf(
                    SportRunHomeFragment::class.java,
                    RunHomeSecondTabFragment::class.java,
                    RunHomeFirstTabFragment::class.java,
                    SportJumpRopeWatchHomeFragment::class.java,
                    SportFootballFragment::class.java,
                    SportMountainHomeFragment::class.java,
                    SportBasketballFragment::class.java,
                    SportSwimFragment::class.java,
                    SportBadmintonFragment::class.java,
                    SportYogaFragment::class.java,
                    SportDanceFragment::class.java,
                )
                // TabLayoutMediator looks up titleIds[position] for each pager position, so both
                // lists must keep the same length and order; with eleven of each, positions 0 to
                // 10 map one to one, e.g. position 3 is the jump rope page with its title.
                binding.viewPager.adapter = SportFragmentPagerAdapter(this@SportFragment, classList)
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.setText(titleIds[position])
                }.attach()

                val isFromTopToBottomGradient =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL

                val drawableUp = PaintDrawable()
                drawableUp.shape = RectShape()
                drawableUp.setShaderFactory(GradientShaderFactory(isFromTopToBottomGradient, this@SportFragment))
                binding.dividerTop.background = drawableUp

                val isFromTopToBottomGradientDown = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                val drawableDown = PaintDrawable()
                drawableDown.shape = RectShape()
                drawableDown.setShaderFactory(GradientShaderFactory(isFromTopToBottomGradientDown, this@SportFragment))
                binding.dividerBottom.background = drawableDown
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again on every move to RESUMED and is cancelled when the view drops
            // below it, so the service bind repeats on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                LogUtil.debug("SportFragment onResume")
                AiServiceConnManager.bindService(requireContext().applicationContext)
                val currentItem = binding.viewPager.currentItem
                // Setting the same index with smooth scrolling off re-selects the current page
                // without animation.
                binding.viewPager.setCurrentItem(currentItem, false)
            }
        }

        // The cast requires the divider's parent to supply MarginLayoutParams; any other layout
        // params throw ClassCastException here.
        val bottomParam = binding.dividerBottom.layoutParams as ViewGroup.MarginLayoutParams
        bottomParam.marginEnd = 0
        // Start padding becomes 0 and end padding 20dp converted to pixels, while top and bottom
        // padding are kept.
        binding.tabLayout.setPadding(0, binding.tabLayout.paddingTop, CommonUtils.dpToPx(20f), binding.tabLayout.paddingBottom)
        binding.viewPager.isUserInputEnabled = true
        // Keeps one page on each side of the visible one alive.
        binding.viewPager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
        binding.tabLayout.overScrollMode = View.OVER_SCROLL_NEVER
        binding.tabLayout.tabRippleColor = null
        // Removes every tab-selected listener already on the tab layout before this fragment's own
        // listener is added.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(SportTabSelectedListener(this))
        binding.viewPager.registerOnPageChangeCallback(SportFragmentPageListener(this))
    }

    companion object {
        /**
         * Index of the first pager page.
         */
        const val DEFAULT_PAGE = 0
        private const val OFFSCREEN_PAGE_LIMIT = 1
    }

    /**
     * Left empty, so nothing happens after the target dialog.
     */
    override fun afterTargetDialog(context: Context) { }

    /**
     * The host receives this same instance to place on screen.
     */
    override fun getFragment(): Fragment {
        return this
    }

    override fun getIconId(): Int {
        return R.drawable.sport_ic_sport
    }

    override fun getIndex(): Int {
        return 1
    }

    override fun getTitleId(): Int {
        return R.string.sport_title
    }

}
