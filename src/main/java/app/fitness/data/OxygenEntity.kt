/*
 * Holds one blood-oxygen reading taken from a device at a timestamp.
 */
package app.fitness.data

/**
 * 血氧数据
 */
data class OxygenEntity(val device: String, val timestamp: Long, val oxygen: Int) {

    override fun toString(): String = "FcOxygenEntity(device=$device, timestamp=$timestamp, oxygen=$oxygen)"
}
