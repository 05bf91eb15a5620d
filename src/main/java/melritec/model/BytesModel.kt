/*
 * Base for fixed-length byte models. bytes keeps the input only when its size equals length, and
 * otherwise holds null. Hex output and device encoding fall back to length zero bytes when it is
 * null, isBitSet returns false, and equality compares contents.
 */
package melritec.model

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import melritec.bytes.ByteUtils
import melritec.log.LogConfig
import java.util.Arrays

abstract class BytesModel(
    val length: Int,
    bytes: ByteArray?,
) {

    /**
     * A wrong-sized input is dropped instead of padded: with length 4, a 3-byte array gives null.
     */
    val bytes: ByteArray? = if (bytes != null && bytes.size == length) bytes else null

    fun copyBytes(): ByteArray? {
        val bytes = this.bytes
        // A null or empty array gives null, not an empty copy.
        if (bytes == null || bytes.isEmpty()) return null
        val copyBytes = ByteArray(bytes.size)
        System.arraycopy(bytes, 0, copyBytes, 0, bytes.size)
        return copyBytes
    }

    fun toHexString(offset: Int, length: Int): String {
        return if (bytes != null) {
            val tempBytes: ByteArray
            // The whole array is used as it is. Any other range is copied first, and an
            // out-of-range offset or length makes arraycopy throw.
            if (offset == 0 && length == bytes.size) {
                tempBytes = bytes
            } else {
                tempBytes = ByteArray(length)
                System.arraycopy(bytes, offset, tempBytes, 0, length)
            }
            ByteUtils.internalBytes2HexStr(tempBytes)
        } else {
            // Without bytes, the result is the hex of length zeros, whatever offset says.
            ByteUtils.internalBytes2HexStr(ByteArray(length))
        }
    }

    open fun bytesFor(deviceInfo: FcDeviceInfo): ByteArray {
        return bytes ?: ByteArray(length)
    }

    fun isBitSet(bitIndex: Int): Boolean {
        return if (bytes == null) false else LogConfig.isBitSet(length - 1, bitIndex, bytes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BytesModel
        // Two instances of the same class whose bytes are both null are equal, and hashCode gives
        // them both 0.
        return Arrays.equals(bytes, that.bytes)
    }

    override fun hashCode(): Int {
        return if (bytes != null) Arrays.hashCode(bytes) else 0
    }

    override fun toString(): String {
        return toHexString(0, length)
    }
}
