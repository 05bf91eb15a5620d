/*
 * Holds one step record for a device at a timestamp, with the distance and calories counted.
 */
package app.fitness.data

/**
 * 步数统计数据
 */
data class FcStepEntity(val device: String, val timestamp: Long, val steps: Int, val distance: Float, val calories: Float) {

    override fun toString(): String =
        "FcStepEntity(device=$device, timestamp=$timestamp, steps=$steps, distance=$distance, calories=$calories)"
}
