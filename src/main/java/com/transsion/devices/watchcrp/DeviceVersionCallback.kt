package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPDeviceInfo
import com.caltenex.ble.conn.callback.CRPDeviceInfoCallback

/**
 * Answer to a device information query: the info, or an error code.
 */
interface DeviceVersionCallback : CRPDeviceInfoCallback {
    fun onError(p0: Int)

    fun onResult(p0: CRPDeviceInfo?)

    override fun onDeviceInfo(info: CRPDeviceInfo) = onResult(info)
}
