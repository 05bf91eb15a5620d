/*
 * Parses a reminder frame made of a type byte, a three-byte length and text. The companion acts as
 * the factory. updateExtraSize stores the decoded length in the shared extraLength, which sets
 * maxSize. It also sets the minimum size the constructor demands, so it has to run before create.
 */
package app.ble.message

import app.codec.ByteConverter
import model.StringFormatter
import app.ble.parse.ModelFactory

/**
 * 提醒 App 信息解析
 */
class AppRemindInfoModel(list: List<Byte>) : StringFormatter() {

    val infoType: Byte
    val infoContent: String

    init {
        // The check uses whatever extraLength was last stored: with a declared length of 5, any
        // list shorter than 9 bytes throws.
        if (list.size < HEADER_LENGTH + extraLength) {
            throw IndexOutOfBoundsException("AppRemindInfoModel need ${HEADER_LENGTH + extraLength} Byte")
        }

        var index = 0

        //提醒信息类型
        infoType = list[index++]

        //提醒信息内容
        infoContent = list.toMutableList()
            .drop(4)
            .run {
                // Everything after the 4-byte header up to the end of the list becomes the text,
                // whatever length was declared, read as UTF-8 as APPRemindInfo writes it.
                ByteConverter.bytesToString(this)
            }
    }

    override fun toString(): String {
        return "infoType is 0x${String.format("%02x", infoType)}，infoContent is $infoContent "
    }

    companion object : ModelFactory() {
        private const val HEADER_LENGTH = 4

        var extraLength = 0

        override fun create(list: List<Byte>): StringFormatter {
            return AppRemindInfoModel(list)
        }

        override fun minSize(): Int {
            return HEADER_LENGTH
        }

        override fun maxSize(): Int {
            return HEADER_LENGTH + extraLength
        }

        override fun headerSize(): Int {
            //提醒内容长度
            return 3
        }

        override fun updateExtraSize(list: List<Byte>) {
            // Only an exact three-byte list is decoded, so 0x00 0x01 0x2C gives 300. A list of any
            // other size resets extraLength to 0, leaving the four-byte header as the whole
            // expected frame.
            extraLength = if (list.size == headerSize()) {
                //提醒内容长度
                ((list[0].toInt() and 0xFF) shl 16) or
                    ((list[1].toInt() and 0xFF) shl 8) or
                    ((list[2].toInt() and 0xFF) shl 0)
            } else {
                0
            }
        }
    }
}
