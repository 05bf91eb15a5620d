/*
 * Logs an error when the all-devices request reports empty data.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class AllDevicesEmpty : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.error("get all devices request onDataEmpty")
    }
}
