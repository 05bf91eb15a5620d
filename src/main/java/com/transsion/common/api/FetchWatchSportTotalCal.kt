/*
 * Fetches total watch sport calories for the given type, passing the type straight to the client
 * with no request body.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.WatchSportCalBean

suspend fun fetchWatchSportTotalCal(type: Int): BaseResult<WatchSportCalBean>{
    return UserRepository.mClient.getWatchSportTotalCal(type)
}
