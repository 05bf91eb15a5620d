/*
 * Adapts a date into the sleep repository's single-day query, with the device and Calendar fixed
 * at construction; each call resets that shared Calendar's time.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.Calendar
import java.util.Date

class SleepDayLoader(
    val repository: SleepRepository,
    val device: String,
    val calendar: Calendar
) : Function<Date, SingleMap<List<SleepEntity>, WatchSleepListBean?>> {

    override fun apply(t: Date): SingleMap<List<SleepEntity>, WatchSleepListBean?> {
        return repository.getSleepsOfDay(device, t, calendar)
    }
}
