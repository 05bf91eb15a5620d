package timing

import timing.a_2
import timing.b_2
import kotlin.time.DurationUnit

public class ValueTimeMark(public val reading: Long) : a_2 {
    /**
     * Calculates the elapsed time between this time mark and the other time mark,
     * returned as a raw duration value.
     *
     * @throws IllegalArgumentException when the other time mark is of a different time source
     */
    public fun minus(other: a_2): Long {
        require(other is ValueTimeMark) {
            "Subtracting or comparing time marks from different time sources is not possible: $this and $other"
        }

        val otherReading = other.reading
        var result = 0L
        // True only when otherReading is Long.MAX_VALUE or Long.MIN_VALUE, because MIN_VALUE - 1
        // wraps to MAX_VALUE and (MAX_VALUE - 1) or 1 is MAX_VALUE.
        if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
            // The other reading is saturated: the result is the negated infinite duration
            if (reading != otherReading) {
                val otherDuration = com.transsion.devices.evrevan.a_2.Q0(otherReading, DurationUnit.DAYS)
                // Negates the upper bits and keeps the lowest bit. For example, 7 (upper 3, bit 1)
                // becomes -6 + 1 = -5 (upper -3, bit 1).
                result = (-(otherDuration shr 1) shl 1) + (otherDuration.toInt() and 1)
            }
        } else if ((1L or (reading - 1L)) == Long.MAX_VALUE) {
            result = com.transsion.devices.evrevan.a_2.Q0(reading, DurationUnit.DAYS)
        } else {
            val difference = reading - otherReading
            // Negative exactly when the readings differ in sign and the difference takes the sign
            // of otherReading, which means the subtraction wrapped.
            if (((difference xor reading) and (difference xor otherReading).inv()) < 0L) {
                // The plain difference overflows, so the millisecond and nanosecond parts are subtracted separately
                val nanosPerMilli = 1000000L
                // Neither part can overflow. Quotients stay within about ±9223372036854 and
                // remainders within ±999999. For example, Long.MAX_VALUE splits into 9223372036854
                // and 775807.
                val millisDifference = reading / nanosPerMilli - otherReading / nanosPerMilli
                val nanosDifference = reading % nanosPerMilli - otherReading % nanosPerMilli
                result = com.transsion.devices.evrevan.a_2.Q0(millisDifference, DurationUnit.MILLISECONDS)
                val nanosDuration = com.transsion.devices.evrevan.a_2.Q0(nanosDifference, DurationUnit.NANOSECONDS)
                if (b_2.c(result)) {
                    // Two values with the lowest bit set and opposite signs cannot be combined.
                    if (b_2.c(nanosDuration) && (nanosDuration xor result) < 0L) {
                        throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    }
                } else if (b_2.c(nanosDuration)) {
                    result = nanosDuration
                } else {
                    // The lowest bit tells whether a value is kept in milliseconds (1) or nanoseconds (0)
                    val unitBit = result.toInt() and 1
                    if (unitBit == (nanosDuration.toInt() and 1)) {
                        // Matching lowest bits mean the same unit, so the upper halves add
                        // directly.
                        val sum = (result shr 1) + (nanosDuration shr 1)
                        if (unitBit == 0) {
                            // 4611686018426999999 is 4611686018426 × 1000000 + 999999. Inside it,
                            // sum shl 1 does not overflow.
                            if (bt.f_2(-4611686018426999999L, 4611686018426999999L).d(sum)) {
                                result = sum shl 1
                            } else {
                                result = com.transsion.devices.evrevan.a_2.J(sum / nanosPerMilli)
                            }
                        } else if (bt.f_2(-4611686018426L, 4611686018426L).d(sum)) {
                            result = (sum * nanosPerMilli) shl 1
                        } else {
                            result = com.transsion.devices.evrevan.a_2.J(ac.e_2.B(sum))
                        }
                    } else {
                        val millisValue: Long
                        val nanosValue: Long
                        if (unitBit == 1) {
                            millisValue = result shr 1
                            nanosValue = nanosDuration shr 1
                        } else {
                            millisValue = nanosDuration shr 1
                            nanosValue = result shr 1
                        }
                        // Splits nanoseconds into whole milliseconds and a remainder. For example,
                        // 2500000 gives 2 and 500000.
                        val nanosAsMillis = nanosValue / nanosPerMilli
                        val totalMillis = millisValue + nanosAsMillis
                        if (bt.f_2(-4611686018426L, 4611686018426L).d(totalMillis)) {
                            result = (totalMillis * nanosPerMilli + (nanosValue - nanosAsMillis * nanosPerMilli)) shl 1
                        } else {
                            result = com.transsion.devices.evrevan.a_2.J(ac.e_2.B(totalMillis))
                        }
                    }
                }
            } else {
                result = com.transsion.devices.evrevan.a_2.Q0(difference, DurationUnit.NANOSECONDS)
            }
        }
        return result
    }

    /**
     * Compares this time mark with the specified time mark for order.
     * Returns zero if this time mark is equal to the specified [other] time mark,
     * a negative number if it's less than [other], or a positive number if it's greater than [other].
     */
    override operator fun compareTo(other: a_2): Int {
        // Throws IllegalArgumentException for marks that are not ValueTimeMark, through minus.
        return b_2.a(minus(other))
    }

    public override fun toString(): String = "ValueTimeMark(reading=$reading)"

    /**
     * Only reading is compared, so hashCode is based on reading alone to stay consistent.
     */
    public override fun equals(other: Any?): Boolean = reading == (other as? ValueTimeMark)?.reading
    public override fun hashCode(): Int = reading.hashCode()
}
