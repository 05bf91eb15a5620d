/*
 * Logs the outcome of the receive_watch_disconnect call to Flutter and nothing more: no
 * continuation, state or return value, so the caller learns nothing about success or failure.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class ReceiveWatchDisconnectResult: MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("receive_watch_disconnect success $result")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e("receive_watch_disconnect error errorCode:$errorCode" +
                " errorMessage:$errorMessage" +
                " errorDetails:$errorDetails")
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
    }
}
