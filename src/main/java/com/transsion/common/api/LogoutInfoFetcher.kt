/*
 * Makes one logout call for the stored ID through the shared client and returns its result
 * unchanged.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult

class LogoutInfoFetcher(
    private val xuanniaoId: String
) {
    suspend operator fun invoke(): BaseResult<Any?> {
        return UserRepository.mClient.logout(xuanniaoId)
    }
}
