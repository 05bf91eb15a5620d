/*
 * Decodes a phone-clone frame into a PhoneCloneInfo. A nine-byte header holds four one-byte fields
 * and then five lengths, for name, version, UID, SSID and password. The strings follow back to
 * back in that order. The companion's updateExtraSize sums the five length bytes into the shared
 * extraLength, so it must run before create.
 */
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
        if (list.size < HEADER_LENGTH + extraLength) {
            throw IndexOutOfBoundsException("PhoneCloneModel need ${HEADER_LENGTH + extraLength} Byte")
        }
        val protocolVersion = list[0].toInt() and 0xFF //协议版本

        // Only exactly 1 means 5G; every other byte value reads as 2.4G.
        val isSupport5G = list[1].toInt() == 1 //定义 p2p 通道支持的频率：5G 或者 2.4G

        val androidVersion = list[2].toInt() and 0xFF //安卓版本

        val brandCode = list[3].toInt() and 0xFF //定义协议里的品牌 code

        val nameLength = list[4].toInt() and 0xFF //名
        val versionLength = list[5].toInt() and 0xFF //app 软件版本

        val uidLength = list[6].toInt() and 0xFF //uuid
        val ssidLength = list[7].toInt() and 0xFF //ssid
        val passwordLength = list[8].toInt() and 0xFF //密码

        // The ends are running offsets. With lengths 3, 2, 4, 5 and 6, the fields span 9–12,
        // 12–14, 14–18, 18–23 and 23–29.
        val nameEnd = HEADER_LENGTH + nameLength

        val versionEnd = nameEnd + versionLength
        val uidEnd = versionEnd + uidLength
        val ssidEnd = uidEnd + ssidLength

        // The lengths read from this very list drive this check, so it holds even when extraLength
        // came from another frame.
        if (list.size < ssidEnd + passwordLength) {
            throw IndexOutOfBoundsException("PhoneCloneModel need ${ssidEnd + passwordLength} Byte")
        }

        val phoneName = ByteConverter.bytesToString(list.subList(HEADER_LENGTH, nameEnd))
        val softwareVersion = ByteConverter.bytesToString(list.subList(nameEnd, versionEnd))
        val phoneUID = ByteConverter.bytesToString(list.subList(versionEnd, uidEnd))
        val ssid = ByteConverter.bytesToString(list.subList(uidEnd, ssidEnd))
        val password = ByteConverter.bytesToString(list.subList(ssidEnd, passwordLength + ssidEnd))

        // The frame carries no rssi, success or reasonCode, so they are fixed at 0, true and 0.
        phoneCloneInfo = PhoneCloneInfo(
            protocolVersion, isSupport5G, androidVersion, brandCode,
            phoneName, softwareVersion, phoneUID, ssid, password,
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
            // Expects exactly the five length bytes; a list of any other size sets extraLength to
            // 0.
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
