/*
 * Logs an error-level message when the privacy-version request returns no data.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class PrivacyVersionEmpty : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.error("getPrivacyVersion request onDataEmpty")
    }
}
