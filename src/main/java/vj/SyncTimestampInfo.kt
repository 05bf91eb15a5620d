package vj

/**
 * The time block of a synced block: its time and the hex text of its two extra bytes.
 */
data class SyncTimestampInfo(val time: Long, val text: String)
