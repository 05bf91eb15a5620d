/*
 * Provides a tab page for the main screen, registered through MainFragmentSpi at index 3 with its
 * own icon and title. onViewCreated binds the Koin-injected MineViewModel to the layout, sends
 * container clicks to the view model's user-click handler, points four list items at separate
 * activities and pushes the title below the status bar. onResume saves the window's status bar
 * color, makes it transparent and calls viewModel.init; onPause puts the saved color back, so the
 * two must stay paired. Sensor updates from the base class recenter the container whenever
 * hingeState is positive.
 */
package com.transsion.module.mine.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.SensorEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import anim.AnimationHelper
import app.mine.databinding.AbstractProfileBinding
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.activity.RunAppBgActivity
import com.transsion.module.mine.R
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.mine.view.activity.PersonActivity
import com.transsion.module.mine.viewmodel.MineViewModel
import com.transsion.spi.common.MainFragmentSpi
import org.koin.android.ext.android.inject

class MineFragment: BaseSensorFragment<AbstractProfileBinding>(), MainFragmentSpi {

    private val viewModel by inject<MineViewModel>()

    /**
     * Holds the status bar color captured in onResume; it stays 0 until the first resume.
     */
    private var savedStatusBarColor = 0

    override fun getIndex() = 3

    override fun getIconId() = R.drawable.mine_ic_mine

    override fun getTitleId() = R.string.mine_title

    /**
     * Non-null shortcut to the base class binding; it throws if that binding is null.
     */
    private val mBinding get() = binding!!

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = AbstractProfileBinding.inflate(inflater, container, false)

    override fun afterTargetDialog(context: Context) { }

    override fun getFragment(): Fragment {
        return this@MineFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.info("MineFragment#onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.info("MineFragment#onResume")
        // Transparent status bar while this page is shown; restored in onPause
        requireActivity().window.let { window ->
            savedStatusBarColor = window.statusBarColor
            window.statusBarColor = Color.TRANSPARENT
        }
        // Runs on every resume, not only the first one.
        viewModel.init(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        // Restores the color saved in onResume so the next page does not keep the transparent bar.
        requireActivity().window.statusBarColor = savedStatusBarColor
    }

    override fun onSensorChanged(event: SensorEvent?) {
        super.onSensorChanged(event)
        // Example: hingeState 1 centers the container's content, while 0 or below aligns it to the
        // start.
        val gravity = if (hingeState > 0) Gravity.CENTER else Gravity.START
        mBinding.mContainer.setGravity(gravity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early without binding anything when the fragment is no longer added.
        if (!isAdded) { return }
        mBinding.run {
            AnimationHelper.scale(mContainer, 0.92f)
            // The view lifecycle owner lets binding expressions observe LiveData only while this
            // view exists.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MineFragment.viewModel)
            mContainer.setThrottledClickListener {
                LogUtil.debug("isLogin ${this@MineFragment.viewModel.isLoading.value}")
                this@MineFragment.viewModel.onUserClick(mBinding.mContainer)
            }

            mItemFour.setOnItemClickListener {
                startActivity(Intent(requireContext(), PersonActivity::class.java))
            }

            mItemThree.setOnItemClickListener {
                startActivity(Intent(requireContext(), MessageSettingsActivity::class.java))
            }

            mItemOne.setOnItemClickListener {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }

            mItemTwo.setOnItemClickListener {
                startActivity(Intent(requireContext(), RunAppBgActivity::class.java))
            }

            // Push the title below the status bar
            val activity: Activity = requireActivity()
            val statusBarHeight: Int = activity.run {
                // Looks up the platform status_bar_height dimension by name; an identifier of 0
                // means it was not found, so the height stays 0 and no margin is changed.
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    resources.getDimensionPixelSize(identifier)
                } else 0
            }
            if (statusBarHeight > 0) {
                val layoutParams = mTitle.layoutParams
                // The margin is only applied when the title sits in a LinearLayout; any other
                // params leave the title unmoved.
                if (layoutParams is LinearLayout.LayoutParams) {
                    // Example: a 72 px status bar plus margin_30px resolving to 30 px gives a top
                    // margin of 102 px; the dimension is truncated to Int.
                    layoutParams.topMargin = statusBarHeight + resources.getDimension(R.dimen.margin_30px).toInt()
                    mTitle.layoutParams = layoutParams
                }
            }

            // Sets the starting gravity with the same rule as onSensorChanged, before any sensor
            // event arrives.
            mContainer.setGravity(if (hingeState > 0) Gravity.CENTER else Gravity.START)
        }
    }
}
