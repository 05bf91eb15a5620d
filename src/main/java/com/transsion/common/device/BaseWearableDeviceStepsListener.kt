/*
 * Receives step arrays from the watch SDK and stores them per local day in the watch step-list
 * table. History batches run on an IO coroutine: days with any negative value or only zeros are
 * dropped, and each remaining day is keyed by its midnight. The existing row is reused or a new
 * incomplete one is built, and its array is replaced. Rows not yet complete are then marked
 * complete, inserted and uploaded. Today's data follows the same filters, but it is keyed by the
 * phone's current day and stored with insertIfAbsent without changing the complete flag. After
 * that, a push through KolunDataChanelUtil is triggered.
 */
package com.transsion.common.device

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.wearablelinksdk.bean.WatchStepBean
import com.transsion.wearablelinksdk.listener.OnWatchStepsDataListener
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseWearableDeviceStepsListener(private val device: BaseWearableDevice) :
    OnWatchStepsDataListener {

    override fun onHistoryStepsData(steps: MutableList<WatchStepBean>) {
        device.syncJob?.tick()
        device.log("onHistoryStepsData, steps = $steps")

        CoroutineScope(Dispatchers.IO).launch {
            for (step in steps) {
                val stepList = step.stepsArray
                // A single negative entry, such as one -1 among 24 values, discards the whole day.
                if (stepList.any { it < 0 }) {
                    continue
                }
                // all returns true on an empty array, so empty days are also skipped here.
                if (stepList.all { it == 0 }) {
                    continue
                }
                val date = step.date
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date
                //input_time按照 当天0:0:0计算
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val inputTime = calendar.timeInMillis
                var tranStepEntity =
                    HealthDataBase.getInstance().getWatchStepListDao().findByTime(inputTime)
                // A new row starts with complete set to false, so it always passes the check below
                // and is uploaded.
                if (tranStepEntity == null) {
                    tranStepEntity = WatchStepListEntity(
                        inputTime,
                        device.classicMac,
                        step.stepsArray.toMutableList(),
                        false,
                        deviceName = device.getDeviceName()
                    )
                }
                // The array is replaced even on an existing row, but it is only written if that
                // row is still incomplete.
                tranStepEntity.stepList = step.stepsArray.toMutableList()

                // Rows already marked complete are never rewritten or re-uploaded from history
                // data.
                if (!tranStepEntity.complete) {
                    tranStepEntity.complete = true

                    device.log("onHistoryStepsData, tranStepEntity = $tranStepEntity")

                    HealthDataBase.getInstance().getWatchStepListDao()
                        .insert(tranStepEntity)

                    UserRepository.uploadWatchStep(tranStepEntity)
                }
            }
        }
    }

    override fun onTodayStepsData(step: WatchStepBean) {
        device.syncJob?.tick()
        device.log("onTodayStepsData, step = $step")
        val stepList = step.stepsArray
        if (stepList.isEmpty()) {
            return
        }
        if (stepList.any { it < 0 }) {
            return
        }
        if (stepList.all { it == 0 }) {
            return
        }

        // The key comes from the phone clock and not from step.date, so data sent just after
        // midnight is filed under the new day.
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        //input_time按照 当天0:0:0计算
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val inputTime = calendar.timeInMillis
        var tranStepEntity =
            HealthDataBase.getInstance().getWatchStepListDao().findByTime(inputTime)
        if (tranStepEntity == null) {
            tranStepEntity = WatchStepListEntity(
                inputTime,
                device.classicMac,
                step.stepsArray.toMutableList(),
                false,
                deviceName = device.getDeviceName()
            )
        }
        tranStepEntity.stepList = step.stepsArray.toMutableList()


        // The complete flag stays as found, which is false for a new row, so a later history sync
        // for this day can still mark it complete and upload it.
        HealthDataBase.getInstance().getWatchStepListDao()
            .insertIfAbsent(tranStepEntity)

        KolunDataChanelUtil.pushDeviceSteps("BaseWearableDevice#onTodayStepsData")
    }

}
