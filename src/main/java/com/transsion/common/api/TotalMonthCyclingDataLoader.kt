/*
 * Fetches the month's cycling records for the given time. Under the caller's mutex, it ORs
 * flagOp(2) into the shared flag and appends the kept records to the shared list.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

private suspend fun loadTotalMonthCyclingData(
    time: Long,
    mutex: Mutex,
    flag: Ref.IntRef,
    list: Ref.ObjectRef<MutableList<MotionRecordEntity>?>,
) {
    // A null result returns early and leaves flag and list untouched.
    val totalMonthCyclingData = UserRepository.getTotalMonthCyclingData(time) ?: return
    mutex.withLock {
        flag.element = flag.element or DataEntity.flagOp(2)
        // The list is created here only when null, inside the lock, so two callers sharing this
        // mutex cannot each replace it.
        if (list.element == null) {
            list.element = mutableListOf()
        }
        LogUtil.debug("getTotalMonthData totalMonthCyclingData ${Thread.currentThread().name}")
        // Keeps only records whose duration and distance are both positive, so a 0-second entry is
        // dropped.
        list.element!!.addAll(totalMonthCyclingData.filter {
            it.mDurationInSecond > 0 && it.mTotalDistance > 0
        })
    }
}
