/*
 * Holds one incoming-call event for the watch; action takes one of the CALL_ codes below, and name
 * and phoneNum default to empty strings.
 */
package com.transsion.wearablelinksdk.bean

/**
 * 手表来电信息
 */
data class WatchCallInfoBean(
    val enable: Boolean = true,
    val action: Int, //来电状态
    val contactInfo: String, // 联系人信息
    val name: String = "", // 联系人姓名（当state为CALL_START时可能携带）
    val phoneNum: String = "" // 电话号码（当state为CALL_START时可能携带）
) {
    /**
     * Codes used for action, numbered 0 to 3.
     */
    companion object{
        const val CALL_DEFAULT = 0
        const val CALL_START = 1
        const val CALL_END = 2
        const val CALL_REJECT = 3
    }
}
