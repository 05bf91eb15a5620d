/*
 * Requests one page of daily items, first turning the parameter map into a request body through
 * the repository.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.DailyItem
import com.transsion.common.bean.PageBean
import java.util.TreeMap

internal class RemoteStepGoalRequest(
    private val map: TreeMap<String, Any>,
) : suspend () -> BaseResult<PageBean<DailyItem>> {
    override suspend fun invoke(): BaseResult<PageBean<DailyItem>> {
        // The map is a TreeMap, so its keys iterate in sorted order.
        val requestBody = UserRepository.buildRequestBody(map)
        return UserRepository.mClient.getDailyPage(requestBody)
    }
}
