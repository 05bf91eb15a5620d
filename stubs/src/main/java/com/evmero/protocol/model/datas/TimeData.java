// Stand-in for the evmero watch SDK's TimeData: a date and clock time, with the string forms the app stores.
package com.evmero.protocol.model.datas;

import java.util.Calendar;
import java.util.Locale;

public class TimeData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public TimeData() {
    }

    public TimeData(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /** Month, day and clock time of the current year. */
    public TimeData(int month, int day, int hour, int minute) {
        this(getSysYear(), month, day, hour, minute, 0);
    }

    public TimeData(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public TimeData(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public void setCurrentTime() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    /** yyyy-MM-dd */
    public String getDateForDb() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }

    /** yyyy-MM-dd HH:mm */
    public String getDateAndClockForDb() {
        return getDateForDb() + String.format(Locale.ROOT, " %02d:%02d", hour, minute);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getDateAndClockForSleepSecond() {
        return getDateAndClockForDb() + String.format(Locale.ROOT, ":%02d", second);
    }

    /** yyyy-MM-dd-HH:mm:ss */
    public String getDateAndClockAndSecondForDb() {
        return getDateForDb() + String.format(Locale.ROOT, "-%02d:%02d:%02d", hour, minute, second);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
