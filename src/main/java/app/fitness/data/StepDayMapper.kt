/*
 * Spreads hourly step records into a 24-slot array for the watch, indexed by hour.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchStepBean
import io.reactivex.rxjava3.functions.Function

class StepDayMapper(val dayStart: Long) : Function<List<StepRepository.StepRecord>, WatchStepBean> {

    override fun apply(steps: List<StepRepository.StepRecord>): WatchStepBean {
        val stepArray = IntArray(24)
        for (stepRecord in steps) {
            // Hours without a record stay 0, a repeated hour keeps the last record, and an hour
            // outside 0–23 throws.
            stepArray[stepRecord.hour] = stepRecord.steps
        }
        return WatchStepBean(dayStart, stepArray)
    }
}
