/*
 * Base for sleep storage: subclasses save segments and query them by a day's midnight timestamp,
 * and the shared helper builds that query for any date and maps the rows to the watch's sleep
 * list.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

abstract class SleepRepository {
    abstract fun saveSleeps(list: ArrayList<SleepEntity>): CompletableFromCallable
    abstract fun querySleeps(time: Long, device: String): SingleCreate<List<SleepEntity>>

    /**
     * 查询每天睡眠数据时，以该自然天的0点作为查询时间
     */
    fun getSleepsOfDay(device: String, date: Date, calendar: Calendar): SingleMap<List<SleepEntity>, WatchSleepListBean?> {
        // Truncates in the Calendar's own time zone, e.g. 15:42:10.300 becomes 00:00:00.000 of the
        // same day; the Calendar stays set to that midnight, which serves as both query key and
        // list date.
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val time = calendar.time
        return SingleMap(querySleeps(time.time, device), SleepListMapper(this, time))
    }
}
