/*
 * Groups callbacks and helpers that turn raw OriginData watch records into step totals,
 * blood-pressure readings and half-hour sport summaries. The callback overrides dismiss a dialog,
 * log an SMS-retriever result or test a connector state. The static helpers each take an untyped
 * list, cast every element to OriginData, and skip records whose time is missing or fails
 * DateFormats.isValidDate. getHalfHourSportData adds values into four parallel 48-entry arrays
 * indexed by half-hour slot, then emits one stamped object for each slot that has sport data.
 */
package com.caltenex.health

import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.utils.DateFormats
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.pritezo.melritec.sdk.connector.FcConnectorState
import com.transsion.common.view.ActionCallback
import com.evmero.protocol.model.datas.HalfHourBpData
import com.evmero.protocol.model.datas.HalfHourSportData
import com.evmero.protocol.model.datas.OriginData
import com.evmero.protocol.model.datas.TimeData
import io.reactivex.rxjava3.functions.Predicate
import java.util.ArrayList

/**
 * Shared callbacks and helpers that turn watch records into half-hour data.
 */
class HalfHourDataHelper() : ActionCallback, Predicate<Any>, OnFailureListener,
    OnSuccessListener<Any> {

    /**
     * The type argument is ignored, so every instance behaves the same however it is built.
     */
    constructor(type: Int) : this()

    override fun onAction(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun onFailure(e: Exception) {
        Log.d("com.example.auth.log", "startSmsRetriever onFailure " + e.message)
    }

    override fun onSuccess(result: Any) {
        Log.d("com.example.auth.log", "startSmsRetriever onSuccess")
    }

    /**
     * Relies on the enum's declaration order: states before PRE_CONNECTED throw, CONNECTED returns
     * true, and PRE_CONNECTED or any other later state returns false.
     */
    override fun test(t: Any): Boolean {
        val state = t as FcConnectorState
        if (state < FcConnectorState.PRE_CONNECTED) {
            throw IllegalStateException()
        }
        return state == FcConnectorState.CONNECTED
    }

    companion object {
        @JvmField
        val DEFAULT = HalfHourDataHelper()

        @JvmField
        val SHARED = HalfHourDataHelper()

        /**
         * Sums the step values of the records whose time passes the date check.
         */
        @JvmStatic
        fun getTotalSteps(list: ArrayList<*>): Int {
            ArrayList<Any>()
            var total = 0
            for (item in list) {
                // Any element that is not OriginData throws ClassCastException, and an empty list
                // gives 0.
                val data = item as OriginData
                val time = data.getmTime()
                if (time == null || !DateFormats.isValidDate(time.dateAndClockForDb)) {
                    continue
                }
                total += data.stepValue
            }
            return total
        }

        /**
         * Collects the blood pressure values of the records that lie in the accepted range.
         */
        @JvmStatic
        fun getHalfHourBpData(list: ArrayList<*>): ArrayList<Any> {
            val result = ArrayList<Any>()
            for (item in list) {
                val data = item as OriginData
                val time = data.getmTime()
                if (time == null || !DateFormats.isValidDate(time.dateAndClockForDb)) {
                    continue
                }
                val highValue = data.highValue
                val lowValue = data.lowValue
                // Both ranges are inclusive, so 120/80 is kept, while 310/80 or 120/15 is dropped.
                if (highValue in 60..300 && lowValue in 20..200) {
                    result.add(HalfHourBpData(time, highValue, lowValue))
                }
            }
            return result
        }

        /**
         * Sums the records into 48 half-hour slots; for day 0 only up to the current slot.
         */
        @JvmStatic
        fun getHalfHourSportData(day: Int, list: ArrayList<*>): ArrayList<Any> {
            val result = ArrayList<Any>()
            val iterator = list.iterator()
            val steps = IntArray(48)
            val sports = IntArray(48)
            val distances = DoubleArray(48)
            val calories = DoubleArray(48)
            var time: TimeData? = null
            while (iterator.hasNext()) {
                val data = iterator.next() as OriginData
                val recordTime = data.getmTime() ?: continue
                // Ends as the last timed record's time, whose date then stamps every output slot.
                time = recordTime
                if (DateFormats.isValidDate(recordTime.dateAndClockForDb)) {
                    val hourMinutes = recordTime.hour * 60
                    // This is minutes since midnight: 13:45 gives 825, and 825 / 30 puts it in
                    // slot 27. An hour above 23 would index past the arrays and throw.
                    val minutes = recordTime.minute + hourMinutes
                    val stepValue = data.stepValue
                    val sportValue = data.sportValue
                    data.rateValue
                    val disValue = data.disValue.toDouble()
                    val calValue = data.calValue.toDouble()
                    val slot = minutes / 30
                    steps[slot] += stepValue
                    sports[slot] += sportValue
                    distances[slot] += disValue
                    calories[slot] += calValue
                }
            }
            val lastSlot: Int
            if (day == 0) {
                val hourMinutes = TimeData.getSysHour() * 60
                // Day 0 stops at the current half-hour: a system time of 09:10 gives 550 minutes,
                // so slots 0 through 18 are emitted.
                lastSlot = (TimeData.getSysMiute() + hourMinutes) / 30
            } else {
                lastSlot = 47
            }
            // With no timed record the result is empty, but a record with an invalid date still
            // sets time, so its date can stamp the slots.
            val dayTime = time ?: return result
            for (slot in 0..lastSlot) {
                val slotTime = TimeData()
                slotTime.year = dayTime.year
                slotTime.month = dayTime.month
                slotTime.day = dayTime.day
                // Slot 27 maps back to 13:30, the start of its half-hour.
                slotTime.hour = slot / 2
                slotTime.minute = if (slot % 2 == 0) 0 else 30
                if (DateFormats.isValidDate(slotTime.dateAndClockForDb)) {
                    val sportValue = sports[slot]
                    // A slot with zero sport value is left out even if it has steps, distance or
                    // calories.
                    if (sportValue != 0) {
                        result.add(HalfHourSportData(slotTime, steps[slot], sportValue, distances[slot], calories[slot]))
                    }
                }
            }
            return result
        }
    }
}
