/*
 * Receives Flutter's reply to "dial_picture". A success result replaces the map, and error,
 * notImplemented and success all cancel the job, which ends getDialMap's wait. The job has to be
 * set before a reply arrives, or the wait runs the full delay.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Job

internal class DialMapResultCallback : MethodChannel.Result {
    var map: MutableMap<String, Any> = mutableMapOf()

    var job: Job? = null

    override fun success(result: Any?) {
        LogUtil.info("dial_picture success $result")
        // The result is cast to a mutable map without a type check.
        map = result as MutableMap<String, Any>
        job?.cancel()
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.error(StringBuilder("dial_picture error errorCode:").append(errorCode).append(" errorMessage:").append(errorMessage).append(" errorDetails:").append(errorDetails).toString())
        job?.cancel()
    }

    override fun notImplemented() {
        LogUtil.info("notImplemented")
        job?.cancel()
    }
}
