/*
 * Suspend request with no parameters that returns the monthly sport map from getMonthlySportData
 * on UserRepository.mClient.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult

class UserSportListRequest : suspend () -> BaseResult<Map<String, List<Int>>> {
    override suspend fun invoke(): BaseResult<Map<String, List<Int>>> {
        return UserRepository.mClient.getMonthlySportData()
    }
}
