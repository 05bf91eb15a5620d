/*
 * Failure callback for a sleep-records request that logs the error together with the request
 * parameter map.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import java.util.TreeMap

internal class SleepFailure(
    private val map: TreeMap<String, Any>
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("UserRepository#getSleep, request fail, params: $map, error: $it")
    }
}
