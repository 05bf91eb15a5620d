/*
 * Resets the shared month-list holder to null so later readers see no data.
 */
package com.transsion.common.api

import com.transsion.common.bean.SportMonthList
import kotlin.jvm.internal.Ref

fun clearSportMonthEntity(entity: Ref.ObjectRef<SportMonthList?>){
    entity.element = null
}
