/*
 * Logs the error message of a failed whole-plan request at error level.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class WholePlanFailure : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("getHealthBanner request error $it")
    }
}
