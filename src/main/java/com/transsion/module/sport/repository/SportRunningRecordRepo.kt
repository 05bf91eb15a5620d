package com.transsion.module.sport.repository

import android.app.Application
import android.location.Location
import app.health.HealthDataProvider
import app.health.dao.SportSnapshot
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.transsion.common.bean.PerKiloRecords
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.OneKmRecord
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.module.sport.data.remote.MotionRecordRemotePartItem
import com.transsion.module.sport.utils.spi.toCommonFromExtra
import com.transsion.module.sport.utils.spi.toCommonFromMobile
import com.transsion.module.sport.utils.spi.toCommonFromWatchRecord
import com.transsion.spi.sport.ISportTodayDistSpi.SportCommonEntity
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Workouts of the phone, the watch and the extra (manual) records, read together. Records of the
 * same workout from two sources overlap in time; only one of them is counted.
 */
object SportRunningRecordRepo {

    /** Kind of [removeOverlaps] that keeps the record with more calories. */
    const val KEEP_CALORIES = 1

    private const val DAY_MILLIS = 24 * 3600 * 1000L

    /**
     * The countdown stores 3 under "key_motion_interrupt" and a finished record its state, so a 3
     * left over means the last workout ended without being handled.
     */
    suspend fun isLastMotionInterrupt(application: Application): Boolean {
        return DataStoreUtil.output(application, "key_motion_interrupt", -1) == 3
    }

    /** Both lists in one, oldest first; null when neither has a record. */
    fun mergeAndSortRecords(
        first: List<SportCommonEntity>?,
        second: List<SportCommonEntity>?
    ): MutableList<SportCommonEntity>? {
        val merged = ArrayList<SportCommonEntity>()
        first?.let { merged.addAll(it) }
        second?.let { merged.addAll(it) }
        if (merged.isEmpty()) return null
        merged.sortBy { it.startTime }
        return merged
    }

    /**
     * Walks records sorted by start time. Two records overlap as one workout under the rule of the
     * home totals: an overlap of at least 600, or any overlap when either one is shorter than
     * 600. Of the two, [KEEP_CALORIES] keeps the one with more calories, any other kind the one
     * with more distance; on a tie the earlier one stays.
     */
    fun removeOverlaps(kind: Int, records: List<SportCommonEntity>): List<SportCommonEntity> {
        val result = ArrayList<SportCommonEntity>()
        for (record in records) {
            val last = result.lastOrNull()
            if (last == null || !isSameWorkout(last, record)) {
                result.add(record)
                continue
            }
            val better = if (kind == KEEP_CALORIES) {
                record.calories > last.calories
            } else {
                record.distance > last.distance
            }
            if (better) result[result.size - 1] = record
        }
        return result
    }

    private fun isSameWorkout(a: SportCommonEntity, b: SportCommonEntity): Boolean {
        val overlap = min(a.endTime, b.endTime) - max(a.startTime, b.startTime)
        return overlap >= 600 || (overlap > 0 && (a.endTime - a.startTime < 600 || b.endTime - b.startTime < 600))
    }

    /**
     * Distance in metres of the phone and watch workouts of [type] that start after [sinceTime],
     * each workout counted once.
     */
    fun getLocalDistMerged(type: Int, sinceTime: Long): Int {
        val mobile = HealthDataProvider.getSleepDao().findByTypeSince(type, sinceTime)
            ?.map(MotionRecordEntity::toCommonFromMobile)
        val watch = HealthDataProvider.getHeartRateDao().getByTypeSince(type, sinceTime)
            ?.map(SportSnapshot::toCommonFromWatchRecord)
        val merged = mergeAndSortRecords(mobile, watch) ?: return 0
        return removeOverlaps(0, merged).sumOf { it.distance }
    }

