package packet

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo

/**
 * One synced data type as received from the watch: the raw chunks in arrival order, read as one
 * byte stream, and the info of the device that sent them.
 */
class SportSyncPacket(
    val type: Int,
    val deviceInfo: FcDeviceInfo,
    val dataList: List<ByteArray?>,
)
