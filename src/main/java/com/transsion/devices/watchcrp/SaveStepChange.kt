/*
 * Writes a live step total from the watch into one hour slot of the step row stored under
 * lastSyncTime. If no row exists, it creates one with 24 zeroed slots, then saves the row.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPStepInfo
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.utils.LogUtil
import java.util.Calendar

suspend fun CrpWatchConnection.saveStepChange(cRPStepInfo: CRPStepInfo?) {
    // The hour of day (0 to 23) picks the slot. For example, at 14:05 index 14 gets the reported
    // steps minus getStepCount(13). At hour 0 nothing is subtracted.
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    var find = HealthDataBase.getInstance().getWatchStepListDao().findByTime(lastSyncTime)
    if (find == null) {
        find = WatchStepListEntity(lastSyncTime, deviceAddress, IntArray(24).toMutableList(), false, getBleDeviceName())
    }
    (find.stepList as MutableList<Int>)[hour] =
        (cRPStepInfo?.steps ?: 0) - (if (hour > 0) find.getStepCount(hour - 1) else 0)
    LogUtil.info("onStepChange stepList: ${find.stepList}")
    HealthDataBase.getInstance().getWatchStepListDao().insertIfAbsent(find)
}
