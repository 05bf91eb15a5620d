/*
 * Suspend callback for an empty walking-records response that logs it and clears the shared loop
 * flag, so paging stops.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class TotalMonthWalkingEmptyHandler(
    private val loop: Ref.BooleanRef
) : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.error("request onDataEmpty")
        loop.element = false
    }
}
