/*
 * Asks the client for the plan of the given date and returns its wrapped result.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.db.entity.WholePlanEntity

private suspend fun fetchWholePlan(date: Long): BaseResult<WholePlanEntity> {
    return UserRepository.mClient.getPlan(date)
}
