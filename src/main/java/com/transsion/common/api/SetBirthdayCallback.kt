/*
 * Turns a birthday update's result into ref writes: failure stores the error code, success stores
 * SeltaLioUtil.successStatus, and either path then cancels the Job held in the shared ref.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.landator.SeltaLio
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class SetBirthdayCallback(
    private val setStatus: Ref.IntRef,
    private val job: Ref.ObjectRef<Job?>,
    private val eCode: Ref.IntRef
) : SeltaLio.a_2<String> {
    override fun a(errorCode: Int, errorMessage: String?) {
        LogUtil.info("setBirthday onFailure:errorCode$errorCode errorMessage:$errorMessage")
        // Failure leaves setStatus unchanged.
        eCode.element = errorCode
        job.element?.cancel()
    }

    override fun b(data: String?) {
        LogUtil.warn("setBirthday onSuccess:" + data)
        setStatus.element = SeltaLioUtil.successStatus
        job.element?.cancel()
    }
}
