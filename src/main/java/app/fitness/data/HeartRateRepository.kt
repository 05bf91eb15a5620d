/*
 * Base for heart-rate storage: subclasses supply saving and range queries, and the shared day
 * helper turns one date into a query over that day's bounds whose rows are reshaped into a
 * five-minute series.
 */
package app.fitness.data

import dateutil.StringFormatter
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

abstract class HeartRateRepository {
    abstract fun saveHeartRates(list: ArrayList<HeartRateEntity>): CompletableFromCallable
    abstract fun queryHeartRates(device: String, start: Long, end: Long): SingleCreate<List<HeartRateEntity>>

    fun getHeartRatesOfDay(device: String, date: Date, calendar: Calendar): SingleMap<List<HeartRateEntity>, WatchHeartRateBean?> {
        // The start Date also becomes the bean's date, and the same Calendar passes to the mapper,
        // which changes its time while mapping.
        val start = StringFormatter.startOfDay(calendar, date, 0)
        val end = StringFormatter.endOfDay(calendar, date)
        return SingleMap(queryHeartRates(device, start.time, end.time), HeartRateMapper(start, calendar))
    }
}
