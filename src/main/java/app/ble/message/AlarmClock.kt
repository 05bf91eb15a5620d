package app.ble.message

/**
 * 闹钟
 */
data class AlarmClock(
    val index: Int,
    val circleMode: CircleMode,
    val hour: Int,
    val minute: Int,
    val switch: Boolean,
    val remindMode: RemindMode,
    val remindDuration: Long //提醒期限
)
