package com.transsion.common.api

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal suspend fun setGenderWait(
    accessToken: String,
    gender: Int,
    setStatus: Ref.IntRef,
    job: Ref.ObjectRef<Job?>,
    eCode: Ref.IntRef
) {
    // gender is sent as an Int; a null seltaLio skips the request entirely.
    SeltaLioUtil.seltaLio?.b(
        "/openapi/user/update-profile",
        accessToken,
        mutableMapOf("gender" to gender),
        SetGenderCallback(setStatus, job, eCode)
    )
    kotlinx.coroutines.delay(SeltaLioUtil.delayMillis)
}
