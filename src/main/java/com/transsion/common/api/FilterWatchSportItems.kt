/*
 * Drops sport records that lack a start time, calories or distance, and stores the rest in a
 * shared holder.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.bean.WatchSportBean
import kotlin.jvm.internal.Ref

fun filterWatchSportItems(
    bean: PageBean<WatchSportBean>?,
    itemList: Ref.ObjectRef<MutableList<WatchSportBean>?>
){
    // A null bean or null list stores null in the holder, not an empty list, and null entries are
    // dropped.
    itemList.element = bean?.list?.filter {
        it?.startTime != null && it.calories != null && it.distance != null
    }?.toMutableList() as MutableList<WatchSportBean>?
}
