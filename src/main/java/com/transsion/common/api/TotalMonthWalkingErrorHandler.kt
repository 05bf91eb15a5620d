/*
 * Error callback for the walking-records fetch that logs the failure, sets the shared accumulator
 * list to null and clears the loop flag.
 */
package com.transsion.common.api

import com.transsion.common.bean.MotionRecordWalkRemoteEntity
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class TotalMonthWalkingErrorHandler(
    private val motionRecordList: Ref.ObjectRef<MutableList<MotionRecordWalkRemoteEntity>?>,
    private val loop: Ref.BooleanRef
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("request fail:${it}")
        // The list is left non-null on an empty response but null here, so a failed fetch differs
        // from an empty one.
        motionRecordList.element = null
        loop.element = false
    }
}
