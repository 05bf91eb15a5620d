/*
 * Empty-data callback for the blood-oxygen request; it stores an empty list, keeping this case
 * distinct from the null that the failure callback writes.
 */
package com.transsion.common.api

import com.transsion.common.bean.RemoteWatchBloodOxygenBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class BloodOxygenListEmpty(private val list: Ref.ObjectRef<List<RemoteWatchBloodOxygenBean>?>) : suspend () -> Unit {
    override suspend fun invoke() {
        LogUtil.debug("getBloodOxygenList data empty")
        list.element = emptyList()
    }
}
