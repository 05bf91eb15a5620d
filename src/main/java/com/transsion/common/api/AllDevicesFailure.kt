/*
 * Handles a failed all-devices request by logging the error text, then clearing the
 * caller-supplied list reference so anyone reading it afterward sees null rather than a device
 * list.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import kotlin.jvm.internal.Ref

internal class AllDevicesFailure(private val list: Ref.ObjectRef<List<HealthDeviceOnlineEntity>?>) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUtil.error("request fail:" + it)
        // Failure sets null, replacing any list stored earlier.
        list.element = null
    }
}
