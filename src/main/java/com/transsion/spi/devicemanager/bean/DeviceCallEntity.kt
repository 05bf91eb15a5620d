/*
 * Call event for a device, with action codes 1 to 3 defined in the companion; isOppen, name and
 * phoneNum have defaults.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceCallEntity(
    val action: Int,
    val content: String,
    var isOppen: Boolean = false,
    val name: String = "",
    val phoneNum: String = ""
) {
    companion object {
        const val CALL_START = 1
        const val CALL_END = 2
        const val CALL_REMIND_CLOSE = 3
    }
}
