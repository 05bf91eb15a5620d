/*
 * Failure callback for the remote step-goal request: logs the error message and resets the shared
 * result holder to an empty list.
 */
package com.transsion.common.api

import com.transsion.common.bean.DailyItem
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class RemoteStepGoalFailure(
    private val result: Ref.ObjectRef<List<DailyItem>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("getRemoteStepGoal() request fail:$it")
        result.element = ArrayList()
    }
}
