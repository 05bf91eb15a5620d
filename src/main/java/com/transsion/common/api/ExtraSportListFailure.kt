/*
 * Builds a failure callback that logs the message, sets the shared item list to null and clears
 * the shared loop flag.
 */
package com.transsion.common.api

import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal fun getExtraSportListOnFail(
        itemList: Ref.ObjectRef<List<ExtraSportEntity>?>,
        loop: Ref.BooleanRef
): (String) -> Unit = {
                    LogUtil.error("request fail:$it")
                    itemList.element = null
                    loop.element = false
                }
