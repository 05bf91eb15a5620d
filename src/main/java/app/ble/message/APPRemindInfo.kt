/*
 * Encodes a reminder as one type byte, then a three-byte big-endian length of the UTF-8 content,
 * then the content bytes.
 */
package app.ble.message

/**
 * App[提醒[信息]]
 */
data class APPRemindInfo(val infoType: Byte, val infoContent: String) {
    /**
     * 字节
     *
     * @return
     */
    fun toBytes() = mutableListOf<Byte>().apply {
        val contentBytes = infoContent.toByteArray()
        val contentLen = contentBytes.size

        add(infoType)
        mutableListOf<Byte>().apply {
            // Shifts of 16, 8 and 0 put the high byte first, so 300 content bytes are written as
            // 0x00 0x01 0x2C.
            for (i in 2 downTo 0) {
                add(((contentLen shr i * 8) and 0xFF).toByte())
            }
        }.also {
            addAll(it)
        }
        addAll(contentBytes.toList())
    }.toByteArray()
}
