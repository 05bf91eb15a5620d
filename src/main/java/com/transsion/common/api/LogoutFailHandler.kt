/*
 * Logs the given failure text at error level, prefixed with "request fail:".
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

object LogoutFailHandler {
    operator fun invoke(it: String) {
        LogUtil.error("request fail:$it")
    }
}
