/*
 * Suspend consumer for one page of walking records that appends the page to a shared accumulator
 * and then ends or advances the caller's paging through shared Ref state.
 */
package com.transsion.common.api

import com.transsion.common.bean.MotionRecordWalkRemoteEntity
import com.transsion.common.bean.PageBean
import kotlin.jvm.internal.Ref

class TotalMonthWalkingPageConsumer(
    private val loop: Ref.BooleanRef,
    private val pageNum: Ref.IntRef,
    private val motionRecordList: Ref.ObjectRef<MutableList<MotionRecordWalkRemoteEntity>?>
) : suspend (PageBean<MotionRecordWalkRemoteEntity>?) -> Unit {
    override suspend fun invoke(it: PageBean<MotionRecordWalkRemoteEntity>?) {
        val list = it?.list
        if (list != null) {
            // If the accumulator is null, for example after the error handler cleared it, the
            // records are dropped.
            motionRecordList.element?.addAll(list)
        }
        // A null page counts as not last, so pageNum still advances, for example from 1 to 2.
        if (it?.isLastPage == true) {
            loop.element = false
        } else {
            pageNum.element++
        }
    }
}
