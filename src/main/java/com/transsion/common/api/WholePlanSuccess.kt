/*
 * Copies the received whole-plan entity into a caller-held holder and does nothing more, with no
 * logging.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.WholePlanEntity
import kotlin.jvm.internal.Ref

internal class WholePlanSuccess(
    private val bean: Ref.ObjectRef<WholePlanEntity>,
) : suspend (WholePlanEntity) -> Unit {
    override suspend fun invoke(entity: WholePlanEntity) {
        bean.element = entity
    }
}
