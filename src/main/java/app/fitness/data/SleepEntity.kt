/*
 * Holds one sleep segment for a device, with its day, start and end times and a status code.
 */
package app.fitness.data

/**
 * 睡眠数据
 */
data class SleepEntity(val id: Long, val device: String, val date: Long, val start: Long, val end: Long, val status: Int) {

    override fun toString(): String =
        "FcSleepEntity(id=$id, device=$device, date=$date, start=$start, end=$end, status=$status)"
}
