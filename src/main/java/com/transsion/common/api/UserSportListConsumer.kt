/*
 * Wraps a non-null monthly sport map in a SportMonthList and stores it in the shared ref; a null
 * map leaves the ref untouched.
 */
package com.transsion.common.api

import com.transsion.common.bean.SportMonthList
import kotlin.jvm.internal.Ref

class UserSportListConsumer(
    private val entity: Ref.ObjectRef<SportMonthList>
) : suspend (Map<String, List<Int>>?) -> Unit {
    override suspend fun invoke(it: Map<String, List<Int>>?) {
        it?.let { entity.element = SportMonthList(it) }
    }
}
