/*
 * On a failed sport list request, logs the failure message and clears the shared item holder so no
 * earlier list stays visible.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchSportBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

fun onWatchSportListError(
    itemList: Ref.ObjectRef<MutableList<WatchSportBean>?>,
    message: String
){
    LogUtil.error("request fail:$message")
    itemList.element = null
}
