/*
 * Handles an empty sleep response by logging it and replacing the shared list with a fresh empty
 * one, which drops any earlier items.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchSleepItem
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal fun handleSleepEmpty(watchSleepItemList: Ref.ObjectRef<MutableList<WatchSleepItem>>) {
    LogUtil.error("request onDataEmpty")
    watchSleepItemList.element = ArrayList<WatchSleepItem>()
}
