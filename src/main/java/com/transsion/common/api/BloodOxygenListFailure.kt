/*
 * Failure callback for the blood-oxygen request: it logs the error message and sets the shared
 * reference to null, so callers can tell no data arrived.
 */
package com.transsion.common.api

import com.transsion.common.bean.RemoteWatchBloodOxygenBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class BloodOxygenListFailure(private val list: Ref.ObjectRef<List<RemoteWatchBloodOxygenBean>?>) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.debug("getBloodOxygenList fail " + it)
        list.element = null
    }
}
