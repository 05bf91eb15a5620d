/*
 * Logs a fixed "request onDataEmpty" error and changes no state.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

class LogoutEmptyHandler {
    suspend operator fun invoke() {
        LogUtil.error("request onDataEmpty")
    }
}
