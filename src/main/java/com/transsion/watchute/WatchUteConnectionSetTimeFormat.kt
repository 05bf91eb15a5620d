/*
 * Saves the connection's current timeFormat under "time_format"; the watch receives nothing here.
 */
package com.transsion.watchute

import com.transsion.baselib.utils.DataStoreUtil

internal suspend fun WatchUteConnection.setTimeFormat() {
    DataStoreUtil.input(application, "time_format", timeFormat)
}
