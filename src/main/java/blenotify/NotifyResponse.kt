package blenotify

import android.text.format.DateFormat
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.CustomSettingListener
import com.transsion.devices.evrevan.EvreVanConnection
import com.transsion.devices.evrevan.FunctionSupportListener
import com.transsion.devices.evrevan.PwdDataListener
import com.transsion.devices.evrevan.SocialMsgListener
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.INotifyResponse

/**
 * Notify callback of the VP watch link. State 0 confirms the device with password "0000" and the
 * phone's 12/24-hour setting, handing action to the four reply listeners; action runs once all of
 * them have answered. Any other state is only logged. kind is the callback's number among the
 * link's callbacks.
 */
class NotifyResponse(private val action: () -> Unit, val kind: Int) : INotifyResponse {
    override fun notifyState(state: Int) {
        LogUtil.debug("EvreVanConnection#connect, state: $state")
        if (state == 0) {
            VPOperateManager.getInstance().confirmDevicePwd(
                EvreVanConnection.NamedBleWriteResponse("confirmDevicePwd"),
                PwdDataListener(action), FunctionSupportListener(action), SocialMsgListener(action),
                CustomSettingListener(action), "0000", DateFormat.is24HourFormat(EvreVanConnection.mContext)
            )
        }
    }
}
