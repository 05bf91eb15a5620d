/*
 * Stores and uploads a device's historical heart-rate days. Each bean must have non-empty readings
 * with no negative value and not all zeros. It is keyed by local midnight, and its interval is
 * taken from the bean or derived from the reading count. An existing row is reused with its
 * readings replaced, or a new incomplete row is built. Rows that are not yet complete are marked
 * complete, written, logged and uploaded. The function does not switch dispatcher, so it runs in
 * the caller's coroutine context.
 */
package com.transsion.common.device

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.wearablelinksdk.bean.WatchHeartRateBean
import java.util.Calendar

suspend fun uploadHistoryHeartRate(
    heartRateInfos: List<WatchHeartRateBean>,
    device: BaseWearableDevice
) {

        for (tempHeartRateInfo in heartRateInfos) {

            if (tempHeartRateInfo.heartRateList.isEmpty()) {
                continue
            }
            if (tempHeartRateInfo.heartRateList.any { it < 0 }) {
                continue
            }
            if (tempHeartRateInfo.heartRateList.all { it == 0 }) {
                continue
            }

            // The fallback spreads one day's minutes evenly: 288 readings give 1440/288 = 5.
            // Integer division truncates, so 7 readings give 205. The size is never zero because
            // of the empty check above.
            val interval = if (tempHeartRateInfo.timeInterval <= 0) {
                24 * 60 / tempHeartRateInfo.heartRateList.size
            } else {
                tempHeartRateInfo.timeInterval
            }
            val date = tempHeartRateInfo.date.time
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date
            //input_time按照 当天0:0:0计算
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val inputTime = calendar.timeInMillis
            var heartRateEntity =
                HealthDataBase.getInstance().getWatchHeartRateDao().getById(inputTime)
            if (heartRateEntity == null) {
                heartRateEntity = WatchHeartRateListEntity(
                    inputTime,
                    tempHeartRateInfo.heartRateList.toMutableList(),
                    device.classicMac,
                    false,
                    interval
                )
            } else {
                // The stored interval of an existing row is only updated below if that row is
                // still incomplete.
                heartRateEntity.heartRateList = tempHeartRateInfo.heartRateList.toMutableList()
            }

            //未完成的记录标记为完成后入库并上传
            if (!heartRateEntity.complete) {
                heartRateEntity.complete = true
                // For a row that is already complete nothing is written, so the list replaced
                // above stays in memory only.
                heartRateEntity.interval = interval
                HealthDataBase.getInstance().getWatchHeartRateDao().insertIfAbsent(heartRateEntity)
                device.log("onHistoryHeartRateData()#uploadHeartRateListData, heartRateEntity: $heartRateEntity")
                UserRepository.uploadWatchHeartRate(heartRateEntity)
            }
        }
}
