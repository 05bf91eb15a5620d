/*
 * Logs an empty-data error and sets the shared loop flag to false.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class WeightEmptyHandler(
    private val loop: Ref.BooleanRef
) {
    suspend operator fun invoke() {
        LogUtil.error("request onDataEmpty")
        loop.element = false
    }
}
