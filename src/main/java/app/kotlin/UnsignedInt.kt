/*
 * Treats an Int as 0..4294967295 for ordering and text, while equality and hashing use the raw
 * bits.
 */
package app.kotlin

/**
 * Unsigned 32-bit integer.
 */
class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    override fun compareTo(other: UnsignedInt): Int {
        // Flipping the sign bit maps unsigned order onto signed order, so 0xFFFFFFFF becomes
        // Int.MAX_VALUE.
        return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedInt && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return (value.toLong() and 0xFFFFFFFFL).toString()
    }
}
