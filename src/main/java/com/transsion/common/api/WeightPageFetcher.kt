/*
 * Converts the parameter map to a JSON request body and fetches one page of weight records through
 * the shared client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WeightItem
import java.util.TreeMap

class WeightPageFetcher(
    private val map: TreeMap<String, Any>
) {
    suspend operator fun invoke(): BaseResult<PageBean<WeightItem>> {
        return UserRepository.mClient.getWeightRecords(UserRepository.toJsonRequestBody(map))
    }
}
