/*
 * Serializable holder pairing a title with a CalendarBean list; serializing works only if that
 * list and each bean are serializable.
 */
package com.sybenex.widgetlib.timeSelect.bean;

import java.io.Serializable;
import java.util.List;

import calendar.CalendarBean;

public final class CalendarGroup implements Serializable {
    private List<CalendarBean> calendarBeanList;
    private String title;

    public final List<CalendarBean> getCalendarBeanList() {
        // Returns the stored list itself, so changes by the caller show up here.
        return this.calendarBeanList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCalendarBeanList(List<CalendarBean> calendarBeanList) {
        this.calendarBeanList = calendarBeanList;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
