/*
 * Handles an empty total-calorie response by logging it and clearing the shared result holder to
 * null.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchSportCalBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

fun logWatchSportTotalCalEmpty(data: Ref.ObjectRef<WatchSportCalBean?>){
    LogUtil.debug("getBloodOxygenList data empty")
    data.element = null
}
