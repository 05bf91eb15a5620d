/*
 * Fetches cycling records page by page for a loop that the caller drives. The fetch posts the
 * query map as a JSON body, and the handlers update shared Ref holders. A page appends its records
 * and advances pageNum, while an empty response or an error clears loop.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.MotionRecordCyclingRemoteEntity
import com.transsion.common.bean.PageBean
import com.transsion.common.utils.LogUtil
import java.util.TreeMap
import kotlin.jvm.internal.Ref

suspend fun fetchTotalMonthCyclingPage(
    map: TreeMap<String, Any>,
): BaseResult<PageBean<MotionRecordCyclingRemoteEntity>> =
    UserRepository.mClient.getCyclingRecords(UserRepository.toJsonRequestBody(map))

// Collects the page's records and either stops at the last page or moves on to the next one.
fun onTotalMonthCyclingPage(
    bean: PageBean<MotionRecordCyclingRemoteEntity>?,
    loop: Ref.BooleanRef,
    pageNum: Ref.IntRef,
    motionRecordList: Ref.ObjectRef<MutableList<MotionRecordCyclingRemoteEntity>?>,
) {
    bean?.list?.let { motionRecordList.element?.addAll(it) }
    // A null bean does not count as the last page, so pageNum still advances and the loop runs
    // again.
    if (bean?.isLastPage == true) loop.element = false else pageNum.element++
}

fun onTotalMonthCyclingDataEmpty(loop: Ref.BooleanRef) {
    LogUtil.error("request onDataEmpty")
    loop.element = false
}

fun onTotalMonthCyclingError(
    motionRecordList: Ref.ObjectRef<MutableList<MotionRecordCyclingRemoteEntity>?>,
    loop: Ref.BooleanRef,
    message: String,
) {
    LogUtil.error("request fail:$message")
    // Setting the list to null rather than emptying it separates a failed fetch from one that
    // found no records.
    motionRecordList.element = null
    loop.element = false
}
