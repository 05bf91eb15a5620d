/*
 * Logs the user's weight, height, gender and age, then sends them through the personal-info
 * command that the step goal also uses, only when currentDevice is set.
 */
package com.transsion.watchute

import app.ble3.WatchCommands
import com.transsion.common.utils.LogUtil
import health.data.SettingsPacket

internal fun WatchUteConnection.sendUserInfo(goalParameter: SettingsPacket) {
    LogUtil.debug("WatchUteConnection, weight: ${goalParameter.weight}, height: ${goalParameter.height}, uteGender: ${goalParameter.gender}, age: ${goalParameter.age}")
    if (currentDevice != null) {
        WatchCommands.setPersonalInfo(goalParameter)
    }
}
