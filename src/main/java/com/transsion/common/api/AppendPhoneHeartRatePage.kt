/*
 * Merges one page of phone heart-rate results into an accumulating list and, if the page is not
 * the last, fetches and appends only the next page.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.common.utils.LogUtil

private suspend fun appendPhoneHeartRatePage(
    dataList: PageBean<PhoneHeartRateEntity>?,
    pageSize: Int,
    dateStr: String,
    pageNumber: Int,
    heartRateEntities: ArrayList<PhoneHeartRateEntity>?,
): ArrayList<PhoneHeartRateEntity>? {
    LogUtil.error("getPhoneHeartRateData, success, data: $dataList")
    // Items are added onto the caller's own list, which is returned.
    var entityList: ArrayList<PhoneHeartRateEntity>? = heartRateEntities
    dataList?.list?.let { list ->
        if (entityList == null) {
            entityList = ArrayList()
        }
        entityList?.addAll(list)
    }
    // Strictly greater: total 45 with pageSize 20 requests page pageNumber + 1, while total 20
    // with pageSize 20 requests nothing more.
    if (dataList != null && dataList.total > pageSize) {
        if (!dataList.isLastPage) {
            val pageData: List<PhoneHeartRateEntity>? =
                UserRepository.getPhoneHeartRateData(dateStr, pageNumber + 1, pageSize)
            pageData?.let {
                entityList!!.addAll(it)
            }
        }
    }
    return entityList
}
