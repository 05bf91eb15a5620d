/*
 * Base for step storage: subclasses save raw step entries and return per-hour totals for a time
 * range, and the shared helper queries one day and packs those hours into a watch step bean.
 */
package app.fitness.data

import dateutil.StringFormatter
import com.transsion.wearablelinksdk.bean.WatchStepBean
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

abstract class StepRepository {

    abstract fun saveSteps(list: ArrayList<FcStepEntity>): CompletableFromCallable

    fun getStepsOfDay(device: String, date: Date, calendar: Calendar): SingleMap<List<StepRepository.StepRecord>, WatchStepBean?> {
        // The day's start millis serve as both the query's lower bound and the bean's date, so the
        // two match.
        val start = StringFormatter.startOfDay(calendar, date, 0).time
        val end = StringFormatter.endOfDay(calendar, date).time
        return SingleMap(querySteps(device, start, end), StepDayMapper(start))
    }

    /**
     * 查询时间段内按小时统计的步数数据
     */
    abstract fun querySteps(device: String, startTime: Long, endTime: Long): SingleCreate<List<StepRecord>>

    /**
     * hour indexes StepDayMapper's 24-slot array, so it must lie in 0–23.
     */
    class StepRecord(val hour: Int, val steps: Int)
}
