/*
 * Saves a synced sport record in the local database and uploads it, unless the row stored for the
 * same start time already matches it.
 */
package com.transsion.watchute

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil

internal suspend fun saveSportData(watchSportListEntity: WatchSportListEntity) {
    val queryBean =
        HealthDataBase.getInstance().getWatchSportListDao().getByTime(watchSportListEntity.startTime)
    // A duplicate needs the same mac, calories and endTime as the stored row for this startTime.
    // With no stored row, exist is false and the record is inserted.
    val exist =
        watchSportListEntity.mac == queryBean?.mac && watchSportListEntity.calories == queryBean.calories && watchSportListEntity.endTime == queryBean.endTime
    if (exist) {
        //do nothing
    } else {
        HealthDataBase.getInstance().getWatchSportListDao()
            .insert(watchSportListEntity)
        UserRepository.uploadWatchSport(watchSportListEntity)
    }
    LogUtil.debug("WatchUteConnection,saveSportData $watchSportListEntity exist = $exist")
}
