/*
 * Clears the shared month-list holder to null on error, so no earlier result stays visible.
 */
package com.transsion.common.api

import com.transsion.common.bean.SportMonthList
import kotlin.jvm.internal.Ref

fun onSportMonthListError(entity: Ref.ObjectRef<SportMonthList?>, message: String){
    entity.element = null
}
