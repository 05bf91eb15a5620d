/*
 * Fetches the month's walking records for the given time. Under the caller's mutex, it ORs
 * flagOp(0) into the shared flag and appends the kept records to the shared list.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

private suspend fun loadTotalMonthWalkingData(
    time: Long,
    mutex: Mutex,
    flag: Ref.IntRef,
    list: Ref.ObjectRef<MutableList<MotionRecordEntity>?>,
) {
    // A null result returns early and leaves flag and list untouched.
    val totalMonthWalkingData= UserRepository.getTotalMonthWalkingData(time) ?: return
    mutex.withLock {
        flag.element = flag.element or DataEntity.flagOp(0)
        // The list is created only when null, inside the lock, so callers sharing this mutex keep
        // a single list.
        if (list.element == null) {
            list.element = mutableListOf()
        }
        LogUtil.debug("getTotalMonthData totalMonthWalkData ${Thread.currentThread().name}")
        // Keeps only records with positive duration and distance; a record of 0 metres is skipped.
        list.element!!.addAll(totalMonthWalkingData.filter {
            it.mDurationInSecond > 0 && it.mTotalDistance > 0
        })
    }
}
