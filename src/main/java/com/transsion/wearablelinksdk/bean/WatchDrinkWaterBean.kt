package com.transsion.wearablelinksdk.bean

/**
 * 喝水提醒
 */
data class WatchDrinkWaterBean(
        /**
         * 喝水提醒开关
         */
        var enable: Boolean,
        /**
         * 喝水提醒开始时间：小时
         */
        var startHour: Int,
        /**
         * 喝水提醒开始时间：分钟
         */
        var startMinute: Int,
        /**
         * 喝水提醒结束时间：小时,
         */
        var endHour: Int,
        /**
         * 喝水提醒结束时间：分钟
         */
        var endMinute: Int,
        /**
         * 提醒周期，单位为分钟
         */
        var period: Int
)
