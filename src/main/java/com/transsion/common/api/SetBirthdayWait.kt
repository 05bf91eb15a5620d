/*
 * Sends the birthday to the update-profile path with a SetBirthdayCallback holding the caller's
 * refs, then suspends for SeltaLioUtil.delayMillis while the reply may arrive.
 */
package com.transsion.common.api

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal suspend fun setBirthdayWait(
    accessToken: String,
    birthday: String,
    setStatus: Ref.IntRef,
    job: Ref.ObjectRef<Job?>,
    eCode: Ref.IntRef
) {
    // A null seltaLio sends nothing, leaving the refs unchanged.
    SeltaLioUtil.seltaLio?.b(
        "/openapi/user/update-profile",
        accessToken,
        mutableMapOf("birthday" to birthday),
        SetBirthdayCallback(setStatus, job, eCode)
    )
    kotlinx.coroutines.delay(SeltaLioUtil.delayMillis)
}
