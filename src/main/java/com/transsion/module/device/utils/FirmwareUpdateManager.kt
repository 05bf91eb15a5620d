/*
 * Stores per-device firmware update records as one JSON map keyed by mac under
 * firmware_update_records in DataStoreUtil, and records once per calendar day whether this is the
 * first visit. The records field is an in-memory cache that queryFirmwareUpdateBean fills from
 * storage. Save and clear load that cache first when it is empty, change one entry, and then write
 * the whole map back as JSON. daysBetween is a standalone helper that counts calendar days from a
 * stored timestamp to now.
 */
package com.transsion.module.device.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.bean.FirmwareUpdateBean
import java.lang.reflect.Type
import java.util.Calendar

class FirmwareUpdateManager(private val context: Context) {

    companion object {
        /**
         * Whole calendar days from lastTime to now, or 0 if lastTime is a later day or year.
         * Example: Dec 31 2024 (day 366) to Jan 1 2025 (day 1) gives 1 - 366 + 366 = 1.
         */
        fun daysBetween(lastTime: Long): Int {
            // calWatch holds the current time and calLast holds the given timestamp.
            val calWatch = Calendar.getInstance()
            val calLast = Calendar.getInstance()
            calLast.timeInMillis = lastTime
            val dayWatch = calWatch[Calendar.DAY_OF_YEAR]
            val dayLast = calLast[Calendar.DAY_OF_YEAR]
            // A smaller day of year is only an error within the same year
            if (dayWatch < dayLast && calWatch[Calendar.YEAR] == calLast[Calendar.YEAR]) {
                LogUtil.error("FirmwareUpdateManager, error time(dayCurrent:$dayWatch < dayIgnore:$dayLast)")
                return 0
            }
            val currentYear = calWatch[Calendar.YEAR]
            val lastYear = calLast[Calendar.YEAR]
            // This check catches a later year with a larger day of year, which the same-year check
            // above skips. For example, last at day 10 of year N+1 and now at day 20 of year N
            // returns 0 here.
            if (currentYear < lastYear) {
                LogUtil.error("FirmwareUpdateManager, error year(yearCurrent:$currentYear < yearLast:$lastYear)")
                return 0
            }
            var yearDays: Int
            val days: Int
            if (currentYear != lastYear) {
                yearDays = 0
                // Adds the length of each year from lastYear up to, but not including,
                // currentYear, using the Gregorian leap rule. For example, lastYear 2023 and
                // currentYear 2025 give 365 + 366 = 731.
                for (i in lastYear until currentYear) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                        yearDays += 366
                    } else {
                        yearDays += 365
                    }
                }
                days = dayWatch - dayLast + yearDays
                LogUtil.info("FirmwareUpdateManager#difference(), $days")
            } else {
                // This result is never negative, because the same-year check above has already
                // returned 0 for that case.
                days = dayWatch - dayLast
                LogUtil.info("FirmwareUpdateManager#difference(), 判断day2 - day1 : $days")
            }
            return days
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the serialized JSON lists records in the order they
     * were first added.
     */
    private val records: MutableMap<String, FirmwareUpdateBean> = LinkedHashMap();


    suspend fun queryFirmwareUpdateBean(mac: String): FirmwareUpdateBean? {
        // An empty string is the default when nothing is stored, and it is treated as having no
        // records.
        val json = DataStoreUtil.output(
            context, "firmware_update_records", ""
        ) as String
        if (json.isNotEmpty()) {
            val type: Type = object : TypeToken<Map<String, FirmwareUpdateBean>>() {

            }.type
            val remoteRecords: Map<String, FirmwareUpdateBean> = Gson().fromJson(
                json, type
            )
            // Stored entries overwrite cached entries with the same mac, while cached macs that
            // are absent from storage are kept.
            for (entry in remoteRecords.entries) {
                val key = entry.key
                val value = entry.value
                records[key] = value
            }
            // Returns null when this mac has no record, even if other records exist.
            return records[mac]
        } else {
            return null
        }
    }

    suspend fun isFirstEnter(): Boolean {
        val daySP = DataStoreUtil.output(
            context, "firmware_update_first_enter_time", ""
        ) as String
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January is written as 0. This is harmless because the
        // string is only compared with strings built the same way.
        val dayCurrent = "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}-" + "${calendar[Calendar.DATE]}"
        // This is true only on the first call of each day, because that call stores today's string
        // and later calls match it.
        val result = daySP != dayCurrent
        if (result)  {
            DataStoreUtil.input(
                context, "firmware_update_first_enter_time", dayCurrent
            )
        }
        LogUtil.verbose("FirmwareUpdateManager, isFirstEnter = $result")
        return result
    }

    suspend fun clearFirmwareUpdateBean(mac: String) {
        // When the cache is empty, this loads it from storage. It returns early only if the mac is
        // not stored either.
        if (records.isEmpty() && queryFirmwareUpdateBean(mac) == null) {
            return
        }
        // Storage is rewritten only when the mac was actually present, so clearing an unknown mac
        // writes nothing.
        if (records.containsKey(mac)) {
            records.remove(mac)
            val json = Gson().toJson(records)
            DataStoreUtil.input(
                context, "firmware_update_records", json
            )
        }
    }

    suspend fun saveFirmwareUpdateBean(bean: FirmwareUpdateBean) {
        // When the cache is empty, load it from storage so other stored records are kept.
        if (records.isEmpty()) queryFirmwareUpdateBean(bean.mac)
        // Replaces any earlier record for the same mac, so each device keeps one record.
        records[bean.mac] = bean
        val json = Gson().toJson(records)
        DataStoreUtil.input(
            context, "firmware_update_records", json
        )
    }
}
