package com.transsion.common.api

import com.transsion.common.bean.MotionRecordRemoteEntity
import com.transsion.common.bean.PageBean
import kotlin.jvm.internal.Ref

private fun appendMotionRunPage(
    bean: PageBean<MotionRecordRemoteEntity>?,
    loop: Ref.BooleanRef,
    pageNum: Ref.IntRef,
    motionRecordList: Ref.ObjectRef<MutableList<MotionRecordRemoteEntity>?>,
) {
    // If motionRecordList holds null, the page's items are dropped.
    bean?.list?.let {
        motionRecordList.element?.addAll(it)
    }
    // Stop after the last page, otherwise move on to the next one
    if (bean != null && bean.isLastPage) {
        loop.element = false
    } else {
        pageNum.element++
    }
}
