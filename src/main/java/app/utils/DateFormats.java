package app.utils;

import com.evmero.protocol.model.datas.TimeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the watch protocol: days as yyyy-MM-dd, records as yyyy-MM-dd HH:mm.
 */
public final class DateFormats {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        return format;
    }

    /** Today moved by dayOffset days (-1 is yesterday), as yyyy-MM-dd. */
    public static String getDateString(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return format("yyyy-MM-dd").format(calendar.getTime());
    }

    /** A yyyy-MM-dd day as TimeData at 00:00. */
    public static TimeData parseDate(String date) {
        String[] parts = date.split("-");
        return new TimeData(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), 0, 0, 0);
    }

    /** A yyyy-MM-dd HH:mm:ss time. */
    public static Date parseDateTime(String time) throws ParseException {
        return format("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    /** Whole days from the first yyyy-MM-dd day to the second: negative when the second is earlier. */
    public static int compareDates(String from, String to) {
        try {
            long start = format("yyyy-MM-dd").parse(from).getTime();
            long end = format("yyyy-MM-dd").parse(to).getTime();
            return (int) Math.round((end - start) / (double) DAY_MILLIS);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether a yyyy-MM-dd HH:mm record time names a real date and clock time; the watch sends zeros for empty records. */
    public static boolean isValidDate(String dateAndClock) {
        try {
            format("yyyy-MM-dd HH:mm").parse(dateAndClock);
            return true;
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }
}
