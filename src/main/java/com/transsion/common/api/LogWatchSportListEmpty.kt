/*
 * Logs an error when the watch sport list request comes back with no data.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil

fun logWatchSportListEmpty(){
    LogUtil.error("request onDataEmpty")
}
