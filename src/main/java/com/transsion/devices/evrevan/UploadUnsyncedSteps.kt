/*
 * Takes step list records since today, marks each one complete, stores it with insertIfAbsent and
 * then uploads it.
 */
package com.transsion.devices.evrevan

import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil

suspend fun uploadUnsyncedSteps(today: Long) {
    val stepResultDao = HealthDataBase.getInstance().getWatchStepListDao()
    val stepListEntities = stepResultDao.findAllSince(today)
    LogUtil.info("EvreVanConnection#saveSteps, stepListEntities: ${stepListEntities?.size}")
    // A null or empty result returns after the size log, which prints null for a null list.
    if (stepListEntities.isNullOrEmpty()) {
        return
    }

    LogUtil.verbose("EvreVanConnection#saveSteps, upload the days before today steps data!!!")
    for (bloodPressureEntity in stepListEntities) {
        bloodPressureEntity.complete = true
        // Here the local insert comes before the upload, the reverse of the heart rate order.
        HealthDataBase.getInstance().getWatchStepListDao().insertIfAbsent(bloodPressureEntity)
        UserRepository.uploadWatchStep(bloodPressureEntity)
    }
}
