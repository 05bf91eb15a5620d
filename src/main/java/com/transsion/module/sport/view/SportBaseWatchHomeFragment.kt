/*
 * Drives a per-sport watch home screen. It binds WatchHomeBinding to a SportWatchDetailViewModel
 * that is set up from the abstract sport fields, then switches the layout whenever latestRecord
 * changes. A null record shows an empty view, inflated when first needed, with a device-support
 * tip whose supported-device list is filled asynchronously. A non-null record hides that view and
 * inflates one of two view stubs, chosen by isDeviceSupported. onResume asks for the device list
 * again and sends a page-show event, and onDestroyView drops the empty binding.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import app.sport.DeviceSuggestEntity
import app.text.TextLogHelper
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.repository.SportWatchRepo
import com.transsion.module.sport.utils.RunnableClickListener
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sport.databinding.ItemBinding
import sport.databinding.WatchHomeBinding
import java.util.Locale

abstract class SportBaseWatchHomeFragment : BaseSensorFragment<WatchHomeBinding>() {

    abstract val emptyIconRes: Int

    abstract val sportType: Int

    abstract val watchSportType: Int

    abstract val deviceName: String

    val viewModel by viewModels<SportWatchDetailViewModel>()
    /**
     * Non-null only from the first null record until onDestroyView, and a null value means no
     * empty view exists for the current view. While it is null, setSupportDeviceBrands has no
     * model to write the device list into.
     */
    var emptyBinding: ItemBinding? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WatchHomeBinding {
        return WatchHomeBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume emptyBinding is usually still null, so the fetch launched here finds
        // no model to assign to.
        setSupportDeviceBrands()
        // 单个 type 页面展示
        sendAthenaData("run_ride_page_show", "type", watchSportType.motionTypeTag(), null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here makes a recreated view inflate a new empty view on its own
        // root instead of reusing one attached to the destroyed view.
        emptyBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // selectedIndex is later read again by setSupportDeviceBrands and by the share action, so
        // both use sportType.
        viewModel.selectedIndex = sportType
        viewModel.recentSportValue = deviceName
        viewModel.setSportType(watchSportType)
        viewModel.refreshData()

        viewModel.latestRecord.observe(viewLifecycleOwner) { wsls ->
            binding.root.setBackgroundColor(requireContext().getColor(
                if (wsls == null) R.color.bg_window
                else R.color.sport_color_FFF_333
            ))
            if (wsls == null) {
                val parent = binding.root as ViewGroup
                // The empty view is inflated only once per fragment view. Later null records
                // reuse it and only switch its visibility further down.
                if (emptyBinding == null) {
                    emptyBinding = ItemBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.root as ViewGroup,
                        false
                    )
                    emptyBinding?.apply {
                        lifecycleOwner = viewLifecycleOwner
                        // Only under the hu_HU locale, the device name gets the prefix "az" when
                        // it equals the swim or jump-rope string, or "a" otherwise. Other locales
                        // insert the name unchanged.
                        setItemModel(DeviceSuggestEntity(
                            emptyIconRes,
                            String.format(
                                getString(R.string.sport_device_support_tips),
                                if (Locale.getDefault()
                                        .toString() == "hu_HU"
                                ) {
                                    if (TextUtils.equals(getString(R.string.sport_swim), deviceName) ||
                                        TextUtils.equals(getString(R.string.sport_jumprose), deviceName)
                                    ) {
                                        "az ${deviceName}"
                                    } else {
                                        "a ${deviceName}"
                                    }
                                } else {
                                    deviceName
                                }
                            ),
                            MutableLiveData()
                        ))
                        // This guard keeps the same root from being added to the parent twice.
                        if (parent.indexOfChild(root) < 0) {
                            parent.addView(root)
                        }
                        // The model's device list starts as an empty MutableLiveData, so the fetch
                        // is started as soon as the model is set.
                        setSupportDeviceBrands()
                    }
                }
            } else {
                // When SportResUtil.isLocationSport(watchSportType) holds, includeSecond is
                // inflated with WatchHomeBindingInflater. Otherwise includeFirst is inflated with
                // WatchHomeSecondBindingInflater. The isInflated checks limit each stub to one
                // inflation per view.
                if (isDeviceSupported()) {
                    if (!binding.includeSecond.isInflated) {
                        binding.includeSecond.setOnInflateListener(WatchHomeBindingInflater(this))
                        binding.includeSecond.viewStub?.inflate()
                    }
                } else {
                    if (!binding.includeFirst.isInflated) {
                        binding.includeFirst.setOnInflateListener(
                            WatchHomeSecondBindingInflater(this)
                        )
                        binding.includeFirst.viewStub?.inflate()
                    }
                }
            }
            // This runs for both branches. If a record arrives before any null, emptyBinding is
            // still null and the safe call skips it.
            emptyBinding?.root?.visibility =
                if (wsls == null) View.VISIBLE else View.GONE
            binding.titleView.visibility = if (wsls == null) View.GONE else View.VISIBLE
            binding.frameLayout.visibility = if (wsls == null) View.GONE else View.VISIBLE
            binding.rootLayout.visibility = if (wsls == null) View.GONE else View.VISIBLE
        }

        // Opens the record list with KEY_MOTION set to -1.
        binding.rootLayout.setOnClickListener(
            RunnableClickListener(
                scope = lifecycleScope,
                activity = requireActivity() as AppCompatActivity,
                fragmentManager = requireActivity().supportFragmentManager,
                action = {
                    startActivity(
                        Intent(requireContext(), SportMotionRecordListActivity::class.java).putExtra("KEY_MOTION", -1)
                    )
                }
            )
        )
        binding.cardView.setOnClickListener(
            RunnableClickListener(
                scope = lifecycleScope,
                activity = requireActivity() as AppCompatActivity,
                fragmentManager = requireActivity().supportFragmentManager,
                action = {
                    viewModel.latestRecord.value?.run {
                        SportResUtil.handleShare(
                            this@SportBaseWatchHomeFragment,
                            viewModel.selectedIndex,
                            this
                        )
                    }
                }
            )
        )
    }

    /**
     * Reads the device list from the empty view's model and logs it. When the list is null or
     * empty, it fetches the names for selectedIndex from SportWatchRepo.
     */
    fun setSupportDeviceBrands() {
        val supportDevices = emptyBinding?.mItemModel?.deviceListDesc?.value
        TextLogHelper.logConcat("SportBaseWatchHomeFragment#setSupportDeviceBrands, supportDevices: ", supportDevices, LogUtil)

        // Fetching only on a null or empty list keeps a filled list from being queried again on
        // every resume.
        supportDevices.isNullOrEmpty().let {
            if (it) {
                // The coroutine runs on the main dispatcher, so the LiveData can be set through
                // value. The binding is looked up again when the result comes back, so if
                // emptyBinding was cleared by then, nothing is assigned.
                CoroutineScope(Dispatchers.Main).launch {
                    emptyBinding?.mItemModel?.deviceListDesc?.value =
                        SportWatchRepo.getSupportDeviceNames(viewModel.selectedIndex)
                }
            }
        }

    }
    /**
     * @return true 表示 首页绘制第二种拍平的样式
     */
    open fun isDeviceSupported(): Boolean = SportResUtil.isLocationSport(watchSportType)
}
