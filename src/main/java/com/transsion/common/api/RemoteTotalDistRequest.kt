/*
 * Chooses the backend call for one sport type's total distance and returns its raw result
 * unchanged.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.SportDistanceBean

internal suspend fun requestRemoteTotalDist(
    type: Int
): BaseResult<SportDistanceBean> {
    // 0: walking total, 2: cycling total, anything else: running total
    return when (type) {
        0 -> UserRepository.mClient.getWalkingSum()
        // Cycling and running use one endpoint and are told apart only by the sport name string.
        2 -> UserRepository.mClient.getSportSum("cycling")
        else -> UserRepository.mClient.getSportSum("running")
    }
}
