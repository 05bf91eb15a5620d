/*
 * Suspend request that turns the given TreeMap into a JSON body through
 * UserRepository.toJsonRequestBody, passes it to fetchUserInfo on UserRepository.mClient and
 * returns the BaseResult as received.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.UserInfoBean
import java.util.TreeMap

class GetUserRequest(private val map: TreeMap<String, Any>) : suspend() -> BaseResult<UserInfoBean> {
    override suspend fun invoke(): BaseResult<UserInfoBean> {
        return UserRepository.mClient.fetchUserInfo(UserRepository.toJsonRequestBody(map))
    }
}
