/*
 * Success handler for one sleep page: appends the page's items to the shared list, then, while
 * pages remain, fetches the next page via UserRepository.getSleep and appends those items too.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchSleepItem
import kotlin.jvm.internal.Ref

internal suspend fun loadSleepPage(
    dateStr: String,
    pageNumber: Int,
    pageSize: Int,
    watchSleepItemList: Ref.ObjectRef<MutableList<WatchSleepItem>>,
    bean: PageBean<WatchSleepItem>?
) {
    bean?.list?.let { watchSleepItemList.element.addAll(it) }
    // Keep requesting the following pages until the last one is reached
    bean?.also {
        // A total of zero stops paging even when isLastPage is false.
        if (it.total > 0 && !it.isLastPage) {
            val list = UserRepository.getSleep(dateStr, pageNumber + 1, pageSize)
            watchSleepItemList.element.addAll(list)
        }
    }
}
