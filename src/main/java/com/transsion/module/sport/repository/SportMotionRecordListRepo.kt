/*
 * Moves sport records between the server, the local database and the record list screen. The three
 * download functions each fetch one month through UserRepository, write it to a DAO and then mark
 * that month in a per-month DataEntity through updateMonthSourceFlag. queryAll and
 * queryOneMonthData read phone, watch and extra records concurrently in three child coroutines.
 * They convert each record to SportCommonEntity and gather them in one list under a Mutex.
 * getAdapterConvertData turns records already grouped by month into expandable month sections for
 * the list adapter.
 */
package com.transsion.module.sport.repository

import com.chad.library.adapter.base.entity.node.BaseNode
import dateutil.StringFormatter
import app.health.HealthDataProvider
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.module.sport.utils.spi.toCommonFromExtra
import com.transsion.module.sport.utils.spi.toCommonFromMobile
import com.transsion.module.sport.utils.spi.toCommonFromWatchRecord
import com.transsion.module.sport.view.adapter.MonthSectionItem
import com.transsion.module.sport.view.adapter.SportEntityItem
import com.transsion.spi.sport.ISportTodayDistSpi.SportCommonEntity
import com.transsion.spi.sport.ISportTodayDistSpi.SportSource
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SportMotionRecordListRepo {
    /**
     * Builds one section per map entry. The map's own order does not matter, because binary search
     * places each section into a list kept newest first.
     */
    fun getAdapterConvertData(map: Map<Date, List<SportCommonEntity>>): ArrayList<MonthSectionItem> {
        val result = ArrayList<MonthSectionItem>()
        map.forEach { (key, value) ->
            val childItems = ArrayList<BaseNode>(value.map { SportEntityItem(it, null) })
            // Reversed comparison keeps the months sorted newest first; abs(index) - 1 is the insertion point
            val index = result.binarySearch { key.compareTo(it.date) }
            // Example: with sections for March and January, a February key is not found,
            // binarySearch returns -2, and abs(-2) - 1 puts it at index 1, between them.
            result.add(abs(index) - 1, MonthSectionItem(key, childItems))
        }
        if (result.isNotEmpty()) {
            // Only the first section, the newest month, starts expanded.
            result[0].isExpanded = true
        }
        return result
    }

    // Marks that the month containing [time] has data from the given source
    fun updateMonthSourceFlag(time: Long, soucre: SportSource, flag: Int) {
        // The key is the calendar month of time in the default time zone, so every download within
        // one month updates the same row.
        val monthKey = SimpleDateFormat("yyyy-MM", Locale.US).format(time)
        // A month with no stored row starts from the default entity, so the insert below creates
        // that row.
        val dataEntity = HealthDataProvider.getHealthRecordDao().getDataByKey(monthKey) ?: DataEntity.getDefault(monthKey)

        when (soucre) {
            // Only the phone source stores the given flag. Watch and extra sources set a boolean
            // and ignore flag, and any other source writes the row back unchanged.
            SportSource.MOBILE -> {
                dataEntity.hasPhoneSportFlag = flag
            }
            SportSource.WATCH -> {
                dataEntity.hasWatchSport = true
            }
            SportSource.EXTRA -> {
                dataEntity.hasExtraSport = true
            }
            else -> {

            }
        }
        // Writes back the row read above, so flags set earlier for other sources are kept.
        HealthDataProvider.getHealthRecordDao().insert(dataEntity)
    }

    /**
     * Stores the fetched list and returns it as received, or null when the response was null.
     */
    suspend fun downloadOneMonthExtraSport(time: Long): MutableList<ExtraSportEntity>? {
        val monthKey = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)
        val items = UserRepository.getExtraSportList(monthKey)
        // A null response leaves the database and month flags untouched. An empty but non-null
        // list still marks the month as having extra sport.
        if (items != null) {
            updateMonthSourceFlag(time, SportSource.EXTRA, 0)
            HealthDataBase.getInstance().getExtraSportDao().insertAll(items)
        }
        return items
    }

    suspend fun downloadOneMonthMobileData(time: Long): List<MotionRecordEntity>? {
        // The pair's first value becomes the phone flag for the month, and the second holds the
        // records.
        val data = UserRepository.getTotalMonthData(time)
        if (data.second != null) {
            updateMonthSourceFlag(time, SportSource.MOBILE, data.first.toInt())
        }
        // Only records that are not stored yet are inserted
        data.second?.forEach { item ->
            val dao = HealthDataProvider.getSleepDao()
            // Records are matched by start time, so downloading the same month again does not add
            // duplicates.
            if (dao.findById(item.mStartTime) == null) {
                dao.insert(item)
            }
        }
        return data.second
    }

    suspend fun downloadOneMonthWatchData(time: Long): List<WatchSportListEntity>? {
        val monthKey = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)
        // Entries without a start time are dropped. Start and end strings are parsed to
        // milliseconds, and missing numbers become 0.
        val items = UserRepository.getWatchSportListPerMonth(monthKey)?.mapNotNull { item ->
            item.startTime?.let {
                WatchSportListEntity(
                    StringFormatter.parseTimeMillis(it),
                    StringFormatter.parseTimeMillis(item.endTime),
                    item.validTime ?: 0,
                    item.professionalType ?: 0,
                    item.steps ?: 0,
                    item.distance ?: 0,
                    item.calories ?: 0,
                    item.heartRate?.toMutableList(),
                    "",
                    item.deviceBrand,
                    item.heartRateInterval ?: 0
                )
            }
        }
        // The month is marked as having watch sport whenever the response is non-null, even if
        // every entry was dropped above.
        if (items != null) {
            updateMonthSourceFlag(time, SportSource.WATCH, 0)
            HealthDataProvider.getHeartRateDao().insertAll(items)
        }
        return items
    }

    suspend fun queryAll(): List<SportCommonEntity> {
        // The scope reuses the caller's context, so the three async blocks run as children of the
        // calling coroutine and are cancelled with it.
        val scope = CoroutineScope(coroutineContext)
        // All three blocks append to one list, and the mutex keeps their addAll calls from
        // overlapping.
        val mutex = Mutex()
        val records = mutableListOf<SportCommonEntity>()
        val job1 = scope.async {
            val items = HealthDataProvider.getSleepDao().findAll()?.map { item ->
                item.toCommonFromMobile()
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        val job2 = scope.async {
            val items = HealthDataProvider.getHeartRateDao().getAll()?.map { item ->
                SportCommonEntity(
                    SportSource.WATCH,
                    item.startTime,
                    item.endTime,
                    item.steps,
                    item.calories,
                    item.heartRate,
                    item.sleepMinutes,
                    item.sportCount
                )
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        val job3 = scope.async {
            val items = HealthDataBase.getInstance().getExtraSportDao().getAllValidData()?.map { item ->
                item.toCommonFromExtra()
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        // Suspends until all three sources have been read and added.
        awaitAll(job1, job2, job3)
        // The list follows the order in which the blocks finished and is not sorted by time.
        return records
    }

    suspend fun queryOneMonthData(type: Int, startTime: Long): List<SportCommonEntity> {
        // Bounds of the month that contains startTime
        val date = Date(startTime)
        // Date.year counts from 1900 and Date.month from 0. For a startTime of 15 March, this is 1
        // March, and the end below is one second before 1 April.
        val beginDescDate = Date(date.year, date.month, 1)
        beginDescDate.time = StringFormatter.startOfDay(beginDescDate.time)
        val start = beginDescDate.time
        // Day 1 of the next month, minus one second, ends this month; for December, month 12
        // rolls into the next year first.
        val endTime = StringFormatter.startOfDay(Date(date.year, date.month + 1, 1).time) - 1000
        val scope = CoroutineScope(coroutineContext)
        val mutex = Mutex()
        val records = mutableListOf<SportCommonEntity>()
        // A type of -1 matches every sport type
        val job1 = scope.async {
            // The phone query spans the whole month, but the filter keeps only records starting at
            // or after startTime. The other two queries use that same lower bound directly in
            // their DAO calls.
            val items = HealthDataProvider.getSleepDao().findBetween(start, endTime)?.filter {
                it.mStartTime >= startTime && (it.type == type || type == -1)
            }?.map { item ->
                item.toCommonFromMobile()
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        val job2 = scope.async {
            val items = HealthDataProvider.getHeartRateDao().getBetween(startTime, endTime)?.filter {
                it.startTime >= startTime && (it.calories == type || type == -1)
            }?.map { item ->
                item.toCommonFromWatchRecord()
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        val job3 = scope.async {
            val items = HealthDataBase.getInstance().getExtraSportDao().getBetween(startTime, endTime)
                ?.filter { it.startTime >= startTime && (it.type == type || type == -1) }
                ?.map { item ->
                    item.toCommonFromExtra()
            }
            mutex.withLock {
                if (items?.isNotEmpty() == true) {
                    records.addAll(items)
                }
            }
        }
        // Records from the three sources come back mixed and unsorted. Each one was already
        // converted to SportCommonEntity by its block.
        awaitAll(job1, job2, job3)
        return records
    }

}
