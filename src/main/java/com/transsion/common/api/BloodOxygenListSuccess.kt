/*
 * Success callback for the blood-oxygen request; it writes the received list into the caller's
 * shared reference without logging.
 */
package com.transsion.common.api

import com.transsion.common.bean.RemoteWatchBloodOxygenBean
import kotlin.jvm.internal.Ref

internal class BloodOxygenListSuccess(private val list: Ref.ObjectRef<List<RemoteWatchBloodOxygenBean>?>) : suspend (List<RemoteWatchBloodOxygenBean>) -> Unit {
    override suspend fun invoke(it: List<RemoteWatchBloodOxygenBean>) {
        list.element = it
    }
}
