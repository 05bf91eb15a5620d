/*
 * Holds one watch's settings, keyed by a MAC string: call flags, notification apps and
 * do-not-disturb options with a daily window.
 */
package com.transsion.common.db.entity

data class WatchConfigEntity(
    var mac: String,
    var callIn: Boolean,
    var reject: Boolean,
    var appList: MutableList<NotificationAppBean>,
    var zenMode: Boolean,

    var mirrorZen: Boolean,
    var zenImmediately: Boolean,
    var zenTiming: Boolean,
    var zenFromTimeHour: Int,
    var zenFromTimeMinute: Int,
    var zenToTimeHour: Int,
    var zenToTimeMinute: Int,
    var zenDisableTime: Long,
    var closeTimingDisableTime: Long,

    ) {
    companion object {
        fun getDefault(mac: String): WatchConfigEntity {
            // Every flag starts false, the app list is a new empty ArrayList, and the window runs
            // 22:00 to 10:00, crossing midnight; both disable times start at 0.
            return WatchConfigEntity(
                mac,
                false,
                false,
                ArrayList(),
                false,

                false,
                false,
                false,
                22,
                0,
                10,
                0,
                0,
                0,
            )
        }
    }
}
