/*
 * Sends the query map as a JSON request body to the running-records call and returns one page of
 * remote motion records.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.MotionRecordRemoteEntity
import com.transsion.common.bean.PageBean
import java.util.TreeMap

private suspend fun fetchMotionRunPage(
    map: TreeMap<String, Any>,
): BaseResult<PageBean<MotionRecordRemoteEntity>> {
    return UserRepository.mClient.getRunningRecords(
        UserRepository.toJsonRequestBody(map)
    )
}
