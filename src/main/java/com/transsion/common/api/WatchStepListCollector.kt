/*
 * Replaces the shared step-list Ref's value with the list from a response page.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchStepItem
import kotlin.jvm.internal.Ref

class WatchStepListCollector(
    private val watchStepItemList: Ref.ObjectRef<List<WatchStepItem>>
) {
    suspend operator fun invoke(bean: PageBean<WatchStepItem>?) {
        // A null page or null list leaves the Ref's current value untouched.
        if (bean != null && bean.list != null) {
            watchStepItemList.element = bean.list
        }
    }
}
