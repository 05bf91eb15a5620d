/*
 * Turns the sorted parameter map into a request body, sends it to the client's phone blood-oxygen
 * call and returns the wrapped page.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import java.util.TreeMap

private suspend fun fetchPhoneBloodOxygenPage(
    map: TreeMap<String, Any>,
): BaseResult<PageBean<PhoneBloodOxygenEntity>> =
    UserRepository.mClient.getPhoneBloodOxygen(UserRepository.mapToRequestBody(map))