    /**
     * All workouts of the day that starts at [dayStart], of every source, each counted once as
     * [kind] picks (see [removeOverlaps]).
     */
    fun getDayRecords(kind: Int, dayStart: Long): List<SportCommonEntity> {
        val dayEnd = dayStart + DAY_MILLIS - 1
        val mobile = HealthDataProvider.getSleepDao().findBetween(dayStart, dayEnd)
            ?.map(MotionRecordEntity::toCommonFromMobile)
        val watch = HealthDataProvider.getHeartRateDao().getBetween(dayStart, dayEnd)
            ?.map(SportSnapshot::toCommonFromWatchRecord)
        val extra = HealthDataBase.getInstance().getExtraSportDao().getBetween(dayStart, dayEnd)
            ?.map { it.toCommonFromExtra() }
        val merged = mergeAndSortRecords(mergeAndSortRecords(mobile, watch), extra) ?: return emptyList()
        return removeOverlaps(kind, merged)
    }

    /**
     * Calories, steps and duration of [records] in 24 hourly slots of the day that starts at
     * [dayStart]; a record counts in the hour it starts.
     */
    fun getThreeCircleData(dayStart: Long, records: List<SportCommonEntity>): Triple<IntArray, IntArray, IntArray> {
        val calories = IntArray(24)
        val steps = IntArray(24)
        val time = IntArray(24)
        for (record in records) {
            val hour = ((record.startTime - dayStart) / 3600_000L).toInt()
            if (hour !in 0..23) continue
            calories[hour] += record.calories
            steps[hour] += record.steps
            time[hour] += record.duration
        }
        return Triple(calories, steps, time)
    }

    private val httpClient by lazy { OkHttpClient() }

    private fun download(url: String): String? {
        httpClient.newCall(Request.Builder().url(url).build()).execute().use {
            return if (it.isSuccessful) it.body?.string() else null
        }
    }

    /**
     * The track of [record], one list of fixes a part: from the file written while recording, or
     * else from the track file that was uploaded. Empty when neither can be read.
     */
    suspend fun getRecordDetail(
        application: Application,
        record: MotionRecordEntity,
        scope: CoroutineScope
    ): List<List<Location>> = withContext(Dispatchers.IO) {
        val file = record.mTrackerFilePath?.let { File(it) }
        if (file != null && file.exists()) {
            return@withContext readTrackerFile(file)
        }
        val url = record.mRemoteTrackerUrl ?: return@withContext emptyList()
        runCatching {
            val json = download(url) ?: return@runCatching emptyList()
            val type = object : TypeToken<List<MotionRecordRemotePartItem>>() {}.type
            Gson().fromJson<List<MotionRecordRemotePartItem>>(json, type).map { it.convertToPart().mLocations }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the file of LocationLogWriter: "longitude,latitude,time,..." lines, a "===PART===" line
     * before each part; lines that hold no coordinates (the header) are skipped.
     */
    private fun readTrackerFile(file: File): List<List<Location>> {
        val parts = ArrayList<MutableList<Location>>()
        file.forEachLine { line ->
            if (line == "===PART===") {
                parts.add(ArrayList())
                return@forEachLine
            }
            val fields = line.split(",")
            val lng = fields.getOrNull(0)?.toDoubleOrNull() ?: return@forEachLine
            val lat = fields.getOrNull(1)?.toDoubleOrNull() ?: return@forEachLine
            if (parts.isEmpty()) parts.add(ArrayList())
            parts.last().add(Location("file").apply {
                latitude = lat
                longitude = lng
            })
        }
        return parts
    }

    /** Fills [record]'s per-kilometre list from its uploaded file; left as it is on failure. */
    suspend fun getRemoteOneKmRecords(record: MotionRecordEntity) = withContext(Dispatchers.IO) {
        val url = record.mRemotePerRecordsUrl ?: return@withContext
        runCatching {
            val json = download(url) ?: return@runCatching
            record.oneKmRecords = Gson().fromJson(json, PerKiloRecords::class.java).perKiloRecords
                .mapIndexed { index, it -> OneKmRecord(it.cost, index + 1, it.track?.lat, it.track?.lon) }
        }
    }

    /**
     * The newest extra workout of [type] with a duration, as a watch list entry, each time the
     * extra records change.
     */
    fun getWatchRecordFlow(type: Int): Flow<WatchSportListEntity?> =
        HealthDataBase.getInstance().getExtraSportDao().getLatestDataByType(type).map {
            (it as ExtraSportEntity?)?.let { extra ->
                WatchSportListEntity(
                    extra.startTime, extra.startTime + extra.duration * 1000L, extra.duration, extra.type,
                    0, 0, extra.calories, null, ""
                )
            }
        }
}
