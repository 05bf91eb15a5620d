/*
 * Requests one month of watch sport records, turning the query map into a JSON request body before
 * calling the client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchSportBean
import java.util.TreeMap

suspend fun fetchWatchSportListPerMonth(map: TreeMap<String, Any>): BaseResult<PageBean<WatchSportBean>> {
    return UserRepository.mClient.getWatchSportListPerMonth(UserRepository.toJsonRequestBody(map))
}
