/*
 * Suspend request that turns the TreeMap into a JSON body through UserRepository.toJsonRequestBody
 * and sends it to getWalkingRecords, returning one page wrapped in BaseResult.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.MotionRecordWalkRemoteEntity
import com.transsion.common.bean.PageBean
import java.util.TreeMap

class TotalMonthWalkingRequest(private val map: TreeMap<String, Any>) :
    suspend () -> BaseResult<PageBean<MotionRecordWalkRemoteEntity>> {
    override suspend fun invoke(): BaseResult<PageBean<MotionRecordWalkRemoteEntity>> {
        return UserRepository.mClient.getWalkingRecords(UserRepository.toJsonRequestBody(map))
    }

}
