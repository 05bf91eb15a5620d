package app.ble.message

import app.codec.ByteConverter
import model.StringFormatter
import app.ble.parse.ModelFactory

/**
 * 手机克隆型号
 */
internal class PhoneCloneModel(list: List<Byte>) : StringFormatter() {

    val phoneCloneInfo: PhoneCloneInfo

    init {
        // extraLength is a shared companion var, so parseExtraLength must run for this frame
        // before construction.
        if (list.size < HEADER_LENGTH + extraLength) {
            throw IndexOutOfBoundsException("PhoneCloneModel need ${HEADER_LENGTH + extraLength} Byte")
        }
        // Masking with 0xFF reads each header byte as 0..255 rather than signed.
        val index0 = list[0].toInt() and 0xFF //协议版本

        // Only the exact value 1 means 5G.
        val index1 = list[1].toInt() == 1 //定义 p2p 通道支持的频率：5G 或者 2.4G

        val index2 = list[2].toInt() and 0xFF //安卓版本

        val index3 = list[3].toInt() and 0xFF //定义协议里的品牌 code

        val index4 = list[4].toInt() and 0xFF //名
        val index5 = list[5].toInt() and 0xFF //app 软件版本

        val index6 = list[6].toInt() and 0xFF //uuid
        val index7 = list[7].toInt() and 0xFF //ssid
        val index8 = list[8].toInt() and 0xFF //密码

        // Strings sit back to back after the 9-byte header. Lengths 3,2,4,0,5 give name 9..12,
        // version 12..14, uid 14..18, ssid 18..18 (empty) and password 18..23.
        val index9 = HEADER_LENGTH + index4

        val index10 = index9 + index5
        val index11 = index10 + index6
        val index12 = index11 + index7

        // Checked again against the header's own length bytes, since extraLength came from a
        // separate parse.
        if (list.size < index12 + index8) {
            throw IndexOutOfBoundsException("PhoneCloneModel need ${index12 + index8} Byte")
        }

        val str1 = ByteConverter.bytesToString(list.subList(HEADER_LENGTH, index9))
        val str2 = ByteConverter.bytesToString(list.subList(index9, index10))
        val str3 = ByteConverter.bytesToString(list.subList(index10, index11))
        val str4 = ByteConverter.bytesToString(list.subList(index11, index12))
        val str5 = ByteConverter.bytesToString(list.subList(index12, index8 + index12))

        // rssi, success and reasonCode are not in the frame and are fixed to 0, true, 0.
        phoneCloneInfo = PhoneCloneInfo(
            index0, index1, index2, index3,
            str1, str2, str3, str4, str5,
            0, true, 0
        )
    }

    override fun toString(): String {
        return "PhoneCloneModel: phoneCloneInfo: $phoneCloneInfo"
    }

    companion object : ModelFactory() {
        private const val HEADER_LENGTH = 9

        var extraLength = 0

        override fun create(list: List<Byte>): StringFormatter {
            return PhoneCloneModel(list)
        }

        override fun minSize(): Int {
            return HEADER_LENGTH
        }

        override fun maxSize(): Int {
            return HEADER_LENGTH + extraLength
        }

        override fun headerSize(): Int {
            return 5
        }

        override fun updateExtraSize(list: List<Byte>) {
            // Sums the five lengths only when exactly five bytes are given. Any other size resets
            // extraLength to 0.
            extraLength = if (list.size == headerSize()) {
                //五个长度字节之和
                (list[0].toInt() and 0xFF) +
                    (list[1].toInt() and 0xFF) +
                    (list[2].toInt() and 0xFF) +
                    (list[3].toInt() and 0xFF) +
                    (list[4].toInt() and 0xFF)
            } else {
                0
            }
        }
    }
}
