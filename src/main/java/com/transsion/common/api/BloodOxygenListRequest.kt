/*
 * Requests blood-oxygen records through the shared UserRepository client, passing the count given
 * at construction, and returns the BaseResult as is.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.RemoteWatchBloodOxygenBean

internal class BloodOxygenListRequest(private val count: Int) : suspend () -> BaseResult<List<RemoteWatchBloodOxygenBean>> {
    override suspend fun invoke(): BaseResult<List<RemoteWatchBloodOxygenBean>> {
        return UserRepository.mClient.getBloodOxygenList(count)
    }
}
