package com.transsion.module.sport.view.adapter

import java.util.ArrayList
import java.util.Date

class MonthSectionItem(val date: Date, val children: ArrayList<r5.b_2>) : r5.a_2() {
    init {
        a = false
    }

    override fun a(): List<r5.b_2> = children

    /**
     * Sections are equal when year and month match; the day is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MonthSectionItem) {
            return (other.date.year == date.year) and (other.date.month == date.month)
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }
}
