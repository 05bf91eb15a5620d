package com.transsion.devices.watchcrp

/**
 * Pure delegation: the return value and behaviour are those of queryJob.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred13() = queryJob()
