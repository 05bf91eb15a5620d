/*
 * Total-distance failure callback that logs the message at debug level only.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

internal val RemoteTotalDistFailure: (String) -> Unit = {
    LogUtil.debug("getRemoteTotalDist failure $it")
}
