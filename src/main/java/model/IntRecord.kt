package model

/**
 * One heart-rate value read from the watch, at its time in milliseconds.
 */
data class IntRecord(val timestamp: Long, val heartRate: Int)
