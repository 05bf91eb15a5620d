/*
 * Stores the watch's heart-rate readings in today's WatchHeartRateListEntity, which is keyed by
 * device.todayMillis and holds one slot per interval minutes of the day. A single measurement is
 * written into the slot for the current time, and the value is then emitted on the manager's
 * result flow. A full-day list from the watch is stored as a new entity built from the watch's own
 * list and interval. History lists tick the sync job and are handed to uploadHistoryHeartRate on a
 * Default coroutine.
 */
package com.transsion.common.device

import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.utils.LogUtil
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import com.transsion.wearablelinksdk.listener.OnHeartRateChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Calendar

class HeartRateListener(
    private val device: BaseWearableDevice
) : OnHeartRateChangeListener {
    override fun onMeasureComplete(value: Int) {
        device.log("onMeasureComplete() heartRate = $value")
        if (value <= 0) {
            LogUtil.warn("onOnceMeasureComplete, invalid heart rate data")
            return
        }
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        var heartRateListEntity = dao.getById(device.todayMillis)
        // With no entity for today, the interval falls back to 5 minutes, which gives 288 slots.
        val interval = heartRateListEntity?.interval ?: 5
        // number of slots in one day (minutes per day / interval)
        val size = (1440 / interval)

        if (heartRateListEntity == null) {
            // A new day starts with every slot at 0, which stands for no reading.
            val list = IntArray(size).toMutableList()
            heartRateListEntity =
                WatchHeartRateListEntity(
                    device.todayMillis,
                    list,
                    device.classicMac,
                    false,
                    5
                )
        }
        val oldSize = heartRateListEntity.heartRateList.size
        if (oldSize <= 0) {
            heartRateListEntity.heartRateList = IntArray(size).toMutableList()
        } else if (oldSize < size) {
            // stretch a coarser list so that it fills every slot of the day
            val newList = IntArray(size)
            for (i in 0 until size) {
                // With oldSize 144 and size 288, slot i takes old index i*144/288 = i/2, so each
                // old value fills two slots.
                newList[i] = heartRateListEntity.heartRateList[i * oldSize / size]
            }
            heartRateListEntity.heartRateList = newList.toMutableList()
        } else if (oldSize > size) {
            // keep only as many values as the day has slots
            heartRateListEntity.heartRateList = heartRateListEntity.heartRateList.subList(0, size)
        }

        // slot of the current time, rounded up to the next slot when between two
        val calendar = Calendar.getInstance()
        // With a 5-minute interval, 10:05 gives 10*12+1 = 121 and 10:07 gives 10*12+1+1 = 122;
        // 23:56 gives 288, which equals the list size, so the check below drops that reading.
        val index = if (calendar.get(Calendar.MINUTE) % interval == 0) {
            calendar.get(Calendar.HOUR_OF_DAY) * (60 / interval) + calendar.get(
                Calendar.MINUTE
            ) / interval
        } else {
            calendar.get(Calendar.HOUR_OF_DAY) * (60 / interval) + calendar.get(
                Calendar.MINUTE
            ) / interval + 1
        }
        // The index can reach the list size near midnight, and it is rejected here rather than
        // written past the end.
        if (index < heartRateListEntity.heartRateList.size) {
            (heartRateListEntity.heartRateList as MutableList<Int>)[index] = value
            dao.insertIfAbsent(heartRateListEntity)
            device.log("onOnceMeasureComplete:${heartRateListEntity.heartRateList}")
            (device.deviceManager2.heartRateMeasureResultFlow as? MutableSharedFlow<Int>)?.also { flow ->
                    device.scope.launch {
                        flow.emit(value)
                    }
            }
        }
    }

    override fun onMeasuring(value: Int) {
        device.log("onMeasuring() heartRate = $value")
    }

    override fun onTodayHeartRateData(heartRateInfo: WatchHeartRateBean) {
        device.log("onTodayHeartRateData() heartRateInfo = $heartRateInfo")
        // A list that is empty or all zeros carries no reading and is skipped.
        if (heartRateInfo.heartRateList.any { it > 0 }.not()) {
            device.log("onTodayHeartRateData() all of heartRateList are 0")
            return
        }
        // The previously stored entity is only logged and does not change what is written.
        val hearRateListEntity = HealthDataBase.getInstance().getWatchHeartRateDao().getById(device.todayMillis)
        device.log("onTodayHeartRateData() last sync heart rate's data: hearRateListEntity = $hearRateListEntity")
        // The entity takes the watch's interval along with its list, so the slot layout follows
        // the watch.
        val entity = WatchHeartRateListEntity(
            device.todayMillis,
            heartRateInfo.heartRateList.toMutableList(),
            device.classicMac,
            false,
            heartRateInfo.timeInterval
        )
        val dao = HealthDataBase.getInstance().getWatchHeartRateDao()
        dao.insertIfAbsent(entity)
    }

    override fun onHistoryHeartRateData(heartRateInfos: List<WatchHeartRateBean>) {
        device.log("onHistoryHeartRateData() heartRateInfos = $heartRateInfos")
        // The sync job is ticked before the upload starts, without waiting for it.
        device.syncJob?.tick()
        CoroutineScope(Dispatchers.Default).launch {
            uploadHistoryHeartRate(heartRateInfos, device)
        }
    }
}
