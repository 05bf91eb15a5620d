package com.transsion.module.health.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PhoneHeartBloodDateSourceResult(val continuation: CancellableContinuation<Int>) :
    MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.i("get_phone_heart_blood_date_source success $result")
        // The suspended caller resumes only when Flutter replies with an Int. A null or another
        // type is logged and cancels the continuation.
        if (result is Int) {
            continuation.resume(result)
        } else {
            continuation.cancel()
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e("get_phone_heart_blood_date_source error errorCode:$errorCode" +
                " errorMessage:$errorMessage" +
                " errorDetails:$errorDetails")
        continuation.cancel()
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
        continuation.cancel()
    }
}
