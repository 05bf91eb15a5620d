/*
 * Edits the start and end time of the bright-screen range held in a DeviceQuickViewEntity, which
 * is passed in through the intent. Tapping a row records which end is being edited in
 * viewModel.initialized. It then loads that end's time into viewModel.calendar and opens
 * BrightScreenSelectTimeFragment with this activity as the listener. onTimeSelected writes the
 * picked hour and minute into the matching fields and republishes the entity. It then sends the
 * entity to the connected device and to the device manager's flow. The fragment's shared
 * isDialogShown flag keeps a second picker from opening.
 */
package com.transsion.module.device.view.activity

import android.app.Application
import android.os.Bundle
import android.text.format.DateFormat
import androidx.databinding.DataBindingUtil
import app.device.databinding.ZenTimeRangeBinding
import app.ui.listeners.ClickDispatcher2
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.module.device.R
import com.transsion.module.device.view.fragment.BrightScreenSelectTimeFragment
import com.transsion.module.device.viewmodel.BrightScreenViewModel
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Calendar

class BrightScreenActivity : BaseDeviceActivity(), BrightScreenSelectTimeFragment.TimeSelectListener {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<BrightScreenViewModel>() }
    val viewModel: BrightScreenViewModel get() = viewModelLazy.value
    lateinit var mBinding: ZenTimeRangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.device_activity_bright_screen, null, false)
        setContentView(mBinding.root)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 2))

        mBinding.rlStartTime.setThrottledClickListener {
            // The companion flag is checked here and set only after show, so a second tap while a
            // picker is open does nothing.
            if (!BrightScreenSelectTimeFragment.isDialogShown) {
                // initialized acts as the start/end switch, where true means start. Both
                // showTimePicker and onTimeSelected read it, so it must be set before the picker
                // opens.
                viewModel.initialized = true
                showTimePicker(this, true)
                BrightScreenSelectTimeFragment.isDialogShown = true
            }
        }
        mBinding.rlEndTime.setThrottledClickListener {
            if (!BrightScreenSelectTimeFragment.isDialogShown) {
                viewModel.initialized = false
                showTimePicker(this, false)
                BrightScreenSelectTimeFragment.isDialogShown = true
            }
        }

        // If the extra is missing or of another type, the view model keeps whatever entity it
        // already holds.
        val quickViewEntity = intent.getSerializableExtra("BRIGHT_SCREEN_ENTITY")
        if (quickViewEntity is DeviceQuickViewEntity) {
            viewModel.quickViewEntity.value = quickViewEntity
        }

        // On a 12-hour system setting, each label gets getAmPm of its own hour appended. For
        // example, start hour 21 and end hour 7 get different suffixes.
        viewModel.quickViewEntity.observe(this) {
            if (null != it) {
                var startTime =
                    viewModel.formatTime(it.startHour, it.startMinute)
                var endTime =
                    viewModel.formatTime(it.endHour, it.endMinute)
                if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
                    startTime += viewModel.getAmPm(it.startHour)
                    endTime += viewModel.getAmPm(it.endHour)
                }
                mBinding.tvStartTime.text = startTime
                mBinding.tvEndTime.text = endTime
            }
        }
    }

    /**
     * Repeats the observer's formatting because the observer fires only on a new value. A
     * 12/24-hour setting change made while paused is picked up here.
     */
    override fun onResume() {
        super.onResume()

        val zenModeEntity = viewModel.quickViewEntity.value

        if (null != zenModeEntity) {
            var startTime = viewModel.formatTime(zenModeEntity.startHour, zenModeEntity.startMinute)
            var endTime = viewModel.formatTime(zenModeEntity.endHour, zenModeEntity.endMinute)
            if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
                startTime += viewModel.getAmPm(zenModeEntity.startHour)
                endTime += viewModel.getAmPm(zenModeEntity.endHour)
            }
            mBinding.tvStartTime.text = startTime
            mBinding.tvEndTime.text = endTime
        }
    }

    companion object {
        /**
         * bStart only picks the title. Which hour and minute are loaded depends on
         * viewModel.initialized, so callers set that first.
         */
        fun showTimePicker(activity: BrightScreenActivity, bStart: Boolean) {
            val zenModeEntity = activity.viewModel.quickViewEntity.value
            if (null != zenModeEntity) {
                if (activity.viewModel.initialized) {
                    activity.viewModel.calendar.set(Calendar.HOUR_OF_DAY, zenModeEntity.startHour)
                    activity.viewModel.calendar.set(Calendar.MINUTE, zenModeEntity.startMinute)
                } else {
                    activity.viewModel.calendar.set(Calendar.HOUR_OF_DAY, zenModeEntity.endHour)
                    activity.viewModel.calendar.set(Calendar.MINUTE, zenModeEntity.endMinute)
                }
                // Assigning the same object again re-notifies observers, which rewrites both
                // labels.
                activity.viewModel.quickViewEntity.value = zenModeEntity
            }
            val brightScreenTimeFragment = BrightScreenSelectTimeFragment()
            brightScreenTimeFragment.title = if (bStart) R.string.device_start_time else R.string.device_end_time
            brightScreenTimeFragment.listener = activity
            brightScreenTimeFragment.show(
                activity.supportFragmentManager,
                "BrightScreenSelectTimeFragment"
            )
        }
    }

    /**
     * The entity is changed in place. For example, picking 22:30 with initialized false sets
     * endHour 22 and endMinute 30. If there is no entity, nothing is written and nothing is sent.
     */
    override fun onTimeSelected(calendar: Calendar) {
        val brightScreenEntity = viewModel.quickViewEntity.value
        if (viewModel.initialized) {
            brightScreenEntity?.startHour = calendar.get(Calendar.HOUR_OF_DAY)
            brightScreenEntity?.startMinute = calendar.get(Calendar.MINUTE)
        } else {
            brightScreenEntity?.endHour = calendar.get(Calendar.HOUR_OF_DAY)
            brightScreenEntity?.endMinute = calendar.get(Calendar.MINUTE)
        }
        viewModel.quickViewEntity.value = brightScreenEntity

        // Sending happens only when a device is connected. The entity goes to the device first,
        // then into the device manager's flow.
        viewModel.deviceManager.getConnectedDevice()?.apply {
            viewModel.quickViewEntity.value?.let {
                LogUtil.info("${viewModel.TAG},sendBrightScreenEntity:$it")
                this.sendBrightScreenTime(it)
                viewModel.deviceManager.sendBrightScreenFlow(it)
            }
        }
    }
}
