package com.transsion.module.health.viewmodel

import android.app.Application
import com.transsion.baselib.utils.DataStoreUtil

/**
 * Stores the given count in the application's DataStore under the key
 * close_three_circle_guide_count.
 */
internal suspend fun HealthViewModel.recordGuideCloseCount(count: Int) {
    DataStoreUtil.input(getApplication<Application>(), "close_three_circle_guide_count", count)
}
