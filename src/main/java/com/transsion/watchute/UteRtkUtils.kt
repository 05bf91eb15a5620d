package com.transsion.watchute

import di.VersionResult
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the version read by [UteRtkUtils] into a [VersionResult].
 */
internal suspend fun CoroutineScope.getRemoteVersionBody(): VersionResult {
    // Suspends until loadVersion returns, then wraps whatever it produced.
    return VersionResult.of(UteRtkUtils.loadVersion())
}
