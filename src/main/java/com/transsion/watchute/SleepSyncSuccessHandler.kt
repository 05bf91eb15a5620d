/*
 * Saves one synced sleep record in the local database and then uploads it. The upload starts only
 * after the insert returns.
 */
package com.transsion.watchute

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSleepListEntity

internal suspend fun handleSleepSyncSuccess(watchSleepListEntity: WatchSleepListEntity) {
    HealthDataBase.getInstance().getWatchSleepDao().insert(watchSleepListEntity)
    //睡眠批量上传
    UserRepository.uploadWatchSleep(watchSleepListEntity)
}
