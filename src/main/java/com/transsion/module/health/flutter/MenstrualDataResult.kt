/*
 * Hands Flutter's get_menstrual_data reply, a map, to a suspended coroutine. A map reply resumes
 * the caller. An error or a missing handler cancels the continuation, so the waiting call throws
 * CancellationException.
 */
package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MenstrualDataResult(val continuation: CancellableContinuation<Map<String, Any>>):
    MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("get_menstrual_data success $result")
        // Any map is accepted. The cast to String keys is unchecked, so the entries reach the
        // caller exactly as Flutter sent them.
        if (result is MutableMap<*, *>) {
            continuation.resume(result as MutableMap<String, Any>)
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e("get_menstrual_data error errorCode:$errorCode" +
                " errorMessage:$errorMessage" +
                " errorDetails:$errorDetails")
        continuation.cancel()
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
        continuation.cancel()
    }
}
