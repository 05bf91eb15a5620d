package com.transsion.common.api

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Returns after delayMillis unless cancelled first; the callback reports only through the refs.
 */
internal suspend fun refreshTokenWait(
    accessToken: Ref.ObjectRef<String>,
    status: Ref.IntRef,
    job: Ref.ObjectRef<Job?>,
    eCode: Ref.IntRef
) {
    // If seltaLio is null, nothing is requested and this just waits delayMillis.
    SeltaLioUtil.seltaLio?.h(RefreshTokenCallback(accessToken, status, job, eCode))
    kotlinx.coroutines.delay(SeltaLioUtil.delayMillis)
}
