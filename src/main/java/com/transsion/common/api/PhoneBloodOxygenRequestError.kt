/*
 * A (String) -> Unit error callback that logs a failed phone blood-oxygen request with the
 * parameter map given at construction.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import java.util.TreeMap

@Suppress("KotlinConstantConditions")
internal class PhoneBloodOxygenRequestError(
    private val map: TreeMap<String, Any>,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        LogUtil.error("UserRepository#getPhoneBloodOxygenData, request fail, params: $map, error: $msg")
    }
}
