/*
 * Success callback for total distance that overwrites the shared holder with the received bean.
 */
package com.transsion.common.api

import com.transsion.common.bean.SportDistanceBean
import kotlin.jvm.internal.Ref

fun handleRemoteTotalDistResult(
    result: Ref.ObjectRef<SportDistanceBean>,
    bean: SportDistanceBean
) {
    result.element = bean
}
