/*
 * Receives sleep records from the watch SDK and writes them to the local watch-sleep table, one
 * row per local day. History batches are handled on an IO coroutine: each non-empty day is keyed
 * by its local midnight, and it is converted, inserted and uploaded only if no row exists for that
 * day or the stored row is not complete. Live sleep updates are converted with the flag false and
 * upserted on the calling thread, with no upload. Both paths depend on device.convertSleepList to
 * build the entity.
 */
package com.transsion.common.device

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import com.transsion.wearablelinksdk.listener.OnSleepChangeListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseWearableDeviceSleepListener(private val device: BaseWearableDevice) : OnSleepChangeListener {
    /**
     * 历史睡眠数据
     * */
    override fun onHistorySleepChange(historySleepList: MutableList<WatchSleepListBean>) {
        device.syncJob?.tick()

        device.log("onHistorySleepChange, historySleepList = $historySleepList")
        // A new scope is created on every call and is not tied to any lifecycle, so the callback
        // returns before the database work ends.
        CoroutineScope(Dispatchers.IO).launch {
            for (sleepListBean in historySleepList) {
                if (sleepListBean.sleepList.isEmpty()) {
                    continue
                }
                // The day key is the local midnight of the record, so a record stamped 23:10 and
                // one stamped 01:05 on the same local day share one row key.
                val time = sleepListBean.date.time
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                //input_time按照当天0:0:0计算
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val inputTime = calendar.timeInMillis
                val historyEntity =
                    HealthDataBase.getInstance().getWatchSleepDao().getByTime(inputTime)
                device.log("onHistorySleepChange, time = $inputTime, historyEntity = $historyEntity")
                // Once a day's row is complete, later history batches for that day are skipped, so
                // they are neither re-inserted nor re-uploaded.
                if ((historyEntity == null || !historyEntity.complete)) {
                    // History data passes true here, while the live path below passes false.
                    val heartBloodTagEntity = device.convertSleepList(sleepListBean, true)

                    HealthDataBase.getInstance().getWatchSleepDao()
                        .insert(heartBloodTagEntity)

                    UserRepository.uploadWatchSleep(heartBloodTagEntity)
                }
            }
        }
    }

    /**
     *睡眠数据
     */
    override fun onSleepChange(sleepList: WatchSleepListBean) {
        val isSleepListEmpty = sleepList.sleepList.isEmpty()
        if (isSleepListEmpty) {
            device.log("onSleepChange, sleepList is empty")
            return
        }

        var sleepDate = ""
        // The formatted date is used only in the log lines.
        val sdfSleepDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        sleepDate = sdfSleepDate.format(sleepList.date.time)
        device.log("onSleepChange, date: $sleepDate, sleepList = $sleepList")

        val sleepData = device.convertSleepList(sleepList, false)

        val sleepDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        sleepDate = sleepDateTime.format(sleepList.date.time)
        device.log("onSleepChange, date: $sleepDate, tranSleepListEntity = $sleepData")

        // Live data is stored without an upload; only the history path calls UserRepository.
        HealthDataBase.getInstance().getWatchSleepDao()
            .upsert(sleepData)
    }

}
