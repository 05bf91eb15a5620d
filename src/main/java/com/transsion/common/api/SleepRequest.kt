/*
 * Turns the parameter map into a JSON request body and fetches one paged sleep-records result from
 * the client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchSleepItem
import java.util.TreeMap

internal suspend fun requestSleep(map: TreeMap<String, Any>): BaseResult<PageBean<WatchSleepItem>> {
    return UserRepository.mClient.getSleepRecords(UserRepository.toJsonRequestBody(map))
}
