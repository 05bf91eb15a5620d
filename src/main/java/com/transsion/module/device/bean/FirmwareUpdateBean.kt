/*
 * Holds a device's firmware update prompt state (target version, seven- and fifteen-day ignore
 * flags, check time) and prints it in a compact one-line form.
 */
package com.transsion.module.device.bean

/**
 * @Description :递增版本更新提示
 */
data class FirmwareUpdateBean(val mac: String, var versionName: String,
                              var isSevenDayIgnored: Boolean, var isFifteenDaysIgnored: Boolean, var checkedTime: Long) {

    override fun toString(): String {
        return "FirmwareUpdateBean:{mac:$mac,versionName:$versionName,isSevenDayIgnored:$isSevenDayIgnored,isFifteenDaysIgnored:$isFifteenDaysIgnored,checkedTime:$checkedTime}"
    }
}
