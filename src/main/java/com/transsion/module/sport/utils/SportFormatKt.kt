/*
 * Top-level helpers that turn raw sport values into display strings and derived numbers, mostly
 * mapping zero to a placeholder resource instead of a number. formatFloat and formatInt read
 * globalApplication, so it must be assigned before either runs. getPace produces an integer that
 * formatPace shows as minutes and seconds or, in mode 2, as 3600 divided by it.
 */
@file:JvmName("SportFormatKt")

package com.transsion.module.sport.utils

import android.app.Application
import android.content.Context
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.R

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var globalApplication: Application

fun formatFloat(f: Float): String {
    return if (f == 0f) globalApplication.getString(R.string.common_invalid_value) else "%.2f".format(f)
}

/**
 * Example: 330 in any mode but 2 fills sport_pace_format with 5 and 30, while mode 2 gives
 * 3600/330 = 10.91; zero gives the none placeholder in both.
 */
fun formatPace(context: Context, seconds: Int, mode: Int, checkRange: Boolean): String {
    return if (mode == 2) {
        // mode 2: km/h
        val x = 3600f
        if (seconds == 0) context.getString(R.string.sport_heart_rate_none)
        else "%.2f".format(x / seconds)
    } else {
        if (seconds == 0) return context.getString(R.string.sport_heart_rate_none)
        // With checkRange, values under 90 are clamped to a fixed 1′30″ text and values over 1530
        // show the none placeholder.
        if (checkRange) {
            if (seconds < 90) {
                LogUtil.debug("pace too large $seconds")
                return "%d\u2032%d\u2033".format(1, 30)
            } else if (seconds > 1530) {
                LogUtil.debug("pace too small $seconds")
                return context.getString(R.string.sport_heart_rate_none)
            }
        }
        return context.getString(R.string.sport_pace_format).format(seconds / 60, seconds % 60)
    }
}

fun formatPaceDefault(context: Context, seconds: Int, mode: Int = 1): String {
    return formatPace(context, seconds, mode, false)
}

fun formatInt(i: Int): String {
    return if (i == 0) globalApplication.getString(R.string.common_invalid_value)
    else "%d".format(i)
}

/**
 * Returns the maximum and the truncated mean of the positive samples; a null list or no positive
 * sample yields the none placeholder. Example: 0, 80, 100 gives 100 and 90.
 */
fun WatchSportListEntity.getHeartRateStrings(application: Application): Pair<String, String> {
    val heartRateList = this.heartRateList
    var maxHeart = 0
    // Holds the running sum of positive samples, divided by count below for the mean.
    var minHeart = 0f
    var count = 0
    heartRateList?.forEach {
        val value = it.toInt()
        if (value > 0) {
            maxHeart = Math.max(maxHeart, value)
            minHeart += value
            count++
        }
    }
    val maxString = if (maxHeart > 0) "%d".format(maxHeart)
    else application.getString(
        R.string.sport_heart_rate_none
    )
    val minString =
        if (count > 0)
            "%d".format((minHeart / count).toInt())
        else
            application.getString(R.string.sport_heart_rate_none)
    return Pair(maxString, minString)
}

/**
 * Returns 0 when either input is non-positive; otherwise 1000 over the distance argument times
 * time, truncated. Example: 5000 and 1500 give 300.
 */
fun getPace(kiloMeterNoMeter: Float, time: Int): Int {
    LogUtil.debug("getPace $kiloMeterNoMeter, $time")
    if (time <= 0 || kiloMeterNoMeter <= 0) {
        return 0
    }
    val paceFloat = 1000f / kiloMeterNoMeter * time
    return paceFloat.toInt()
}

/**
 * Returns whatever util.output yields, or defaultVal if it throws.
 */
suspend fun outSafely(
    util: DataStoreUtil,
    application: Application,
    key: String,
    defaultVal: String,
) = runCatching { util.output(application, key, defaultVal) }
    .getOrDefault(defaultVal)

/**
 * Example: 3725 gives 01:02:05; hours are not wrapped, so 90000 gives 25:00:00.
 */
fun formatDuration(durationTime: Int): String {
    val hour = durationTime / 3600
    val min = durationTime / 60 % 60
    var secs: Int = durationTime - hour * 3600 - min * 60
    secs %= 60

    return "%02d:%02d:%02d".format(hour, min, secs)
}

/**
 * Null maps to 0; otherwise divides by 1000, so 2500 gives 2.5.
 */
fun intToKilometers(integer: Int?): Float {
    if (integer == null) return 0f
    return integer.toFloat() / 1000
}

/**
 * Null gives an empty string rather than a placeholder.
 */
fun formatInteger(integer: Int?): String {
    if (integer != null) {
        return "%d".format(integer)
    }
    return ""
}
