/*
 * Defers the uploaded-sports request, and the TreeMap is turned into a JSON body only when the
 * lambda runs, so edits made to the map before each invocation are included.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.common.bean.PageBean
import com.transsion.common.db.entity.ExtraSportEntity
import java.util.TreeMap

internal fun UserRepository.requestExtraSportList(
        map: TreeMap<String, Any?>
): suspend () -> BaseResult<PageBean<ExtraSportEntity>> =
        { mClient.getUploadedProfessionalSports(map.toJsonRequestBody()) }
