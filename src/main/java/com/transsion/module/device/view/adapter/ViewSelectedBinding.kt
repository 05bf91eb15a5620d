/*
 * Binding adapter for the viewSelected attribute that marks a day label selected when its bit in
 * repeatMode is set. The view's tag is matched against weekDays, and index i reads bit i. For
 * example, repeatMode 5 (binary 101) selects weekDays[0] and weekDays[2]. A tag that matches no
 * entry leaves the view unchanged.
 */
package com.transsion.module.device.view.adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.transsion.module.device.viewmodel.AlarmViewModel

@BindingAdapter("viewSelected")
fun bindSelectedState(view: TextView, alarmViewModel: AlarmViewModel) {
    val repeatMode = alarmViewModel.repeatMode
    val isSet: Boolean = when (view.tag) {
        alarmViewModel.weekDays[6] -> {
            repeatMode shr 6 and 1 == 1
        }
        alarmViewModel.weekDays[5] -> {
            repeatMode shr 5 and 1 == 1
        }
        alarmViewModel.weekDays[4] -> {
            repeatMode shr 4 and 1 == 1
        }
        alarmViewModel.weekDays[3] -> {
            repeatMode shr 3 and 1 == 1
        }
        alarmViewModel.weekDays[2] -> {
            repeatMode shr 2 and 1 == 1
        }
        alarmViewModel.weekDays[1] -> {
            repeatMode shr 1 and 1 == 1
        }
        alarmViewModel.weekDays[0] -> {
            repeatMode shr 0 and 1 == 1
        }
        else -> {
            return
        }
    }
    view.isSelected = isSet
}
