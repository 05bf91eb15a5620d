/*
 * Shows a preview screen with two tabs: one for a tracker share fragment and one for a run share
 * fragment. The activity and the nested fragment share one SportRunDetailViewModel instance,
 * scoped to the activity. The activity either loads the record by the intent's id or re-posts the
 * cached record. The fragment observes that record and passes each non-null value to its share
 * view model.
 */
package com.transsion.module.sport.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isTablet
import com.transsion.module.sport.R
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.ActivityScopeShareViewModel
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel
import kotlinx.coroutines.flow.Flow
import sport.databinding.TabPagerBinding
import sport.databinding.SportActivityShareBinding

class SportRunShareActivity : BaseActivity<TabPagerBinding>() {
	/**
	 * The fragment below uses activityViewModels with the same factory, so both resolve this same
	 * activity-scoped instance.
	 */
	private val mSportRunDetailViewModel: SportRunDetailViewModel by viewModels {
		ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
	}
	
	companion object {
		const val defaultIndex = 0
	}
	
	/**
	 * Indexed by ViewPager2 position, so this order must match the fragment class list built in
	 * onCreate.
	 */
	private val tabTitles = arrayOf(R.string.sport_motion_tracker, R.string.sport_custom)
	
	override fun createBinding(inflater: LayoutInflater): TabPagerBinding =
		TabPagerBinding.inflate(inflater)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding.lifecycleOwner = this
		mBinding.titleBarBinding.setTitleBarProperty(TitleBarProperty(getString(R.string.sport_preview)) {
			finish()
		})
		// Swiping is disabled, so pages change only through tab selection.
		mBinding.viewPager2.isUserInputEnabled = false
		val list = arrayOf(
			SportTrackerShareFragment::class.java,
			SportRunShareFragment::class.java
		)
		mBinding.viewPager2.adapter = TabFragmentAdapter(this, list)
		TabLayoutMediator(
			mBinding.tabLayout2,
			mBinding.viewPager2
		) { tab, position ->
			tab.setText(tabTitles[position])
		}.attach()
		adaptTabLayoutText(mBinding.tabLayout2)
		
		// A record that is already present (for example after the activity is recreated) is not
		// fetched again.
		val value = mSportRunDetailViewModel.recordLiveData.value
		if (value == null) {
			LogUtil.debug("refetch data")
			// Any exception from reading the extra or loading the record is swallowed, leaving
			// recordLiveData unset. A missing id falls back to -1.
			kotlin.runCatching {
				val id = intent.getLongExtra("id", -1)
				mSportRunDetailViewModel.getRecord(device = false, id = id)
			}
		} else {
			// Re-posting the same value makes new observers, such as the fragment, receive it.
			mSportRunDetailViewModel.recordLiveData.postValue(value)
		}
		if (this.isTablet()) {
			mBinding.lineView.visibility = View.GONE
		}
		if (!this.isTablet()) {
			mBinding.viewPager2.registerOnPageChangeCallback(SharePageChangeListener(this))
		}
	}
	
	
	class SportRunShareFragment : SportShareFragment<SportActivityShareBinding>() {
		
		private val mSportRunDetailViewModel: SportRunDetailViewModel by activityViewModels {
			ActivityScopeShareViewModel.ShareViewModelFactory(defaultViewModelProviderFactory)
		}
		
		companion object {
			const val initialIndex = 0
		}
		
		override fun getIndexFlow(): Flow<Int>? = null
		
		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			// Null emissions are skipped. Observing with the fragment as owner stops updates once
			// the fragment is destroyed.
			mSportRunDetailViewModel.recordLiveData.observe(this) {
				it?.let {
					getShareViewModel().loadMotionRecord(it)
				}
			}
		}
		
		override fun onResume() {
			super.onResume()
		}
		
		override fun bindContent(binding: SportActivityShareBinding) {
			binding.lifecycleOwner = this
			binding.setViewModel(getShareViewModel())
		}
		
		/**
		 * Inflated without a parent, so the base class decides where the content is attached.
		 */
		override fun createContent(context: Context): SportActivityShareBinding {
			return SportActivityShareBinding.inflate(layoutInflater, null, false)
		}
	}
}
