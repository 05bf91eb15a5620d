/*
 * Blood oxygen reading with its timestamp, completion flag, device name and tag.
 */
package com.transsion.common.db.entity

data class PhoneBloodOxygenEntity(
    var time: Long,
    var value: Int = 0,
    var complete: Boolean = false,
    var deviceName: String? = "",
    var tagType: Int
)
