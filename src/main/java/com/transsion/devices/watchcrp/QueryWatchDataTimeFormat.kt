package com.transsion.devices.watchcrp

/**
 * Delegates unchanged, so callers get exactly what queryTimeFormat returns.
 */
suspend fun CrpWatchConnection.queryWatchDataTimeFormat() = queryTimeFormat()
