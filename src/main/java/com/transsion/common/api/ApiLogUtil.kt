package com.transsion.common.api

import com.transsion.common.utils.LogUtil

/**
 * Logs a message followed by a flag, such as "isFirstUse=true".
 */
object ApiLogUtil {

    fun logWithFlag(prefix: String, flag: Boolean, util: LogUtil) {
        util.info(prefix + flag)
    }

    fun logAppendedWarn(prefix: String, value: Any?, util: LogUtil) {
        util.warn(prefix + value)
    }
}
