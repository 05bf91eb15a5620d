/*
 * Keeps a seven-byte config block, accepting five-byte input through ByteArrayDecoder and cutting
 * it back to five bytes for devices without feature 274.
 */
package app.device.config

import app.retry.ByteArrayDecoder
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import melritec.model.BytesModel

class LengthCheckedConfig(bytes: ByteArray?) : BytesModel(7, ByteArrayNormalizer.normalize(bytes)) {

    // Devices without the feature only take the first five bytes.
    override fun bytesFor(deviceInfo: FcDeviceInfo): ByteArray {
        val sevenBytes = deviceInfo.hasFeature(274)
        val current = bytes
        // With no stored bytes, a zero-filled array of 7 or 5 bytes is returned. Otherwise devices
        // lacking feature 274 get a fresh five-byte copy, and the stored array is left as is.
        return if (current == null) {
            if (sevenBytes) ByteArray(7) else ByteArray(5)
        } else if (!sevenBytes) {
            val config = ByteArray(5)
            System.arraycopy(current, 0, config, 0, 5)
            config
        } else {
            current
        }
    }

    class ByteArrayNormalizer {

        companion object {

            fun normalize(bytes: ByteArray?): ByteArray? {
                if (bytes == null) return null
                // Input of any length other than 5 or 7, such as 6 bytes, becomes null, so
                // bytesFor later returns a zero-filled array.
                return when (bytes.size) {
                    5 -> {
                        ByteArrayDecoder.decode(bytes)
                    }
                    7 -> bytes
                    else -> null
                }
            }
        }
    }
}
