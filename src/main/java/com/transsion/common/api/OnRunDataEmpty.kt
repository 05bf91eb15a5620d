/*
 * Logs an error and clears the loop flag so that paging stops.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

private fun onRunDataEmpty(
    loop: Ref.BooleanRef,
) {
    LogUtil.error("request onDataEmpty")
    loop.element = false
}
