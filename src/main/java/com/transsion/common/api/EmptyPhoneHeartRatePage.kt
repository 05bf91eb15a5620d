/*
 * Logs that a phone heart-rate request returned no data and returns a fresh, empty, mutable list.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.PhoneHeartRateEntity
import com.transsion.common.utils.LogUtil

@Suppress("KotlinConstantConditions")
private fun onPhoneHeartRateDataEmpty(): ArrayList<PhoneHeartRateEntity> {
    LogUtil.error("getPhoneHeartRateData, request onDataEmpty")
    return arrayListOf()
}
