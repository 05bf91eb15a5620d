/*
 * Sends the step goal to the watch through the personal-info command, only when currentDevice is
 * set.
 */
package com.transsion.watchute

import app.ble3.WatchCommands
import health.data.SettingsPacket

internal fun WatchUteConnection.sendStepGoal(goalParameter: SettingsPacket) {
    if (currentDevice != null) {
        WatchCommands.setPersonalInfo(goalParameter)
    }
}
