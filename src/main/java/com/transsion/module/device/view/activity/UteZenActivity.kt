/*
 * Edits a do-not-disturb period on a connected device: its start time, end time and on/off state.
 * Device values arrive through deviceManager flows into viewModel LiveData, and the
 * noDisturbEntity observer shows the times and calls syncNoDisturb. A tap on the start or end row
 * sets viewModel.initialized, then showTimePicker opens SelectTimeFragment. The picked time
 * returns through onTimeSelected, which writes it into the entity, so initialized must keep its
 * value from the tap until the pick arrives. SelectTimeFragment.isShowing, a flag on the
 * fragment's class, stops a second picker from opening.
 */
package com.transsion.module.device.view.activity

import android.app.Application
import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.lifecycleScope
import app.device.databinding.AbstractZenSettingsBinding
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.module.device.R
import com.transsion.module.device.view.fragment.SelectTimeFragment
import com.transsion.module.device.viewmodel.ZenViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UteZenActivity : BaseDeviceActivity(), SelectTimeFragment.TimeSelectListener {
    private lateinit var mBinding: AbstractZenSettingsBinding

  private val viewModel by viewModel<ZenViewModel>()
  private val deviceManager by inject<IDeviceManagerSpi>()

  /**
   * Changes the current entity in place, then assigns the same object back so observers run. For
   * example, picking 22:30 while initialized is true sets startHour to 22 and startMinute to 30.
   * If the entity is null, only null is assigned back.
   */
  override fun onTimeSelected(calendar: Calendar) {
    val entity = viewModel.noDisturbEntity.value
    if (viewModel.initialized) {
      entity?.startHour = calendar[Calendar.HOUR_OF_DAY]
      entity?.startMinute = calendar[Calendar.MINUTE]
    } else {
      entity?.endHour = calendar[Calendar.HOUR_OF_DAY]
      entity?.endMinute = calendar[Calendar.MINUTE]
    }
    viewModel.noDisturbEntity.value = entity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    mBinding = AbstractZenSettingsBinding.inflate(layoutInflater)
    setContentView(mBinding.root)

    mBinding.setViewModel(viewModel)
    // Data binding needs a lifecycle owner before layout expressions can observe LiveData in the
    // view model.
    mBinding.lifecycleOwner = this

    mBinding.toolbar.setNavigationOnClickListener { finish() }

    // 设置开始时间点击事件
    mBinding.rlStartTime.setThrottledClickListener {
        if (!SelectTimeFragment.isShowing) {
            // This must be set before showTimePicker, which reads it to choose whether the start
            // or the end time loads into the calendar.
            viewModel.initialized = true
            showTimePicker(this, true)
            SelectTimeFragment.isShowing = true
        }
    }

    // 设置结束时间点击事件
    mBinding.rlEndTime.setThrottledClickListener {
        if (!SelectTimeFragment.isShowing) {
            viewModel.initialized = false
            showTimePicker(this, false)
            SelectTimeFragment.isShowing = true
        }
    }

    mBinding.llDoNotDisturb.setThrottledClickListener {
      viewModel.disturbClick()
    }

    // 从设备获取免打扰时间段数据
    lifecycleScope.launch {
      viewModel.getNoDisturbPeriod()
      launch {
        deviceManager.noDisturbFlow.collectLatest {
          viewModel.noDisturbEntity.value = it
        }
      }
      launch {
        deviceManager.noDistrubStateFlow.collectLatest {
          viewModel.disturbEnabled.value = it
        }
      }
    }

    // 观察免打扰时间段变化
    viewModel.noDisturbEntity.observe(this) { entity ->
      entity?.let {
        var startTime = viewModel.formatTime(it.startHour, it.startMinute)
        var endTime = viewModel.formatTime(it.endHour, it.endMinute)

        // 处理12小时制显示
        if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
          startTime += viewModel.getAmPm(it.startHour)
          endTime += viewModel.getAmPm(it.endHour)
        }

        mBinding.tvStartTime.text = startTime
        mBinding.tvEndTime.text = endTime

        viewModel.syncNoDisturb()
      }
    }

    viewModel.disturbEnabled.observe(this) {
      // When the feature is off, the time rows fade to 40% opacity and ignore taps.
      mBinding.ivStartIcon.alpha = if (it) 1f else .4f
      mBinding.tvStartTime.alpha = if (it) 1f else .4f
      mBinding.ivEndIcon.alpha = if (it) 1f else .4f
      mBinding.tvEndTime.alpha = if (it) 1f else .4f
      mBinding.rlStartTime.isEnabled = it
      mBinding.rlEndTime.isEnabled = it
    }
  }

  override fun onResume() {
    super.onResume()
    // Reads the system 12/24-hour setting again on each resume and redraws the text. Unlike the
    // observer, it does not call syncNoDisturb.
    viewModel.noDisturbEntity.value?.let {
      var startTime = viewModel.formatTime(it.startHour, it.startMinute)
      var endTime = viewModel.formatTime(it.endHour, it.endMinute)

      // 处理12小时制显示
      if (!DateFormat.is24HourFormat(viewModel.getApplication<Application>().applicationContext)) {
        startTime += viewModel.getAmPm(it.startHour)
        endTime += viewModel.getAmPm(it.endHour)
      }

      mBinding.tvStartTime.text = startTime
      mBinding.tvEndTime.text = endTime
    }
  }

  companion object {
    const val defaultIndex = 0

    /**
     * Both callers pass the same value as isFrom and initialized. The selected end's time is
     * copied into viewModel.calendar, and reassigning the entity fires the observer and a sync.
     * The picker then opens with a title chosen by isFrom and the activity as its listener.
     */
    fun showTimePicker(activity: UteZenActivity, isFrom: Boolean) {
      val entity = activity.viewModel.noDisturbEntity.value

      entity?.let {
        if (activity.viewModel.initialized) {
          activity.viewModel.calendar[Calendar.HOUR_OF_DAY] = it.startHour
          activity.viewModel.calendar[Calendar.MINUTE] = it.startMinute
        } else {
          activity.viewModel.calendar[Calendar.HOUR_OF_DAY] = it.endHour
          activity.viewModel.calendar[Calendar.MINUTE] = it.endMinute
        }
        activity.viewModel.noDisturbEntity.value = entity
      }

      SelectTimeFragment().apply {
        title = if (isFrom) R.string.device_start_time else R.string.device_end_time
        listener = activity
      }.show(activity.supportFragmentManager, "SelectTimeFragment")
    }
  }
}
