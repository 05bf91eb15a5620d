/*
 * Implements the protocol's phone-control listener. Every callback writes a debug line with the
 * connection's deviceControlPhone prefix, so the watch's requests can be traced in the log.
 */
package devicecontrol

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.devices.evrevan.EvreVanConnection
import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState

/**
 * Phone controls sent from the VP watch: rejecting a call ends it on the phone; the other
 * controls are only logged.
 */
class ByteUtil : IDeviceControlPhoneModelState {
    override fun appAnswerCall() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, appAnswerCall")
    }

    override fun cliencePhone() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, cliencePhone")
    }

    override fun inPttModel() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, inPttModel")
    }

    /**
     * type is logged as it is; its values are not interpreted here.
     */
    override fun knocknotify(type: Int) {
        LogUtil.d("EvreVanConnection#deviceControlPhone, knocknotify: $type")
    }

    override fun outPttModel() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, outPttModel")
    }

    override fun rejectPhone() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, rejectPhone")
        // The context comes from a static field of the connection, since this class keeps none of
        // its own.
        WatchMediaControlUtil.doAction(EvreVanConnection.mContext, WatchMediaControlUtil.ACTION_ENDCALL)
    }

    override fun sos() {
        LogUtil.d("EvreVanConnection#deviceControlPhone, sos")
    }
}
