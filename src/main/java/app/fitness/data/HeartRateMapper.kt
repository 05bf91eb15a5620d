/*
 * Turns one day's heart-rate readings into a 288-slot series of five-minute buckets for the watch.
 * Each reading is placed by its local hour and minute in the Calendar's time zone. A later reading
 * in the same slot replaces an earlier one, empty slots stay 0, and a single gap between two
 * filled slots is bridged.
 */
package app.fitness.data

import timber.log.Timber
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class HeartRateMapper(val date: Date, val calendar: Calendar) : Function<List<HeartRateEntity>, WatchHeartRateBean> {

    override fun apply(entities: List<HeartRateEntity>): WatchHeartRateBean {
        Timber.tag("FcSDK")
        Timber.i("hr values :" + date.time + " -> " + entities.size)
        // five-minute slot index -> heart rate
        val map = HashMap<Int, Int>()
        for (item in entities) {
            val t = item.timestamp
            calendar.timeInMillis = t
            val h = calendar.get(Calendar.HOUR_OF_DAY)
            val m = calendar.get(Calendar.MINUTE)
            // Rounds to the nearest slot, e.g. 13:07 gives (787 + 2) / 5 = 157; readings from
            // 23:58 on would round to 288, so they are clamped into the last slot, 287.
            val s = minOf((h * 60 + m + 2) / 5, 287)
            println("hr item: $s -> ${item.heartRate}")
            map[s] = item.heartRate
        }
        val values = ArrayList<Int>(288)
        for (i in 0 until 288) {
            var v = map[i] ?: 0
            // fill a single missing slot with the average of its neighbours
            if (v == 0 && i != 0 && i != 287) {
                val prev = map[i - 1] ?: 0
                val next = map[i + 1] ?: 0
                if (prev != 0 && next != 0) {
                    v = (prev + next) / 2
                }
            }
            values.add(v)
        }
        // 5 is the slot width in minutes, matching the 288 slots built above.
        return WatchHeartRateBean(date, 5, values)
    }
}
