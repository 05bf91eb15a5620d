/*
 * Stateless singleton error callback that logs the request's failure message at error level.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

object GetUserErrorHandler : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("request fail:${it}")
    }
}
