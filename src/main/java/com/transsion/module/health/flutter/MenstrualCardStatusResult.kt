/*
 * Turns Flutter's reply to get_menstrual_card_status into an Int for a suspended coroutine. Unlike
 * the Boolean handlers, failure cancels the continuation, so the suspended caller gets a
 * CancellationException instead of a default value.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MenstrualCardStatusResult(val continuation: CancellableContinuation<Int>) :
    MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("get_menstrual_card_status success $result")
        // Only an Int reply resumes the caller; other values are logged only.
        if (result is Int) {
            continuation.resume(result)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e("get_menstrual_card_status error errorCode:$errorCode" +
            " errorMessage:$errorMessage" +
            " errorDetails:$errorDetails")
        // Cancelling makes the suspending call throw CancellationException, which the caller must
        // expect.
        continuation.cancel()
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
        continuation.cancel()
    }
}
