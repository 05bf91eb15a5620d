/*
 * Unless the list is flagged invalid, stores it as the step row keyed by lastBatteryTime. It then
 * marks complete, saves and uploads every row the DAO finds since lastSyncTime.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.utils.LogUtil

suspend fun CrpWatchConnection.uploadPreviousSteps(
    isInvalidStepsList: Boolean,
    it: List<Int>
) {
    if (!isInvalidStepsList) {
        var previousStep =
            HealthDataBase.getInstance().getWatchStepListDao().findByTime(lastBatteryTime)
        if (previousStep == null) {
            // A new row already holds the list. The block below sets it again, so an existing row
            // is overwritten as well.
            previousStep =
                WatchStepListEntity(
                    lastBatteryTime,
                    deviceAddress,
                    it.toMutableList(), false, getBleDeviceName()
                )
        }

        with(previousStep) {
            stepList = it.toMutableList()
            // A stored row with an empty device name gets the current BLE name.
            if (deviceName.isEmpty()) {
                deviceName = getBleDeviceName()
            }
        }
        HealthDataBase.getInstance().getWatchStepListDao().insertIfAbsent(previousStep)
        LogUtil.verbose("$logTag, upload yesterday step data!!!")
    }
    // This runs even when the list is invalid, so stored history is still sent.
    val stepList = HealthDataBase.getInstance().getWatchStepListDao().findAllSince(lastSyncTime)
    if (stepList.isNullOrEmpty()) {
        return
    }
    LogUtil.verbose("$logTag, upload the days before today step data!!!")
    for (stepHistoryDate in stepList) {
        // Each row is saved with complete set before uploadWatchStep is called.
        stepHistoryDate.complete = true
        HealthDataBase.getInstance().getWatchStepListDao().insertIfAbsent(stepHistoryDate)
        UserRepository.uploadWatchStep(stepHistoryDate)
    }
}
