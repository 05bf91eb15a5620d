/*
 * Copies the page's list into the shared holder when both bean and list are non-null, otherwise
 * keeping the earlier value, then logs the holder.
 */
package com.transsion.common.api

import com.transsion.common.bean.DailyItem
import com.transsion.common.bean.PageBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

fun handleRemoteStepGoalResult(
    result: Ref.ObjectRef<List<DailyItem>>,
    bean: PageBean<DailyItem>?
) {
    bean?.list?.let {
        result.element = it
    }
    ApiLogUtil.logAppendedWarn("getRemoteStepGoal() result: ", result.element, LogUtil)
}
