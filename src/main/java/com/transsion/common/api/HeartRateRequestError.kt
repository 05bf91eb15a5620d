/*
 * A (String) -> Unit error callback that logs a failed heart-rate request together with the
 * parameter map given at construction.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import java.util.TreeMap

@Suppress("KotlinConstantConditions")
internal class HeartRateRequestError(
    private val map: TreeMap<String, Any>,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        LogUtil.error("UserRepository#getHeartRate, request fail, params: $map, error: $msg")
    }
}
