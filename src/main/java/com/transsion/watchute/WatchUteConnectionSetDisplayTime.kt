/*
 * Saves the connection's current displayTimeFormat under "display_time"; the watch receives
 * nothing here.
 */
package com.transsion.watchute

import com.transsion.baselib.utils.DataStoreUtil

internal suspend fun WatchUteConnection.setDisplayTime() {
    DataStoreUtil.input(application, "display_time", displayTimeFormat)
}
