/*
 * Suspend callback for an empty user-info response; it only logs an error.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

class GetUserEmptyHandler : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.error("request onDataEmpty")
    }
}
