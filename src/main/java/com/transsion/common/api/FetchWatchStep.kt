/*
 * Fetches a page of watch step items, turning the query map into a JSON request body before
 * calling the client.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchStepItem
import java.util.TreeMap

suspend fun fetchWatchStep(map: TreeMap<String, Any>):
        BaseResult<PageBean<WatchStepItem>>{
    return UserRepository.mClient.getWatchStep(UserRepository.toJsonRequestBody(map))
}
