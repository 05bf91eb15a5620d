/*
 * Pages step counts through a loop that the caller drives, with the handlers updating shared Ref
 * holders. A page's items are appended and pageNum moves on, and an empty response stops the loop.
 * An error stops it and discards the collected list.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.StepItem
import com.transsion.common.utils.LogUtil
import java.util.TreeMap
import kotlin.jvm.internal.Ref

suspend fun fetchWatchStepPage(map: TreeMap<String, Any>): BaseResult<PageBean<StepItem>> =
    UserRepository.mClient.getStepCount(UserRepository.toJsonRequestBody(map))

// Collects the page's items and either stops at the last page or moves on to the next one.
fun onWatchStepPage(
    bean: PageBean<StepItem>?,
    loop: Ref.BooleanRef,
    pageNum: Ref.IntRef,
    stepItemList: Ref.ObjectRef<MutableList<StepItem>?>,
) {
    bean?.list?.let { stepItemList.element?.addAll(it) }
    // For example, a non-last page 2 sets pageNum to 3, and a null bean also advances it.
    if (bean?.isLastPage == true) loop.element = false else pageNum.element++
}

fun onWatchStepDataEmpty(loop: Ref.BooleanRef) {
    LogUtil.error("request onDataEmpty")
    loop.element = false
}

fun onWatchStepError(
    map: TreeMap<String, Any>,
    stepItemList: Ref.ObjectRef<MutableList<StepItem>?>,
    loop: Ref.BooleanRef,
    message: String,
) {
    // The full query map is logged, which ties the failure to the page number and filters that
    // were sent.
    LogUtil.error("UserRepository#getStep, request fail, params: $map, error: $message")
    stepItemList.element = null
    loop.element = false
}
