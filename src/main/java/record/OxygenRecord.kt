package record

/**
 * One blood oxygen reading shown on the chart: the percentage and when it was taken.
 */
data class OxygenRecord(val value: Int, val timestamp: Long)
