/*
 * Passes one sleep list entity to UserRepository.uploadWatchSleep and suspends until that call
 * returns.
 */
package com.transsion.devices.evrevan

import com.transsion.common.api.UserRepository
import com.transsion.common.db.entity.WatchSleepListEntity

suspend fun uploadSleepList(sleepList: WatchSleepListEntity) {
    UserRepository.uploadWatchSleep(sleepList)
}
