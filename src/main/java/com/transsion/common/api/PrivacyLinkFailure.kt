/*
 * Logs the error message of a failed privacy-link request at debug level.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal class PrivacyLinkFailure : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.debug("getPrivacyLink onFail $it")
    }
}
