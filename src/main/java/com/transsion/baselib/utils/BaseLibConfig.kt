package com.transsion.baselib.utils

import android.content.res.Resources

/**
 * Settings of the base library: its logger, and the dp scale of the screen.
 */
object BaseLibConfig {

    val logger = TagLogger("HealthLife.base")

    fun debug(mes: String) {
        logger.logDebug(mes)
    }

    fun logInfo(mes: String) {
        logger.logInfo(mes)
    }

    @JvmStatic
    fun dpIntToPx(dp: Int): Int {
        return Math.round(dp * Resources.getSystem().displayMetrics.density)
    }
}
