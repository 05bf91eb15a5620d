package bleconnect

import com.inuker.bluetooth.library.model.BleGattProfile
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.EvreVanConnection
import com.evmero.protocol.listener.base.IConnectResponse

/**
 * Connect callback of the VP watch link. kind is the callback's number among the link's
 * callbacks; this one only keeps the OAD flag of each answer in EvreVanConnection.isEnabled.
 */
class ConnectResponse(val kind: Int) : IConnectResponse {
    override fun connectState(code: Int, profile: BleGattProfile?, isOadModel: Boolean) {
        LogUtil.debug("EvreVanConnection#connect, code: $code, bleGattProfile: $profile, isOadModel: $isOadModel")
        EvreVanConnection.isEnabled = isOadModel
    }
}
