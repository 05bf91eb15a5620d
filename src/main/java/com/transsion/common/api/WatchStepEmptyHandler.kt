/*
 * On an empty response, logs an error and sets the shared step-list Ref to a new empty list, never
 * null.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchStepItem
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class WatchStepEmptyHandler(
    private val watchStepItemList: Ref.ObjectRef<List<WatchStepItem>>
) {
    suspend operator fun invoke() {
        LogUtil.error("request onDataEmpty")
        watchStepItemList.element = mutableListOf()
    }
}
