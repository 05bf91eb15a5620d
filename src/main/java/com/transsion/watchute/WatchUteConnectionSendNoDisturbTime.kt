/*
 * Stores the do-not-disturb settings on the phone as JSON under "no_disturb_entity"; nothing is
 * sent to the watch here.
 */
package com.transsion.watchute

import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import health.data.DoNotDisturbInfo

internal suspend fun WatchUteConnection.sendNoDisturbTime(doNotDisturbInfo: DoNotDisturbInfo) {
    DataStoreUtil.input(application, "no_disturb_entity", Gson().toJson(doNotDisturbInfo))
}
