/*
 * Logs a generic error when the remote total-distance request returns no data.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

fun handleRemoteTotalDistEmpty() {
    LogUtil.error("request onDataEmpty")
}
