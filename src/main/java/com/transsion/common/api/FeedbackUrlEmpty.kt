/*
 * Logs an error when the feedback URL request returns empty data.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class FeedbackUrlEmpty : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.error("request onDataEmpty")
    }
}
