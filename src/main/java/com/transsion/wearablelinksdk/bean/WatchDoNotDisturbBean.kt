/*
 * Holds the do-not-disturb switch and its start and end times as separate hour and minute fields,
 * with no range or order check.
 */
package com.transsion.wearablelinksdk.bean

data class WatchDoNotDisturbBean(
        /**
         * 勿扰开关
         */
        var enable: Boolean,
        /**
         * 勿扰开始时间：小时
         */
        var startHour: Int,
        /**
         * 勿扰开始时间：分钟
         */
        var startMinute: Int,
        /**
         * 勿扰结束时间：小时
         */
        var endHour: Int,
        /**
         * 勿扰结束时间：分钟
         */
        var endMinute: Int
)
