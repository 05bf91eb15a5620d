/*
 * On a failed total-calorie request, logs the message at debug level and resets the shared result
 * holder to null.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchSportCalBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

fun onWatchSportTotalCalError(data: Ref.ObjectRef<WatchSportCalBean?>, message: String){
    LogUtil.debug("getBloodOxygenList fail $message")
    data.element = null
}
