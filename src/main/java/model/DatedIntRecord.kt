package model

/**
 * One blood-oxygen value read from the watch, at its time in milliseconds.
 */
data class DatedIntRecord(val timestamp: Long, val oxygen: Int)
