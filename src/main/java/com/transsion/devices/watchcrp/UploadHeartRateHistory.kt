/*
 * Uploads the given heart rate day first. It then uploads every stored row the DAO returns after
 * lastBatteryTime, marking each one complete and saving it back.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.utils.LogUtil

suspend fun CrpWatchConnection.uploadHeartRateHistory(it: WatchHeartRateListEntity) {
    LogUtil.verbose("$logTag, upload yesterday heart rate data!!!")
    UserRepository.uploadWatchHeartRate(it)
    val heartRateSaves =
        HealthDataBase.getInstance().getWatchHeartRateDao().getAfter(lastBatteryTime)
    // A null or empty result ends the work after the first upload.
    if (heartRateSaves.isNullOrEmpty()) {
        return
    }
    LogUtil.verbose("$logTag, upload the days before yesterday heart rate data!!!")
    // Each row is flagged complete, uploaded, then updated. If an upload throws, that row's update
    // and all later rows are skipped.
    for (heartRateSave in heartRateSaves) {
        heartRateSave.complete = true
        UserRepository.uploadWatchHeartRate(heartRateSave)
        HealthDataBase.getInstance().getWatchHeartRateDao().update(heartRateSave)
    }
}
