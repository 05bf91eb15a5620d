/*
 * Saves the connection's current temperatureFormat under "temperature_format"; the watch receives
 * nothing here.
 */
package com.transsion.watchute

import com.transsion.baselib.utils.DataStoreUtil

internal suspend fun WatchUteConnection.setTemperatureFormat() {
    DataStoreUtil.input(application, "temperature_format", temperatureFormat)
}
