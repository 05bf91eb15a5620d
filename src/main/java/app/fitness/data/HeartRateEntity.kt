/*
 * Holds one heart-rate reading taken from a device at a millisecond timestamp.
 */
package app.fitness.data

/**
 * 心率统计数据
 */
data class HeartRateEntity(val device: String, val timestamp: Long, val heartRate: Int) {

    override fun toString(): String = "FcHeartRateEntity(device=$device, timestamp=$timestamp, heartRate=$heartRate)"
}
