/*
 * Totals workout calories from watch snapshots in the heart-rate store and records in the
 * extra-sport table. Both are converted to a common record type, merged, and passed through
 * SportRunningRecordRepo to drop overlapping workouts before summing. A separate method builds a "
 * , "-separated list of names for devices whose feature mask shares a bit with the requested mask,
 * gathered from every IDeviceManagerSpi implementation that ServiceLoader finds.
 */
package com.transsion.module.sport.repository

import app.health.dao.SportSnapshot
import com.transsion.common.db.HealthDataBase
import com.transsion.module.sport.utils.spi.toCommonFromExtra
import com.transsion.module.sport.utils.spi.toCommonFromWatchRecord
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import app.health.HealthDataProvider
import java.util.ServiceLoader

object SportWatchRepo {
    @JvmStatic
    fun sumCalories(type: Int, time: Long): Int {
        val dao = HealthDataProvider.getHeartRateDao()
        // A null watch result makes the day count as 0, even when extra records exist; a null
        // extra list is passed on as null.
        val watchLst = dao.getSnapshotsForDay(type, time)?.map {
            it.toCommonFromWatchRecord()
        } ?: return 0
        val deviceDao = HealthDataBase.getInstance().getExtraSportDao()
        val deviceLst = deviceDao.getExtraForDay(type, time)?.map {
            it.toCommonFromExtra()
        }
        val mergeLst = SportRunningRecordRepo.mergeAndSortRecords(watchLst, deviceLst)
        // Overlap removal runs only when merging yields a list; otherwise the sum falls back to 0.
        val realData = mergeLst?.let { SportRunningRecordRepo.removeOverlaps(1, it) }
        return realData?.sumOf { it.calories } ?: 0
    }

    /**
     * Calories of the watch and extra workouts of [type] that start after [sinceTime], each
     * workout counted once.
     */
    fun getTotalCal(type: Int, sinceTime: Long): Int {
        val watchLst = HealthDataProvider.getHeartRateDao().getByTypeSince(type, sinceTime)
            .map(SportSnapshot::toCommonFromWatchRecord)
        // Extra records come from getTopN and are filtered here to those starting after sinceTime
        // with a positive duration.
        val deviceLst = HealthDataBase.getInstance().getExtraSportDao().getTopN(type)
            .filter { it.startTime > sinceTime && it.duration > 0 }
            .map { it.toCommonFromExtra() }
        val mergeLst = SportRunningRecordRepo.mergeAndSortRecords(watchLst, deviceLst) ?: return 0
        return SportRunningRecordRepo.removeOverlaps(SportRunningRecordRepo.KEEP_CALORIES, mergeLst).sumOf { it.calories }
    }

    suspend fun getSupportDeviceNames(supportMask: Int): String {
        val builder = StringBuilder()
        var isFirst = true
        for (spi in ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader)) {
            val onlineSupportList = spi.getOnlineSupportBrandDeviceList()
            onlineSupportList.forEach { entity ->
                runCatching {
                    // A missing feature string counts as mask 0. Otherwise any "0x" is stripped
                    // and the rest is parsed as hex, e.g. "0x1A" gives 26; a parse failure is
                    // caught by runCatching and skips that device.
                    val maskStr = entity.sportFeature ?: "0"
                    val mask = maskStr.replace("0x", "").toInt(16)
                    // Infix and binds tighter than >, so this tests (mask and supportMask) > 0;
                    // e.g. 26 and 2 gives 2, so the device is listed.
                    if (mask and supportMask > 0) {
                        // The separator is written only before the second and later names.
                        if (isFirst) {
                            isFirst = false
                        } else {
                            builder.append(" , ")
                        }
                        builder.append(entity.deviceName)
                    }
                }
            }
        }
        return builder.toString()
    }

}
