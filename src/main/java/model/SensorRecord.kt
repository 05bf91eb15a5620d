package model

/**
 * One step item read from the watch: its time in milliseconds, the steps, the calories and the
 * distance.
 */
data class SensorRecord(val timeMillis: Long, val step: Int, val calories: Float, val distance: Float)
