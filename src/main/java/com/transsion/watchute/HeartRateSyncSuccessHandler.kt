/*
 * Filters a batch of synced heart-rate entities, dropping those whose readings are all zero. It
 * then saves each one that is left in the local database and uploads it.
 */
package com.transsion.watchute

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.utils.LogUtil

internal suspend fun handleHeartRateSyncSuccess(maps: MutableMap<Long, WatchHeartRateListEntity>) {
    val entities = arrayListOf<WatchHeartRateListEntity>()
    for (entity in maps.values) {
        // b stays true only if every reading is zero. An empty heartRateList also leaves it true,
        // so that entity is dropped as well.
        var b = true
        for (e in entity.heartRateList) {
            if (e.toInt() != 0) {
                b = false
            }
        }
        if (b) {
            LogUtil.debug("WatchUteConnection,onHeartRateSyncSuccess find zero data")
        }
        if (!b) {
            entities.add(entity)
        }
    }
    // The insert and upload run one entity at a time, in the iteration order of the map's values.
    for (watchHeartRateEntity in entities) {
        LogUtil.debug(
            "WatchUteConnection, onHeartRateSyncSuccess() heartRateList.size: ${watchHeartRateEntity.heartRateList.size}, " +
                    "heartRateList: $watchHeartRateEntity.heartRateList"
        )
        HealthDataBase.getInstance().getWatchHeartRateDao().insert(watchHeartRateEntity)
        //心率批量上传
        UserRepository.uploadWatchHeartRate(watchHeartRateEntity)
    }
}
