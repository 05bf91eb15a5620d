package com.transsion.devices.watchcrp

/**
 * Delegates unchanged, so callers get exactly what queryTimeFormat2 returns.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred11() = queryTimeFormat()
