/*
 * Fetches the month's running records for the given time. Under the caller's mutex, it ORs
 * flagOp(1) into the shared flag and appends the kept records to the shared list.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

private suspend fun loadTotalMonthRunData(
    time: Long,
    mutex: Mutex,
    flag: Ref.IntRef,
    list: Ref.ObjectRef<MutableList<MotionRecordEntity>?>,
) {
    // A null result returns early and leaves flag and list unchanged.
    val totalMonthRunData = UserRepository.getTotalMonthRunData(time) ?: return
    mutex.withLock {
        flag.element = flag.element or DataEntity.flagOp(1)
        // The list is created lazily inside the lock, so callers sharing this mutex never replace
        // each other's list.
        if (list.element == null) {
            list.element = mutableListOf()
        }
        LogUtil.debug("getTotalMonthData totalMonthRunData ${Thread.currentThread().name}")
        // Drops records with zero or negative duration or distance.
        list.element!!.addAll(totalMonthRunData.filter {
            it.mDurationInSecond > 0 && it.mTotalDistance > 0
        })
    }
}
