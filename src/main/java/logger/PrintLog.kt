package logger

import com.transsion.common.utils.LogUtil

/** Debug line through the app's log, prefixed with the tag when one is given. */
fun printLog(tag: String?, message: String) {
    LogUtil.debug(if (tag == null) message else "$tag $message")
}
