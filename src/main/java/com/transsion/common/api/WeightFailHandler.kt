/*
 * On failure, logs the error, sets the shared weight list to null, dropping any items already
 * gathered, and sets the loop flag to false.
 */
package com.transsion.common.api

import com.transsion.common.bean.WeightItem
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

class WeightFailHandler(
    private val weightItemList: Ref.ObjectRef<MutableList<WeightItem>?>,
    private val loop: Ref.BooleanRef
) {
    operator fun invoke(it: String) {
        LogUtil.error("request fail:$it")
        weightItemList.element = null
        loop.element = false
    }
}
