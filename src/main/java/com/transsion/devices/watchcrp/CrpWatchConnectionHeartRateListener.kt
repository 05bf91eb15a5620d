/*
 * Turns heart-rate callbacks for one CrpWatchConnection into rows in HealthDataBase. 24-hour
 * results either merge today's list into the row keyed by lastSyncTime or store yesterday's list
 * as a complete row and upload it. Completed measurements are parked in the shared listCache and
 * later matched by time to movement records, which become new sport rows or add heart rate to
 * stored ones. Single readings are written into a 288-slot, five-minute day list under the same
 * lastSyncTime key. Several callbacks cancel jobs held on the connection once they finish.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPHistoryHeartRateInfo
import com.caltenex.ble.conn.bean.CRPMovementHeartRateInfo
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CrpWatchConnectionHeartRateListener(
    private val connection: CrpWatchConnection,
) : CRPHeartRateChangeListener {
    override fun on24HourMeasureResult(rateInfo: CRPHeartRateInfo?) {
        LogUtil.info(
            "${connection.deviceAddress}, Heart Rate on24HourMeasureResult: " +
                    "${connection.lastBatteryTime} ${rateInfo?.historyDay} ${rateInfo?.startTime} ${rateInfo?.heartRateList}"
        )
        // A null result still ends heartRateJob but leaves the database untouched.
        if (rateInfo == null) {
            connection.heartRateJob?.cancel()
            return
        }
        // Counts non-zero samples, and a null list counts as 0; for example [0, 72, 0] gives 1, so
        // the row is kept.
        val count = rateInfo.heartRateList?.filter { it != 0 }?.size ?: 0
        if (count > 0) {
            LogUtil.info("${connection.logTag} on24HourMeasureResult() historyDay ${rateInfo.historyDay}")
            when (rateInfo.historyDay) {
                CRPHistoryDay.TODAY -> {
                    val list = rateInfo.heartRateList as MutableList<Int>
                    val cacheData =
                        HealthDataBase.getInstance().getWatchHeartRateDao().getById(connection.lastSyncTime)
                    // Fill slots the watch reported as 0 with the previously stored values
                    cacheData?.heartRateList?.let { cacheList ->
                        list.forEachIndexed { index, rate ->
                            if (rate == 0) {
                                // Slots line up by index, so list [0, 80] with stored [75, 70]
                                // becomes [75, 80].
                                list[index] = cacheList[index]
                            }
                        }
                    }
                    // Today's row stays open (complete = false) and uses the same lastSyncTime key
                    // that onOnceMeasureComplete reads and writes.
                    HealthDataBase.getInstance().getWatchHeartRateDao().insertIfAbsent(
                        WatchHeartRateListEntity(
                            time = connection.lastSyncTime,
                            heartRateList = list,
                            mac = connection.deviceAddress,
                            complete = false,
                            interval = rateInfo.timeInterval,
                        )
                    )
                }

                CRPHistoryDay.YESTERDAY -> {
                    // Yesterday's data is keyed by lastBatteryTime rather than lastSyncTime and is
                    // marked complete.
                    val watchHeartRateListEntity =
                        WatchHeartRateListEntity(
                            time = connection.lastBatteryTime,
                            heartRateList = rateInfo.heartRateList.toMutableList(),
                            mac = connection.deviceAddress,
                            complete = true,
                            interval = rateInfo.timeInterval,
                        )
                    HealthDataBase.getInstance().getWatchHeartRateDao().insert(watchHeartRateListEntity)
                    // The upload is launched only after the row has been inserted.
                    connection.scope.launch {
                        this@CrpWatchConnectionHeartRateListener.connection.uploadHeartRateHistory(watchHeartRateListEntity)
                    }
                }

                else -> {
                    LogUtil.info("on24HourMeasureResult() other days do not need to be processed")
                }
            }
        } else {
            // An all-zero report for today removes the stored row for lastSyncTime; an all-zero
            // report for yesterday changes nothing.
            if (rateInfo.historyDay == CRPHistoryDay.TODAY) {
                HealthDataBase.getInstance().getWatchHeartRateDao().deleteByStartTime(connection.lastSyncTime)
            }
        }

        // Reached for every non-null result, whether or not anything was stored.
        connection.heartRateJob?.cancel()
    }

    override fun onHistoryHeartRate(historyList: MutableList<CRPHistoryHeartRateInfo>?) {
        LogUtil.info("${connection.logTag} onHistoryHeartRate()")
    }

    override fun onMeasureComplete(
        type: CRPHistoryDynamicRateType?,
        rateInfo: CRPHeartRateInfo?
    ) {
        LogUtil.info("onMeasureComplete:$type  ${rateInfo?.startTime}  ${rateInfo?.heartRateList}    ${rateInfo?.timeInterval}")
        rateInfo?.let {
            // listCache is shared with onMovementMeasureResult, and both lock the same object. The
            // measurement is queued before movement records are requested, which are then matched
            // against this cache.
            synchronized(connection.listCache) {
                connection.listCache.add(it)
                LogUtil.debug("onMeasureComplete add rateInfo,size= ${connection.listCache.size}")
                connection.bleConnection?.queryMovementHeartRate()
            }
        }
        connection.bloodOxygenJob?.cancel()
    }

    override fun onMeasuring(heartRate: Int) {
        LogUtil.info("onMeasuring:$heartRate")
    }

    override fun onMovementMeasureResult(rateInfoList: MutableList<CRPMovementHeartRateInfo>?) {
        LogUtil.info("onMovementMeasureResult:deviceName:${connection.device.deviceName},$rateInfoList")
        // The queue is emptied for each result and refilled below with the start times of newly
        // inserted sessions.
        connection.commandQueue.clear()
        rateInfoList?.forEach { rateInfo ->
            val rateInfoStart =
                rateInfo.startTime
            val rateInfoEnd = rateInfo.endTime
            val rateInfoValidTime = rateInfo.validTime
            val rateInfoType = rateInfo.type
            val steps = rateInfo.steps
            val distance = rateInfo.distance
            val calories = rateInfo.calories
            LogUtil.info(
                "rateInfoList $rateInfoStart $rateInfoEnd $rateInfoValidTime $rateInfoType $steps $distance $calories"
            )
            var heartRateList: List<Int> = arrayListOf()
            synchronized(connection.listCache) {
                LogUtil.debug("onMovementMeasureResult ${connection.listCache.size}")
                // Match a cached measurement that started within a minute of, or during, this sport session
                val data =
                    connection.listCache.firstOrNull { info: CRPHeartRateInfo ->
                        (abs(info.startTime - rateInfo.startTime) <= 60_000 || (rateInfo.startTime..rateInfo.endTime).contains(
                            info.startTime
                        ))
                    }
                // For example, a cached measurement starting 30 s after the session start matches,
                // and so does one starting 20 min into a 45-min session. The match is removed, so
                // each cached measurement fills at most one session.
                data?.let {
                    LogUtil.debug("onMovementMeasureResult set heartList")
                    heartRateList = it.heartRateList
                    connection.listCache.remove(data)
                }
            }

            // When no stored sport row comes back for this start time, a new row is created;
            // otherwise the stored row may receive heart rate.
            val nearestByTime = HealthDataBase.getInstance().getWatchSportListDao()
                .getNearestByTime(rateInfo.startTime)
            if (nearestByTime == null) {
                val sportType = connection.typeConvert(rateInfo.type)
                // Sessions with a non-positive start time or validTime, or a type that typeConvert
                // maps to -1, are skipped entirely.
                if (rateInfo.startTime > 0 && rateInfo.validTime > 0 && sportType != -1) {
                    connection.commandQueue.add(rateInfo.startTime)

                    val entity = WatchSportListEntity(
                        startTime = rateInfo.startTime,
                        endTime = rateInfo.endTime,
                        validTime = rateInfo.validTime,
                        type = sportType,
                        steps = rateInfo.steps,
                        distance = rateInfo.distance,
                        calories = rateInfo.calories,
                        heartRateList = heartRateList.toMutableList(),
                        mac = connection.deviceAddress,
                        deviceName = connection.device.deviceName,
                    )

                    HealthDataBase.getInstance().getWatchSportListDao().insert(entity)
                    // Upload runs on the IO dispatcher after the row has been inserted.
                    connection.scope.launch(Dispatchers.IO) {
                        connection.uploadMovementSport(entity)
                    }
                }
            } else {
                // A stored row changes only when a cached heart-rate list was matched. The same
                // nearestByTime object is passed to the delayed upload and then given the new
                // list.
                if (heartRateList.isNotEmpty()) {
                    if (nearestByTime.heartRateList.isNullOrEmpty()) {
                        connection.scope.launch(Dispatchers.IO) {
                            connection.uploadMovementSportDelayed(nearestByTime)
                        }
                    }
                    nearestByTime.heartRateList = heartRateList.toMutableList()
                    HealthDataBase.getInstance().getWatchSportListDao().update(nearestByTime)
                }
            }
        }
        connection.bloodOxygenJob?.cancel()
    }

    override fun onOnceMeasureComplete(data: Int) {
        LogUtil.info("onOnceMeasureComplete:$data")
        // Zero and negative readings are dropped before any database access.
        if (data <= 0) {
            LogUtil.warn("onOnceMeasureComplete, invalid heart rate data")
            return
        }
        // With no row yet, a 288-slot, all-zero list at a 5-minute interval is started.
        val healthDo =
            HealthDataBase.getInstance().getWatchHeartRateDao()
                .getById(connection.lastSyncTime)
                ?: WatchHeartRateListEntity(
                    time = connection.lastSyncTime,
                    heartRateList = MutableList(288) { 0 },
                    mac = connection.deviceAddress,
                    complete = false,
                    interval = 5,
                )
        // Normalize the stored list to 288 five-minute slots
        val lastSize = healthDo.heartRateList.size
        // Shorter lists are stretched by repeating entries. For example, 144 entries give rate 2,
        // so slot 5 takes old entry 2. Longer lists keep their first 288 entries.
        if (lastSize <= 0) {
            healthDo.heartRateList = MutableList(288) { 0 }
        } else if (lastSize < 288) {
            val rate = 288 / lastSize
            val newList = MutableList(288) { index ->
                healthDo.heartRateList[index / rate]
            }
            healthDo.heartRateList = newList
        } else if (lastSize > 288) {
            val newList = healthDo.heartRateList.subList(0, 288)
            healthDo.heartRateList = newList
        }
        val calendar = Calendar.getInstance()
        // The time is rounded up to the next five-minute slot: 10:05 gives 121 and 10:07 gives
        // 122. At 23:58 the index is 288, which fails the size check, so that reading is not
        // stored.
        val index = if (calendar[Calendar.MINUTE] % 5 == 0) {
            calendar[Calendar.HOUR_OF_DAY] * 12 + calendar[Calendar.MINUTE] / 5
        } else {
            calendar[Calendar.HOUR_OF_DAY] * 12 + calendar[Calendar.MINUTE] / 5 + 1
        }
        if (index < healthDo.heartRateList.size) {
            val newList = healthDo.heartRateList as MutableList<Int>
            newList[index] = data
            // The updated row is written under lastSyncTime, and the value is emitted to the
            // measure-result flow only in this branch.
            HealthDataBase.getInstance().getWatchHeartRateDao().insertIfAbsent(healthDo)
            LogUtil.info("onOnceMeasureComplete:${healthDo.heartRateList}")
            (connection.deviceManagerSpi?.getHeartRateMeasureResultFlow() as? MutableSharedFlow<Int>)?.let {
                connection.scope.launch {
                    it.emit(data)
                }
            }
        }
    }
}
