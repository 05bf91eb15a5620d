package dateutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Calendar days in the device's time zone. */
object StringFormatter {
    private const val DAY_MILLIS = 86_400_000L

    // Local midnight of the day that holds time
    @JvmStatic
    fun startOfDay(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

    // Calendar days from one time to the other; rounded, because a day may have 23 or 25 hours
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Long = Math.round((startOfDay(to) - startOfDay(from)) / DAY_MILLIS.toDouble())

    // A server time such as "2024-05-01 08:30:00"; null or another form gives 0
    @JvmStatic
    fun parseTimeMillis(text: String?): Long {
        text ?: return 0
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    // Midnight that begins the day dayOffset days after date, in the calendar's time zone
    @JvmStatic
    fun startOfDay(calendar: Calendar, date: Date, dayOffset: Int): Date {
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    // The last millisecond of date's day
    @JvmStatic
    fun endOfDay(calendar: Calendar, date: Date): Date = Date(startOfDay(calendar, date, 1).time - 1)
}
