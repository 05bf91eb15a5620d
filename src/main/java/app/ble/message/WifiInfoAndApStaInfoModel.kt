/*
 * Parses a Wi-Fi status record into Support5GAndMac and WifiConfig values. The record is a 31-byte
 * fixed block holding a 5 GHz flag, a MAC address and Wi-Fi connection fields, followed by
 * variable-length SSID and password bytes. The companion acts as the ModelFactory for this record
 * and keeps extraLength in shared companion state, which the constructor's length check also
 * reads. updateExtraSize must therefore run on the two length bytes before maxSize or create is
 * used, because a stale value from an earlier record changes both results.
 */
package app.ble.message

import app.codec.ByteConverter
import model.StringFormatter
import app.ble.parse.ModelFactory

/**
 * WiFi信息与接入点（AP）STA信息模型类
 * 用于解析和封装蓝牙传输的WiFi和AP STA相关信息
 * @param data 包含设备WiFi和AP STA信息的字节列表
 */
class WifiInfoAndApStaInfoModel(data: List<Byte>) : StringFormatter() {
    // 接入点（AP）STA信息，包含是否支持5G和MAC地址
    val apStaInfo: Support5GAndMac
    // WiFi配置信息
    val wifiInfo: WifiConfig

    // 伴生对象，作为该模型的解析器，并记录可变部分的长度
    companion object : ModelFactory() {
        /**
         * Held once for the whole class rather than per instance, so each updateExtraSize call
         * overwrites it for every later maxSize call and constructor check.
         */
        private var extraLength = 0 // 额外数据长度，初始为0

        // 根据长度信息计算额外长度
        override fun updateExtraSize(data: List<Byte>) {
            // 如果数据集大小等于2，则将两个字节的值相加作为额外长度
            extraLength = if (data.size == 2) {
                (data[0].toInt() and 0xFF) + (data[1].toInt() and 0xFF)
            } else 0
        }

        // 构造数据模型，返回一个WifiInfoAndApStaInfoModel实例
        override fun create(data: List<Byte>): StringFormatter {
            return WifiInfoAndApStaInfoModel(data)
        }

        // 返回固定长度
        override fun minSize(): Int {
            // Covers bytes 0 to 30, the fixed part, which must be present even when the Wi-Fi info
            // flag is off.
            return 31
        }

        // 返回长度信息所占的字节数
        override fun headerSize(): Int {
            return 2
        }

        // 返回总数据长度（固定长度 + 额外长度）
        override fun maxSize(): Int {
            // Example: header bytes 0x04 and 0x08 give extraLength 12, so maxSize is 43. Any
            // header that is not exactly two bytes resets extraLength to 0 and maxSize to 31.
            return 31 + extraLength
        }
    }

