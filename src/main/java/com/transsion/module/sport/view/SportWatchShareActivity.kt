/*
 * Shows a preview of a watch sport record for sharing and picks one of two nested share fragments
 * by sport type. The activity loads the WatchSportListEntity passed as the data extra into its
 * view model, then observes sportType. Location sports get SportWatchMontainShareFragment and
 * others get WatchOneShareFragment, each placed in fl_share under the tag share. Both fragments
 * bind the share view model from getShareViewModel into their content layouts. The mountain
 * fragment also hides some of its views depending on the type.
 */
package com.transsion.module.sport.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.binding2.ShareBinding
import com.transsion.baselib.view.fragment.FragmentUtil
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel
import sport.databinding.SportShareBindingBase
import sport.databinding.SportActivityShareAltBinding
import sport.databinding.SportShareIncludeWatchTwoBinding

class SportWatchShareActivity : BaseActivity<SportShareBindingBase>() {

    private val shareViewModel by viewModels<SportActivityShareViewModel>()

    class WatchOneShareFragment : SportShareFragment<SportActivityShareAltBinding>() {

        override fun createContent(context: Context): SportActivityShareAltBinding {
            return SportActivityShareAltBinding.inflate(layoutInflater)
        }

        override fun bindContent(binding: SportActivityShareAltBinding) {
            // The base fragment's binding is cast to ShareBinding so its lifecycle owner can be
            // set, which lets LiveData-backed bindings update.
            val shareBinding = this.binding as ShareBinding
            shareBinding.lifecycleOwner = this

            binding.setViewModel(getShareViewModel())
        }
    }

    class SportWatchMontainShareFragment : SportShareFragment<SportShareIncludeWatchTwoBinding>() {

        override fun createContent(context: Context): SportShareIncludeWatchTwoBinding {
            return SportShareIncludeWatchTwoBinding.inflate(layoutInflater)
        }

        override fun bindContent(binding: SportShareIncludeWatchTwoBinding) {
            binding.lifecycleOwner = this
            binding.setShareModel(getShareViewModel())

            val sportType = getShareViewModel().sportType
            // Views are only ever hidden here, never shown again, so a later type change keeps
            // them hidden; pace value and heart rate keep their space as INVISIBLE, while steps
            // and pace label collapse as GONE.
            sportType.observe(this) {
                if (!SportResUtil.isLocationSport(it)) {
                    binding.paceValueView.visibility = View.INVISIBLE
                    binding.heartRateView.visibility = View.INVISIBLE
                }
                if (!SportResUtil.isIndoorSport(it)) {
                    binding.stepsView.visibility = View.GONE
                    binding.paceLabelView.visibility = View.GONE
                }
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): SportShareBindingBase {
        return SportShareBindingBase.inflate(layoutInflater)
    }

    override fun onViewReady() {
        mBinding.lifecycleOwner = this

        val title = getString(R.string.sport_preview)
        mBinding.titleBar.setTitleBarProperty(TitleBarProperty(title) { finish() })
        // Any exception while reading the extra or loading the data is swallowed, so the screen
        // still opens with whatever the view model already holds.
        runCatching {
            shareViewModel.getWatchData(intent.getParcelableExtra<WatchSportListEntity>("data"))
        }
        // Swap in the share layout that matches the sport type, unless it is already shown
        shareViewModel.sportType.observe(this) {
            if (SportResUtil.isLocationSport(it)) {
                // The tag check stops repeated emissions of the same kind of sport from replacing
                // the fragment and losing its state.
                if (supportFragmentManager.findFragmentByTag("share") is SportWatchMontainShareFragment) {
                    return@observe
                }
                with(FragmentUtil) {
                    replaceFragment(SportWatchMontainShareFragment(), R.id.fl_share, "share")
                }
            } else {
                if (supportFragmentManager.findFragmentByTag("share") is WatchOneShareFragment) {
                    return@observe
                }
                with(FragmentUtil) {
                    replaceFragment(WatchOneShareFragment(), R.id.fl_share, "share")
                }
            }
        }
    }
}
