/*
 * Turns Flutter's reply to watch_connected into a Boolean for a suspended coroutine. A Boolean
 * success value is passed through. An error or an unimplemented handler resumes with false, so the
 * caller treats those cases as not connected rather than failing.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class WatchConnectedResult(val continuation: CancellableContinuation<Boolean>) :
    MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("watch_connected success $result")
        // A non-Boolean success value is logged and does not resume the caller.
        if (result is Boolean) {
            continuation.resume(result)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e("watch_connected error errorCode:$errorCode" +
                " errorMessage:$errorMessage" +
                " errorDetails:$errorDetails")
        // Failure reads as false rather than an exception.
        continuation.resume(false)
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
        continuation.resume(false)
    }
}
