/*
 * Describes one sleep segment: its start and end, total duration and a state code.
 */
package com.transsion.wearablelinksdk.bean

/**
 * 	睡眠信息
 */
data class SleepBean(
    //开始时间
    var startTime: Long,
    //结束时间
    val endTime: Long,
    //总时长
    val totalTime: Int,
    //睡眠状态，取值见 SLEEP_STATE_*
    val type: Int
) {
    /**
     * The type field holds one of these three codes; nothing in the class enforces that.
     */
    companion object {
        const val SLEEP_STATE_LIGHT = 1
        const val SLEEP_STATE_RESTFUL = 2
        const val SLEEP_STATE_SOBER = 0
    }
}
