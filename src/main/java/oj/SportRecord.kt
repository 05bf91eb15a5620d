package oj

/**
 * One workout read from the watch: distance in km, duration in seconds.
 */
class SportRecord(
    val time: Long,
    val sportType: Int,
    val duration: Int,
    val calories: Int,
    val distance: Float,
    val steps: Int,
    val samples: List<SportSample>?,
)