    init {
        // 如果字节列表长度小于额外数据长度加上固定数据长度，抛出异常
        if (data.size < extraLength + 31) {
            throw IndexOutOfBoundsException("WifiInfoAndApStaInfoModel need ${extraLength + 31} Byte")
        }

        // 1. 提取并解析是否支持5GHz的标志
        val isSupport5G = data[0].toInt() == 1

        // 2. 提取MAC地址并格式化成"00:11:22:33:44:55"的形式
        val mac = buildString {
            // Formatting a Byte with %02x prints its unsigned value as two lowercase hex digits,
            // so byte -85 becomes "ab".
            append("%02x".format(data[1]))
            append(':')
            append("%02x".format(data[2]))
            append(':')
            append("%02x".format(data[3]))
            append(':')
            append("%02x".format(data[4]))
            append(':')
            append("%02x".format(data[5]))
            append(':')
            append("%02x".format(data[6]))
        }
        apStaInfo = Support5GAndMac(isSupport5G, mac)

        // 3. 提取WiFi信息相关数据
        val isWifiInfoValid = data[7].toInt() == 1 // 判断WiFi信息是否有效
        // Only a byte 7 of exactly 1 counts as valid; any other value takes the default branch.
        // Bytes 8 to 30 must still be present to pass the size check.
        val bssid: String
        val securityMode: Byte
        val channelFreq: Int
        val reserved: Int
        val availableNum: Int
        val ip: String
        val gateway: String
        val ssidFlag: Byte
        val ssid: String
        val apPassword: String

        // 如果WiFi信息有效，则继续解析WiFi相关数据
        if (isWifiInfoValid) {
            // 4. 提取BSSID
            bssid = buildString {
                append("%02x".format(data[8]))
                append(':')
                append("%02x".format(data[9]))
                append(':')
                append("%02x".format(data[10]))
                append(':')
                append("%02x".format(data[11]))
                append(':')
                append("%02x".format(data[12]))
                append(':')
                append("%02x".format(data[13]))
            }

            // Kept as the raw signed byte. Its later toInt() sign-extends, so 0x80 reaches
            // WifiConfig as -128.
            securityMode = data[14]

            // 两字节大端数值
            channelFreq = ((data[15].toInt() and 0xFF) shl (8 * 1)) or
                              ((data[16].toInt() and 0xFF) shl (8 * 0))

            reserved = ((data[17].toInt() and 0xFF) shl (8 * 1)) or
                           ((data[18].toInt() and 0xFF) shl (8 * 0))

            availableNum = data[19].toInt() and 0xFF

            // 5. 提取IP地址
            ip = buildString {
                // Each octet is masked to the range 0 to 255. For example, bytes 0xC0, 0xA8, 0x01,
                // 0x0A give 192.168.1.10.
                append(((data[20].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[21].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[22].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[23].toInt() and 0xFF)).toByte().toInt() and 0xFF)
            }

            // 6. 提取网关IP地址
            gateway = buildString {
                append(((data[24].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[25].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[26].toInt() and 0xFF)).toByte().toInt() and 0xFF)
                append('.')
                append(((data[27].toInt() and 0xFF)).toByte().toInt() and 0xFF)
            }

            ssidFlag = data[28]

            // 7. 提取SSID长度与密码长度
            val ssidLength = data[29].toInt() and 0xFF
            // Both lengths are unsigned single bytes. subList throws IndexOutOfBoundsException if
            // 31 plus their sum exceeds data.size.
            val apPasswordLength = data[30].toInt() and 0xFF

            // 8. 提取SSID字符串（紧跟在固定部分之后）
            ssid = ByteConverter.bytesToString(data.subList(31, 31 + ssidLength).toByteArray())

            // 9. 提取连接AP密码（紧跟在SSID之后）
            apPassword = ByteConverter.bytesToString(data.subList(
                31 + ssidLength,
                31 + ssidLength + apPasswordLength
            ).toByteArray())
        } else {
            // 如果WiFi信息无效，则使用默认值
            bssid = "00:00:00:00:00:00"
            securityMode = 0
            channelFreq = 0
            reserved = 0
            availableNum = 0
            ip = "0.0.0.0"
            gateway = "0.0.0.0"
            // In the invalid case ssidFlag is 3 rather than 0, unlike the other numeric defaults.
            ssidFlag = 0x03.toByte()
            ssid = ""
            apPassword = ""
        }

        // In both branches every local is assigned exactly once before this call, which the
        // compiler requires for the vals declared without initializers.
        wifiInfo = WifiConfig(
            isWifiInfoValid,
            bssid,
            securityMode.toInt(),
            channelFreq,
            reserved,
            availableNum,
            ip,
            gateway,
            ssidFlag,
            ssid,
            apPassword
        )
    }

    /**
     * 格式化字符串，显示WiFi信息和AP STA信息
     */
    override fun toString(): String {
        // Relies on the toString of Support5GAndMac and WifiConfig for the nested values.
        return "WifiInfoAndApStaInfoModel: apStaInfo: $apStaInfo, wifiInfo : $wifiInfo"
    }
}
