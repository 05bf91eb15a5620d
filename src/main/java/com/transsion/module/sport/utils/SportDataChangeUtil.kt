package com.transsion.module.sport.utils

import com.transsion.common.db.HealthDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Tells the home page when today's workouts may have changed: once enabled, every change of the
 * phone, watch or extra workout tables emits the next count.
 */
object SportDataChangeUtil {
    private val changes = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val sportDataChangeFlow: Flow<Int> = changes
    private var job: Job? = null

    @Synchronized
    fun enable() {
        if (job != null) return
        val db = HealthDataBase.getInstance()
        job = CoroutineScope(Dispatchers.IO).launch {
            var count = 0
            merge(
                db.getMotionRecordDao().observeAll(),
                db.getWatchSportListDao().getSportListFlow(),
                db.getExtraSportDao().getLatestForChange(),
            ).collect { changes.emit(++count) }
        }
    }
}
