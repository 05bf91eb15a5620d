/*
 * Turns the sorted parameter map into a request body, sends it to the client's phone heart-rate
 * call and returns the wrapped page.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.db.entity.PhoneHeartRateEntity
import java.util.TreeMap

private suspend fun fetchPhoneHeartRatePage(
    map: TreeMap<String, Any>,
): BaseResult<PageBean<PhoneHeartRateEntity>> =
    UserRepository.mClient.getPhoneHeartRate(UserRepository.mapToRequestBody(map))
