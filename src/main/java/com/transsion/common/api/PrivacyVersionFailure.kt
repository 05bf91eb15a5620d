/*
 * Logs the error message of a failed privacy-version request at error level.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class PrivacyVersionFailure : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("getPrivacyVersion request error $it")
    }
}
