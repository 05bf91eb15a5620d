package com.obrevo.protocol.wifi

/**
 * Attributes of a WPS vendor information element (OUI 00 50 F2 04): each is a 2-byte type, a
 * 2-byte length (both big-endian) and the value, kept under the type as 4 hex digits, e.g.
 * "1021" for the manufacturer.
 */
class WpsAttributes {
    val attributes = HashMap<String, ByteArray>()

    // Reads the attribute at offset and returns the offset of the next one
    fun parse(offset: Int, data: ByteArray): Int {
        if (offset + 4 > data.size) return data.size
        val type = String.format("%02X%02X", data[offset], data[offset + 1])
        val length = ((data[offset + 2].toInt() and 0xFF) shl 8) or (data[offset + 3].toInt() and 0xFF)
        val end = minOf(offset + 4 + length, data.size)
        attributes[type] = data.copyOfRange(offset + 4, end)
        return end
    }
}
