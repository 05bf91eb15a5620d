package app.device.config

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import melritec.model.BytesModel

class ZeroOnFeatureOffConfig(bytes: ByteArray?) : BytesModel(2, bytes) {

    override fun bytesFor(deviceInfo: FcDeviceInfo): ByteArray {
        val config = super.bytesFor(deviceInfo)
        // Byte 0 of the returned config is set to zero whenever deviceInfo.hasFeature(520) is false.
        if (!deviceInfo.hasFeature(520)) {
            config[0] = 0
        }
        return config
    }

    // Bit 8 is stored inverted.
    fun isFeatureSupported(featureOrdinal: Int): Boolean {
        if (featureOrdinal == 8) {
            return !isBitSet(8)
        }
        return isBitSet(featureOrdinal)
    }
}
