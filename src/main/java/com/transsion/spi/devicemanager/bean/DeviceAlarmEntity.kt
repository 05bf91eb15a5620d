package com.transsion.spi.devicemanager.bean

import java.util.Date

data class DeviceAlarmEntity(
    var id: Int,
    /**
     * The hour the alarm should be triggered.
     */
    var hour: Int,
    /**
     * The minute the alarm should be triggered.
     */
    var minute: Int,
    var repeatMode: Int,
    /**
     * Indicates whether the alarm is enabled. Set to &#x60;false&#x60; to disable the alarm.
     */
    var enable: Boolean = false,
    var date: Date?,
) {

    /**
     * Fields all at zero or default mean a deleted slot, so a real 00:00 alarm differs only by
     * repeatMode, enable or date.
     */
    fun isDelete(): Boolean {
        return hour == 0 && minute == 0 && repeatMode == 0 && !enable && date == null
    }

    companion object {
        val watchAlarmIdList = arrayListOf(0, 1, 2)
    }
}
