/*
 * Logs the reply to a Flutter method channel call; success and error include their values, while
 * notImplemented logs a bare message at info level without the tag text the other two use.
 */
package com.transsion.module.device.flutter

import com.transsion.common.utils.LogUtil
import io.flutter.plugin.common.MethodChannel

class MenstrualDataUploadResult : MethodChannel.Result {
    override fun success(result: Any?) {
        LogUtil.w("upload_menstrual_data success " + result)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        LogUtil.e(
            "upload_menstrual_data " +
                    "error " + "" +
                    "errorCode:" + errorCode + " " +
                    "errorMessage:" + errorMessage + " " +
                    "errorDetails:" + errorDetails
        )
    }

    override fun notImplemented() {
        LogUtil.i("notImplemented")
    }
}
