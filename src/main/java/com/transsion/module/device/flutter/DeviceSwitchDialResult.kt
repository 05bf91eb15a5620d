/*
 * Logs the outcome of a Flutter method channel call: success writes the returned value as a
 * warning, and error or notImplemented write error-level lines, so the caller never sees the
 * reply.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class DeviceSwitchDialResult : MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.w("DeviceFlutterUtil#notifyFlutterSwitchDial, " + "result:" + result)
    }

    /**
     * errorCode is non-null, while a null message or details shows as null in the log.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e(
            "DeviceFlutterUtil#notifyFlutterSwitchDial " +
                    "error " + "" +
                    "errorCode:" + errorCode + " " +
                    "errorMessage:" + errorMessage + " " +
                    "errorDetails:" + errorDetails
        )
    }

    override fun notImplemented() {
        LogUtil.e("DeviceFlutterUtil#notifyFlutterSwitchDial notImplemented")
    }

}
