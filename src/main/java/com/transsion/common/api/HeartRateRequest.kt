/*
 * Defers the heart-rate records call, and the TreeMap becomes a JSON request body only when the
 * lambda is invoked.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchHeartRateItem
import java.util.TreeMap

internal fun UserRepository.requestHeartRate(
        map: TreeMap<String, Any?>
): suspend () -> BaseResult<PageBean<WatchHeartRateItem>> =
        { mClient.getHeartRateRecords(map.toJsonRequestBody()) }
