/*
 * Error callback for the monthly run-record fetch that logs the failure, then sets the shared
 * record list to null and clears the shared loop flag.
 */
package com.transsion.common.api

import com.transsion.common.bean.MotionRecordRemoteEntity
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class TotalMonthRunDataErrorHandler(
    private val motionRecordList: Ref.ObjectRef<List<MotionRecordRemoteEntity>?>,
    private val loop: Ref.BooleanRef
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("request fail:${it}")
        // Setting the list to null drops any records gathered so far.
        motionRecordList.element = null
        loop.element = false
    }
}
