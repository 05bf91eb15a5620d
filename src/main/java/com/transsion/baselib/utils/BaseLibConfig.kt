package com.transsion.baselib.utils

import android.content.res.Resources

/**
 * Settings of the base library: its logger, and the dp scale of the screen.
 */
object BaseLibConfig {

    val logger = TagLogger("HealthLife.base")

    val log: TagLogger
        get() = logger

    val instance: TagLogger
        get() = logger

    fun log(mes: String) {
        logger.logInfo(mes)
    }

    fun debug(mes: String) {
        logger.logDebug(mes)
    }

    fun logInfo(mes: String) {
        logger.logInfo(mes)
    }

    fun logAthena(mes: String) {
        logger.logInfo(mes)
    }

    @JvmStatic
    fun dpIntToPx(dp: Int): Int {
        return Math.round(dp * Resources.getSystem().displayMetrics.density)
    }
}
