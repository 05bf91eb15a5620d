/*
 * Builds the headline figure for a watch workout detail as a string in a MediatorLiveData. It is
 * recomputed on each source change and skipped until both the sport-type flag and the latest
 * record exist.
 */
package com.transsion.module.sport.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.transsion.module.sport.utils.formatFloat
import com.transsion.module.sport.utils.formatInt
import com.transsion.module.sport.utils.intToKilometers

class WatchDetailObserver(
    val viewModel: SportWatchDetailViewModel,
    val result: MediatorLiveData<String>
) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        val isDistanceSport = viewModel.isDistanceSport.value
        val record = viewModel.latestRecord.value
        // If either source is still unset, the earlier output is kept rather than cleared.
        if (isDistanceSport == null) return
        if (record == null) return

        if (isDistanceSport == true) {
            // 如果 isDistanceSport 为 true，显示公里数
            val kilometers = intToKilometers(record.distance)
            result.value = formatFloat(kilometers)
        } else {
            // 否则显示卡路里
            val formattedValue: String = formatInt(record.calories)
            result.value = formattedValue
        }
    }
}
