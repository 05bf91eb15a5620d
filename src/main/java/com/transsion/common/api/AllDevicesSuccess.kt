/*
 * Stores the fetched device list into a reference shared with the caller, who reads its element
 * afterwards, then logs the list at info level.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import kotlin.jvm.internal.Ref

internal class AllDevicesSuccess(private val list: Ref.ObjectRef<List<HealthDeviceOnlineEntity>?>) : suspend (List<HealthDeviceOnlineEntity>) -> Unit {
    override suspend fun invoke(it: List<HealthDeviceOnlineEntity>) {
        list.element = it
        LogUtil.info("get all devices: " + it)
    }
}
