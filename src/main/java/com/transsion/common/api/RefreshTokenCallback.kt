/*
 * Takes the account SDK's answer to a token refresh: a failure stores the error code, a success
 * stores the token and successStatus, and either one cancels the job.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.landator.SeltaLio
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Same contract as SetGenderCallback: write the result refs, then cancel job if one is set.
 */
class RefreshTokenCallback(
    private val accessToken: Ref.ObjectRef<String>,
    private val status: Ref.IntRef,
    private val job: Ref.ObjectRef<Job?>,
    private val eCode: Ref.IntRef
) : SeltaLio.a_2<String> {
    override fun a(errorCode: Int, errorMessage: String?) {
        LogUtil.info("refreshToken onFailure:errorCode$errorCode errorMessage:$errorMessage")
        eCode.element = errorCode
        // A null job is skipped, so the refs are still written when no job was set.
        job.element?.cancel()
    }

    override fun b(data: String?) {
        // A null token is stored as an empty string, so accessToken never holds null.
        accessToken.element = data ?: ""
        status.element = SeltaLioUtil.successStatus
        job.element?.cancel()
    }
}
