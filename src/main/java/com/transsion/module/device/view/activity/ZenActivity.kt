/*
 * Shows the device's do-not-disturb period as start and end text and lets the user change either
 * time through a picker dialog. A coroutine loads the period through the view model and then
 * copies each value from the device manager's flow into the noDisturbEntity LiveData. An observer
 * on that LiveData renders the text and syncs the period. The click handlers set
 * viewModel.initialized before the picker opens, and showTimeFragment and onTimeSelected both read
 * it to choose the start or the end fields.
 */
package com.transsion.module.device.view.activity

import android.app.Application
import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.module.device.R
import com.transsion.module.device.view.fragment.SelectTimeFragment
import com.transsion.module.device.viewmodel.ZenViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import app.device.databinding.ToolbarContentBindingImpl
import app.device.databinding.ToolbarContentBinding
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZenActivity : BaseDeviceActivity(), SelectTimeFragment.TimeSelectListener {
    private val viewModel by viewModel<ZenViewModel>()
    private val deviceManager by inject<IDeviceManagerSpi>()
    private lateinit var mBinding: ToolbarContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ToolbarContentBindingImpl(layoutInflater.inflate(R.layout.device_activity_no_disturb, null), null)
        setContentView(mBinding.root)

        with(mBinding) {
            toolbar.setNavigationOnClickListener {
                finish()
            }

            // The flag keeps a second picker from opening while one is shown
            startTimeContainer.setThrottledClickListener {
                if (!SelectTimeFragment.isShowing) {
                    // This has to be set before showTimeFragment, which reads the flag rather than
                    // its argument to seed the calendar.
                    viewModel.initialized = true
                    showTimeFragment(true)
                    SelectTimeFragment.isShowing = true
                }
            }

            endTimeContainer.setThrottledClickListener {
                if (!SelectTimeFragment.isShowing) {
                    viewModel.initialized = false
                    showTimeFragment(false)
                    SelectTimeFragment.isShowing = true
                }
            }

            lifecycleScope.launch {
                // The flow collection is launched only after getNoDisturbPeriod has returned.
                viewModel.getNoDisturbPeriod()
                launch {
                    // Each emission replaces the LiveData value, which fires the observer below.
                    deviceManager.getNoDisturbFlow().collectLatest {
                        viewModel.noDisturbEntity.value = it
                    }
                }
            }
            viewModel.noDisturbEntity.observe(this@ZenActivity) {
                if (it != null) {
                    var start = viewModel.formatTime(it.startHour, it.startMinute)
                    var end = viewModel.formatTime(it.endHour, it.endMinute)
                    // In 12-hour mode, the suffix from getAmPm for each hour is appended after the
                    // formatted time.
                    if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
                        start += viewModel.getAmPm(it.startHour)
                        end += viewModel.getAmPm(it.endHour)
                    }
                    mBinding.startTimeText.text = start
                    mBinding.endTimeText.text = end
                    // Every new value, whether it comes from the device flow or from
                    // onTimeSelected, is passed on through syncNoDisturb.
                    viewModel.syncNoDisturb()
                }
            }
        }
    }

    // viewModel.initialized is true while the start time is being edited
    private fun showTimeFragment(isStart: Boolean) {
        // Seeds the view model's calendar with the stored start or end time. If no entity has
        // loaded yet, the calendar keeps its previous value.
        viewModel.noDisturbEntity.value?.apply {
            if (viewModel.initialized) {
                viewModel.calendar.set(Calendar.HOUR_OF_DAY, this.startHour)
                viewModel.calendar.set(Calendar.MINUTE, this.startMinute)
            } else {
                viewModel.calendar.set(Calendar.HOUR_OF_DAY, this.endHour)
                viewModel.calendar.set(Calendar.MINUTE, this.endMinute)
            }
            // Setting the same object again notifies the observers, so the text is re-rendered and
            // syncNoDisturb runs.
            viewModel.noDisturbEntity.value = this
        }

        SelectTimeFragment().apply {
            // The title comes from isStart, but the fields to edit come from initialized, so the
            // click handlers set both together.
            this.title = if (isStart) R.string.device_start_time else R.string.device_end_time
            this.listener = this@ZenActivity
            this.show(this@ZenActivity.supportFragmentManager, "SelectTimeFragment")
        }
    }

    override fun onTimeSelected(calendar: Calendar) {
        // For example, if the picker returns 07:45 while initialized is false, endHour becomes 7
        // and endMinute becomes 45. The start fields are not touched.
        viewModel.noDisturbEntity.value?.apply {
            if (viewModel.initialized) {
                this.startHour = calendar.get(Calendar.HOUR_OF_DAY)
                this.startMinute = calendar.get(Calendar.MINUTE)
            } else {
                this.endHour = calendar.get(Calendar.HOUR_OF_DAY)
                this.endMinute = calendar.get(Calendar.MINUTE)
            }
        }
        // The entity was changed in place, which LiveData does not detect, so the value is
        // assigned to itself to notify the observers.
        viewModel.noDisturbEntity.value = viewModel.noDisturbEntity.value
    }

    override fun onResume() {
        super.onResume()
        // Re-renders the text without syncing, so a change to the system 24-hour setting shows
        // when the user returns to this screen.
        viewModel.noDisturbEntity.value?.apply {
            var start = viewModel.formatTime(this.startHour, this.startMinute)
            var end = viewModel.formatTime(this.endHour, this.endMinute)
            if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
                start += viewModel.getAmPm(this.startHour)
                end += viewModel.getAmPm(this.endHour)
            }
            mBinding.startTimeText.text = start
            mBinding.endTimeText.text = end
        }
    }
}
