package com.transsion.module.sport.view

import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.sport.utils.globalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Drops the goal kept for [sportType], so the next workout of the type starts without one. */
fun clearGoalDone(sportType: Int) {
    CoroutineScope(Dispatchers.IO).launch {
        DataStoreUtil.input(globalApplication, "key_set_goal_entity$sportType", "")
    }
}
