/*
 * Logs the outcome of a Flutter method channel call and does nothing else: success, error and
 * notImplemented each write one log line under the same tag text, so no result reaches other code.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class DeviceOtaSuccessResult : MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.w("DeviceFlutterUtil#notifyFlutterOtaSuccess, " + "result:" + result)
    }

    /**
     * A null errorMessage or errorDetails is joined into the text as null.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e(
            "DeviceFlutterUtil#notifyFlutterOtaSuccess " +
                    "error " + "" +
                    "errorCode:" + errorCode + " " +
                    "errorMessage:" + errorMessage + " " +
                    "errorDetails:" + errorDetails
        )
    }

    override fun notImplemented() {
        LogUtil.e("DeviceFlutterUtil#notifyFlutterOtaSuccess notImplemented")
    }

}
