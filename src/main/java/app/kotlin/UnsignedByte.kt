/*
 * Treats a Byte as 0..255 for ordering and text, while equality and hashing compare the raw byte.
 */
package app.kotlin

/**
 * Unsigned 8-bit integer.
 */
class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int {
        // Masking with 0xFF turns -1 into 255, so it sorts above 127.
        val leftValue = value.toInt() and 0xFF
        val rightValue = other.value.toInt() and 0xFF
        return leftValue.compareTo(rightValue)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedByte && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return (value.toInt() and 0xFF).toString()
    }
}
