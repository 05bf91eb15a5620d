package com.transsion.module.device.viewmodel

import com.transsion.common.bean.WeatherDetail

// Orders weather entries by date, earliest first.
class DateMillisComparator : Comparator<WeatherDetail> {
    /**
     * compareValues avoids the overflow that subtracting two millisecond values could cause.
     */
    override fun compare(a: WeatherDetail, b: WeatherDetail): Int =
        compareValues(a.dateMillis, b.dateMillis)
}
