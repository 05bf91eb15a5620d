/*
 * Builds an empty-data callback that logs an error and replaces the shared heart-rate list with a
 * new empty list.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchHeartRateItem
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal fun getHeartRateOnDataEmpty(
        watchHeartRateItemList: Ref.ObjectRef<List<WatchHeartRateItem>>
): suspend () -> Unit = {
                LogUtil.error("request onDataEmpty")
                watchHeartRateItemList.element = arrayListOf()
            }
