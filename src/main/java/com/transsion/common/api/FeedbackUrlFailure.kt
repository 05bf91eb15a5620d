/*
 * Stateless singleton that logs the failure message of the feedback URL request.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal object FeedbackUrlFailure : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("request fail:" + it)
    }
}
