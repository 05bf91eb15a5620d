/*
 * Decodes a Wi-Fi status record into a WifiConfig. Factory.updateExtraSize reads a two-byte size
 * header into the shared companion extraLength, which both maxSize and the constructor's length
 * check use, so it must run before create. Byte 0 equal to 1 marks the record enabled; otherwise
 * every field takes a fixed default and only the length check applies.
 */
package app.ble.message

import model.StringFormatter
import app.codec.ByteConverter
import app.ble.parse.ModelFactory

class WifiInfoModel(data: List<Byte>) : StringFormatter(null) {
    val wifiInfo: WifiConfig

    init {
        val size = data.size

        // extraLength holds the total from the most recent updateExtraSize call.
        if (size < 24 + extraLength)
            throw IndexOutOfBoundsException("WifiInfoModel need ${24 + extraLength} Byte")

        val enabled = data[0].toInt() == 1
        // Bytes 22 and 23 are the unsigned SSID and password lengths; lengths 5 and 8 need 37
        // bytes, with the SSID at 24–28 and the password at 29–36.
        val credentialsLength = data[22].toUByte().toInt() + data[23].toUByte().toInt()
        if (enabled && size < 24 + credentialsLength)
            throw IndexOutOfBoundsException("WifiInfoModel need ${24 + credentialsLength} Byte")
        val ssid = if (enabled)
            ByteConverter.bytesToString(data.subList(24, 24 + data[22].toUByte().toInt()).toByteArray())
        else ""
        val password = if (enabled)
            ByteConverter.bytesToString(data.subList(24 + data[22].toUByte().toInt(), 24 + data[22].toUByte().toInt() +
                    data[23].toUByte().toInt()).toByteArray())
        else ""

        val securityMode: Byte = if (enabled) data[7] else 0
        // Port and plugged are big-endian byte pairs, so 0x1F 0x90 gives 8080.
        val port = if (enabled)
            ((data[8].toInt() and 0xff) shl 8) + (data[9].toInt() and 0xff)
        else 0
        val plugged = if (enabled)
            ((data[10].toInt() and 0xff) shl 8) + (data[11].toInt() and 0xff)
        else 0
        val encryption = if (enabled) data[12].toUByte().toInt() else 0
        // IP and subnet are dotted quads built from bytes 13–16 and 17–20.
        val ip = if (enabled)
            "${data[13].toUByte().toInt()}.${data[14].toUByte().toInt()}" +
                    ".${data[15].toUByte().toInt()}.${data[16].toUByte().toInt()}" else "0.0.0.0"
        val subIp = if (enabled)
            "${data[17].toUByte().toInt()}.${data[18].toUByte().toInt()}" +
                    ".${data[19].toUByte().toInt()}.${data[20].toUByte().toInt()}" else "0.0.0.0"
        val dhcp: Byte = if (enabled) data[21] else 3
        val runningMac = if (enabled)
            // Bytes 1–6 print as lowercase two-digit hex joined by colons.
            data.subList(1, 7).joinToString(":") { "%02x".format(it) }
        else
            "00:00:00:00:00:00"

        wifiInfo = WifiConfig(enabled, runningMac, securityMode.toInt(), port, plugged, encryption, ip, subIp, dhcp, ssid, password)
    }

    override fun toString(): String {
        return "wifiInfo : $wifiInfo"
    }

    class Factory: ModelFactory() {
        override fun create(data: List<Byte>): StringFormatter {
            return WifiInfoModel(data)
        }

        override fun minSize(): Int = 24

        override fun headerSize(): Int = 2

        override fun updateExtraSize(sizeData: List<Byte>) {
            extraLength = 0
            // A size header that is not exactly two bytes long leaves extraLength at 0.
            if (sizeData.size == 2)
                extraLength = sizeData[0].toUByte().toInt() + sizeData[1].toUByte().toInt()
        }

        override fun maxSize(): Int = 24 + extraLength
    }

    companion object {
        val factory = Factory()
        var extraLength = 0
    }
}
