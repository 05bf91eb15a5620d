package com.transsion.wearablelinksdk.bean

/**
 * 	sos联系人
 */
data class SosContactBean(
    val contactName: String, //联系人姓名
    val contactPhone: String //联系人电话
)
