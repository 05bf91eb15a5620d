/*
 * Converts a day's sleep segments into the watch SDK's sleep list, remapping status codes into
 * bean types and trimming segments at both ends.
 */
package app.fitness.data

import com.transsion.wearablelinksdk.bean.SleepBean
import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Date

class SleepListMapper(val repository: SleepRepository, val date: Date) : Function<List<SleepEntity>, WatchSleepListBean> {

    override fun apply(sleeps: List<SleepEntity>): WatchSleepListBean {
        val beans: MutableList<SleepBean> = ArrayList(sleeps.size)
        for (item in sleeps) {
            // Status-3 segments are dropped until the first segment is kept, so the list never
            // starts with one.
            if (beans.size == 0 && item.status == 3) {
                continue
            }
            val startTime: Long = item.start
            val endTime: Long = item.end
            // Whole minutes, truncated: a 90,500 ms segment gives 1.
            val dur = ((endTime - startTime) / 1000 / 60).toInt()
            // Status 1 becomes type 2, status 2 becomes type 1, and every other status, including
            // a 3 after the start, becomes 0.
            val status = when (item.status) {
                1 -> {
                    2
                }
                2 -> {
                    1
                }
                else -> {
                    0
                }
            }
            val bean = SleepBean(startTime, endTime, dur, status)
            beans.add(bean)
        }
        // Removes trailing type-0 beans back to the last non-zero one; if every bean is 0 the list
        // ends up empty.
        for (i in beans.size - 1 downTo 0) {
            if (beans[i].type == 0) {
                beans.removeAt(i)
            } else {
                break
            }
        }
        return WatchSleepListBean(date, beans)
    }
}
