/*
 * Builds a success callback that writes the page's heart-rate items into the shared holder.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchHeartRateItem
import kotlin.jvm.internal.Ref

internal fun getHeartRateOnSuccess(
        watchHeartRateItemList: Ref.ObjectRef<List<WatchHeartRateItem>>
): suspend (PageBean<WatchHeartRateItem>?) -> Unit = { bean: PageBean<WatchHeartRateItem>? ->
                bean?.list?.let {
                    // A null page or a null list skips this assignment, leaving the holder's
                    // previous value in place.
                    watchHeartRateItemList.element = it
                }
            }
