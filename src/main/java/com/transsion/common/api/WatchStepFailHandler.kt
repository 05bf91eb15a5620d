/*
 * Logs a failed step request at error level, with the key-sorted request parameters and the error
 * text.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import java.util.TreeMap

class WatchStepFailHandler(
    private val map: TreeMap<String, Any>
) {
    operator fun invoke(it: String) {
        LogUtil.error("UserRepository#getWatchStep, request fail, params: $map, error: $it")
    }
}
