package app.codec

import android.util.Log
import logging.LogConfig
import java.io.File
import java.security.MessageDigest

/** Byte conversions of the Obrevo link. Numbers are big-endian, text is UTF-8, hex is lower case. */
object ByteConverter {

    // The low size bytes of value, most significant first
    @JvmStatic
    @JvmOverloads
    fun intToBytes(value: Int, size: Int = 4): ByteArray = longToBytes(size, value.toLong())

    @JvmStatic
    fun longToBytes(size: Int, value: Long): ByteArray =
        ByteArray(size) { i -> (value shr (8 * (size - 1 - i))).toByte() }

    @JvmStatic
    fun bytesToInt(bytes: List<Byte>): Int = bytesToLong(bytes).toInt()

    @JvmStatic
    fun bytesToLong(bytes: List<Byte>): Long = bytes.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) }

    @JvmStatic
    fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    @JvmStatic
    fun bytesToString(bytes: List<Byte>): String = bytesToString(bytes.toByteArray())

    // "192.168.1.2" gives the four address bytes
    @JvmStatic
    fun ipToBytes(ip: String): ByteArray = ip.split(".").map { it.toInt().toByte() }.toByteArray()

    // "11:22:33:DD:EE:FF" gives the six address bytes
    @JvmStatic
    fun macToBytes(mac: String): ByteArray = mac.split(":").map { it.toInt(16).toByte() }.toByteArray()

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }

    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }

    @JvmStatic
    fun toHex(bytes: List<Byte>): String = toHex(bytes.toByteArray())

    @JvmStatic
    fun logBytes(bytes: ByteArray) {
        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", bytes.joinToString(" ") { String.format("%02x", it) })
    }

    @JvmStatic
    fun logBytes(bytes: List<Byte>) = logBytes(bytes.toByteArray())

    // MD5 of the file's content, in the hex form that the peer sends
    @JvmStatic
    fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var count = input.read(buffer)
            while (count > 0) {
                digest.update(buffer, 0, count)
                count = input.read(buffer)
            }
        }
        return toHex(digest.digest())
    }
}
