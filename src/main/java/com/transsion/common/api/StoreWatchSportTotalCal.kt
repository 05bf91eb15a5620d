/*
 * Stores a successful total-calorie result in the shared holder for the caller to read.
 */
package com.transsion.common.api

import com.transsion.common.bean.WatchSportCalBean
import kotlin.jvm.internal.Ref

fun storeWatchSportTotalCal(it: WatchSportCalBean, data: Ref.ObjectRef<WatchSportCalBean?>){
    data.element = it
}
