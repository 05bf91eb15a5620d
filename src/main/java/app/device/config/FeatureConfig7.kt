package app.device.config

import app.retry.ByteArrayDecoder
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import melritec.model.BytesModel

/**
 * Normalized like LengthCheckedConfig: sizes 7 and 5 are accepted, and other sizes and null are
 * stored as null.
 */
class FeatureConfig7(bytes: ByteArray?) : BytesModel(7, ByteArrayNormalizer.normalize(bytes)) {

    // Devices without the feature only take the first five bytes.
    override fun bytesFor(deviceInfo: FcDeviceInfo): ByteArray {
        val byte7 = deviceInfo.hasFeature(275)
        val current = bytes
        return if (current == null) {
            if (byte7) ByteArray(7) else ByteArray(5)
        } else if (!byte7) {
            // When deviceInfo.hasFeature(275) is false, a five-byte copy is returned and the stored array
            // is left unchanged.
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
