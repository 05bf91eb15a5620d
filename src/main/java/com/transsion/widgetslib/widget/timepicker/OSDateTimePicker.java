/*
 * Builds a row of NumberPicker wheels inside one inner layout, one wheel for each field pattern
 * the format string contains, each started from the given calendar. A change on any wheel reruns
 * one handler. That handler copies every present wheel back into that same calendar, caps the day
 * at the month's length, and then passes the calendar to the listener. init must run before any
 * wheel exists. Calling it again drops the old wheels and their references.
 */
package com.transsion.widgetslib.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.transsion.widgetslib.R;

import java.util.Calendar;

/**
 * Wheels for the fields of a date/time format: year, month and day for "yyyy", "MM" and "dd",
 * hour and minute for "HH" and "mm". The year wheel runs from minValue to maxValue.
 */
public class OSDateTimePicker extends LinearLayout {
    /**
     * These are the inclusive bounds of the year wheel. init reads them when it builds the wheel,
     * so a change made after init only alters what the listener is told.
     */
    public int minValue = 1900;
    public int maxValue = 2100;
    private final LinearLayout wheelsParent;
    private Calendar calendar = Calendar.getInstance();
    private OnDateChangeListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minWheel;

    public interface OnDateChangeListener {
        /**
         * Gets the picked time, the year wheel's range and the picked year.
         */
        default void onDateChanged(Calendar calendar, int minDisplayValue, int maxDisplayValue, int y) {
        }
    }

    public OSDateTimePicker(Context context) {
        this(context, null);
    }

    public OSDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        wheelsParent = new LinearLayout(context);
        wheelsParent.setId(R.id.os_wheels_parent);
        wheelsParent.setGravity(Gravity.CENTER);
        addView(wheelsParent);
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    public void setWheelBackgroundColor(int color) {
        wheelsParent.setBackgroundColor(color);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Builds the wheels the format asks for, set to the calendar's time.
     */
    public void init(Calendar calendar, String format) {
        this.calendar = calendar;
        wheelsParent.removeAllViews();
        // Cleared so that onWheelChanged ignores wheels from an earlier format that are no longer
        // shown.
        yearWheel = monthWheel = dayWheel = hourWheel = minWheel = null;
        if (format.contains("yyyy")) {
            // A year outside the range is clamped and written back, e.g. 1850 becomes 1900, so the
            // calendar matches the wheel.
            int year = Math.max(minValue, Math.min(maxValue, calendar.get(Calendar.YEAR)));
            calendar.set(Calendar.YEAR, year);
            yearWheel = addWheel(R.id.yearWheel, minValue, maxValue, year);
        }
        // contains is case-sensitive, so "MM" picks the month and "mm" the minute.
        if (format.contains("MM")) {
            // Calendar months start at 0 and the wheel at 1, so January shows as 1.
            monthWheel = addWheel(R.id.monthWheel, 1, 12, calendar.get(Calendar.MONTH) + 1);
        }
        if (format.contains("dd")) {
            // The last day comes from the calendar's current month, e.g. 29 for February 2024.
            dayWheel = addWheel(R.id.dayWheel, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (format.contains("HH")) {
            hourWheel = addWheel(R.id.hourWheel, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (format.contains("mm")) {
            minWheel = addWheel(R.id.minWheel, 0, 59, calendar.get(Calendar.MINUTE));
        }
    }

    private NumberPicker addWheel(int id, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setId(id);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        wheelsParent.addView(wheel);
        return wheel;
    }

    /**
     * Copies the wheels into the calendar; the day wheel is capped at the month's last day.
     */
    private void onWheelChanged() {
        if (yearWheel != null) {
            calendar.set(Calendar.YEAR, yearWheel.getValue());
        }
        if (monthWheel != null) {
            // Day 1 is set before the month so a lenient calendar cannot roll over: from 31
            // January, picking February without this step would resolve to early March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, monthWheel.getValue() - 1);
        }
        if (dayWheel != null) {
            // Read after the year and month are set: with 31 on the wheel and April picked,
            // lastDay is 30, the wheel's maximum drops to 30 and the stored day is 30.
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayWheel.setMaxValue(lastDay);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getValue(), lastDay));
        }
        if (hourWheel != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        }
        if (minWheel != null) {
            calendar.set(Calendar.MINUTE, minWheel.getValue());
        }
        if (listener != null) {
            // The listener gets this picker's own calendar object, the same one getCalendar
            // returns.
            listener.onDateChanged(calendar, minValue, maxValue, calendar.get(Calendar.YEAR));
        }
    }
}
