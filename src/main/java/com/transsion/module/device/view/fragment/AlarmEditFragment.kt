/*
 * Builds a bottom-sheet style dialog for editing one alarm, backed by the AlarmViewModel it shares
 * with the hosting activity through Koin. onCreateView inflates the layout and keeps the binding.
 * onViewCreated then writes the locale's weekday names into the view model, binds it, sets up the
 * time picker and weekday labels, and wires the toolbar and bottom buttons to click handlers.
 * Because onViewCreated dereferences binding with !!, it relies on onCreateView having run first.
 */
package com.transsion.module.device.view.fragment

import android.graphics.Color
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.common.view.activity.MenuClickListener
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.AlarmViewModel
import app.device.databinding.AlarmEditBindingImpl
import app.device.databinding.AlarmSettingBinding
import foldadapt.FoldDialogFragment
import app.ui.listeners.ClickDispatcher2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class AlarmEditFragment: FoldDialogFragment() {
    companion object {
        const val defaultFlag = 0
    }

    var binding: AlarmSettingBinding? = null

    val viewModel by sharedViewModel<AlarmViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog, and then no window animation
        // is set.
        dialog?.let {
            it.window?.attributes?.windowAnimations =
                R.style.Device_BottomDialog_Animation
        }
        // The binding is kept in a field so onViewCreated can reach it.
        binding = AlarmEditBindingImpl(inflater.inflate(R.layout.device_fragment_alarm_edit, container, false), null)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.info("mAlarmViewModel:$viewModel")
        (viewModel.run {
            // Weekday names are built here, before setViewModel and the label setup, because both
            // read viewModel.weekList.
            val weekList = mutableListOf<String>()
            // 3 January 2021 is a Sunday: collect the narrow weekday names from Sunday to Saturday
            val calendar = GregorianCalendar(2021, Calendar.JANUARY, 2)
            val dateFormat: DateFormat = SimpleDateFormat("ccccc", Locale.getDefault())
            for (i in 1..7) {
                // i runs 1..7, so the day becomes 3..9 January, giving Sunday first and Saturday
                // last; "ccccc" gives the narrow standalone form, such as "S" in English.
                calendar.set(Calendar.DAY_OF_MONTH, i + 2)
                weekList.add(dateFormat.format(calendar.time))
            }
            this.weekList = weekList
        })

        binding!!.setLifecycleOwner(this)
        binding!!.setViewModel(viewModel)

        binding!!.toolbar.setNavigationOnClickListener(ActionClickListener(this, 5))
        // The picker starts at viewModel.calendar and shows 24-hour hours and minutes.
        binding!!.timePicker.init(viewModel.calendar, "HH:mm")
        binding!!.timePicker.setWheelBackgroundColor(Color.TRANSPARENT)

        binding!!.run {
            // Text comes from weekList and the tag from weekDays at the same index, so both lists
            // need at least seven entries in the same Sunday-first order.
            startLabel.text = this@AlarmEditFragment.viewModel.weekList[0]
            repeatLabel.text = this@AlarmEditFragment.viewModel.weekList[1]
            remarkLabel.text = this@AlarmEditFragment.viewModel.weekList[2]
            statusLabel.text = this@AlarmEditFragment.viewModel.weekList[3]
            endLabel.text = this@AlarmEditFragment.viewModel.weekList[4]
            timeLabel.text = this@AlarmEditFragment.viewModel.weekList[5]
            weekLabel.text = this@AlarmEditFragment.viewModel.weekList[6]

            startLabel.tag = this@AlarmEditFragment.viewModel.weekDays[0]
            repeatLabel.tag = this@AlarmEditFragment.viewModel.weekDays[1]
            remarkLabel.tag = this@AlarmEditFragment.viewModel.weekDays[2]
            statusLabel.tag = this@AlarmEditFragment.viewModel.weekDays[3]
            endLabel.tag = this@AlarmEditFragment.viewModel.weekDays[4]
            timeLabel.tag = this@AlarmEditFragment.viewModel.weekDays[5]
            weekLabel.tag = this@AlarmEditFragment.viewModel.weekDays[6]

            // In right-to-left locales the cancel button takes the right-side selector and the
            // confirm button the left-side one; otherwise the layout's own backgrounds stay.
            val isRtlLayout = TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()
            ) == View.LAYOUT_DIRECTION_RTL
            if (isRtlLayout) {
                cancelButton.background =
                    resources.getDrawable(R.drawable.common_bottom_btn_selector_right)
                confirmButton.background =
                    resources.getDrawable(R.drawable.common_bottom_btn_selector_left)
            }
        }

        binding!!.run {
            // The top and bottom actions of bottomButtons get dedicated alarm save and delete
            // listeners, each given this fragment.
            bottomButtons.setOnTopBtnClick(AlarmSaveClickListener(this@AlarmEditFragment))
            cancelButton.setOnClickListener(MenuClickListener(this@AlarmEditFragment, 1))
            confirmButton.setOnClickListener(ClickDispatcher2(this@AlarmEditFragment, 4))
            bottomButtons.setOnBottomClick(AlarmDeleteClickListener(this@AlarmEditFragment))
        }
    }
}
