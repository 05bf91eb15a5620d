/*
 * Logs to android.util.Log under a fixed tag, and log() delegates to the overridable logInfo.
 */
package com.transsion.baselib.utils

import android.util.Log

open class TagLogger(@JvmField val tag: String) {
    open fun logDebug(mes: String) {
        Log.d(tag, mes)
    }

    open fun logInfo(mes: String) {
        Log.i(tag, mes)
    }

    fun log(mes: String) {
        logInfo(mes)
    }
}
