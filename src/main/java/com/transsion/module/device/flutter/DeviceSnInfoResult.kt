/*
 * Logs the reply to a Flutter method channel call; success drops the returned value and logs only
 * a fixed message at info level.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class DeviceSnInfoResult : MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("receiveDeviceSNInfo success")
    }

    /**
     * Errors and notImplemented are logged at error level and are not retried or rethrown.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e(
            "receiveDeviceSNInfo " +
                    "error " + "" +
                    "errorCode:" + errorCode + " " +
                    "errorMessage:" + errorMessage + " " +
                    "errorDetails:" + errorDetails
        )
    }

    override fun notImplemented() {
        LogUtil.e("receiveDeviceSNInfo notImplemented")
    }
}
