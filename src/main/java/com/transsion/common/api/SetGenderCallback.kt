package com.transsion.common.api

import app.text.TextLogHelper
import com.transsion.common.utils.LogUtil
import com.transsion.landator.SeltaLio
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Same contract as SetBirthdayCallback: write the result ref, then cancel job if one is set.
 */
class SetGenderCallback(
    private val setStatus: Ref.IntRef,
    private val job: Ref.ObjectRef<Job?>,
    private val eCode: Ref.IntRef
) : SeltaLio.a_2<String> {
    override fun a(errorCode: Int, errorMessage: String?) {
        LogUtil.info("setGender onFailure:errorCode$errorCode errorMessage:$errorMessage")
        eCode.element = errorCode
        job.element?.cancel()
    }

    override fun b(data: String?) {
        TextLogHelper.logWarnConcat("setGender onSuccess:", data, LogUtil)
        // Success leaves eCode unchanged.
        setStatus.element = SeltaLioUtil.successStatus
        job.element?.cancel()
    }
}
