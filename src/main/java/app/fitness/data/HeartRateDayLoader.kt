/*
 * Adapts a date into the heart-rate repository's single-day query, with the device and Calendar
 * fixed at construction, so a stream of dates can be mapped to per-day results.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.Calendar
import java.util.Date

class HeartRateDayLoader(
    val repository: HeartRateRepository,
    val device: String,
    val calendar: Calendar
) : Function<Date, SingleMap<List<HeartRateEntity>, WatchHeartRateBean?>> {

    /**
     * The same Calendar goes to every call, and the mapper built from it overwrites its time for
     * each reading.
     */
    override fun apply(date: Date): SingleMap<List<HeartRateEntity>, WatchHeartRateBean?> {
        return repository.getHeartRatesOfDay(device, date, calendar)
    }
}
