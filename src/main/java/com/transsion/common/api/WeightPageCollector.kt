/*
 * Appends one page's weight records to the shared list, then either sets the loop flag to false or
 * advances the page number.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WeightItem
import kotlin.jvm.internal.Ref

class WeightPageCollector(
    private val loop: Ref.BooleanRef,
    private val pageNum: Ref.IntRef,
    private val weightItemList: Ref.ObjectRef<MutableList<WeightItem>?>
) {
    suspend operator fun invoke(bean: PageBean<WeightItem>?) {
        if (bean != null && bean.list != null) {
            // Items are dropped when the list Ref holds null.
            weightItemList.element?.addAll(bean.list)
        }
        // A null page counts as not last, so pageNum 3 still becomes 4.
        if (bean?.isLastPage == true) {
            loop.element = false
        } else {
            pageNum.element += 1
        }
    }
}
