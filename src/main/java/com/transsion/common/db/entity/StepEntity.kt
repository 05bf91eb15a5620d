/*
 * Step count stored against an epoch-millisecond time. Date and hour are recomputed from that time
 * on every access, and equality and hashing use date, hour and step instead of the raw time.
 */
package com.transsion.common.db.entity

import com.transsion.common.global.Contants
import com.transsion.common.utils.HealthCalculator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class StepEntity(var time: Long, var step: Int) {
    constructor(date: String?, hour: Int, step: Int) : this(
        HealthCalculator.getTimeOfHour(hour, date), step
    )

    val date: String
        get() = Contants.dateFormat.format(Date(time))

    val hour: Int
        get() = Date(time).hours

    override fun equals(other: Any?): Boolean {
        if (other is StepEntity) {
            // Times in the same formatted date and local hour match, for example 10:05 and 10:40
            // with 200 steps each.
            return other.date == date && other.hour == hour && other.step == step
        }
        return false
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + hour
        result = 31 * result + step
        return result
    }

    override fun toString(): String {
        return "StepEntity(time=$time(${
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
        }), step=$step)"
    }


}
