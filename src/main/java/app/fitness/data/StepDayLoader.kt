/*
 * Adapts a date into the step repository's single-day query of hourly records, with the device and
 * Calendar fixed at construction, so a stream of dates maps to per-day step beans.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchStepBean
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.Calendar
import java.util.Date

class StepDayLoader(
    val repository: StepRepository,
    val device: String,
    val calendar: Calendar
) : Function<Date, SingleMap<List<StepRepository.StepRecord>, WatchStepBean?>> {

    override fun apply(t: Date): SingleMap<List<StepRepository.StepRecord>, WatchStepBean?> {
        return repository.getStepsOfDay(device, t, calendar)
    }
}
