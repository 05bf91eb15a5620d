/*
 * Logs that a blood-oxygen request returned no data and hands back a fresh, empty, mutable list.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.PhoneBloodOxygenEntity
import com.transsion.common.utils.LogUtil

@Suppress("KotlinConstantConditions")
private fun onPhoneBloodOxygenDataEmpty(): ArrayList<PhoneBloodOxygenEntity> {
    LogUtil.error("request onDataEmpty")
    return arrayListOf()
}
