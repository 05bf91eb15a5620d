/*
 * Builds a success callback that stores the received devices, which may be null, in the shared
 * holder and then logs them.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import kotlin.jvm.internal.Ref

internal fun getBrandDevicesOnSuccess(
        list: Ref.ObjectRef<List<HealthDeviceOnlineEntity>?>
): suspend (List<HealthDeviceOnlineEntity>?) -> Unit =
        { devices: List<HealthDeviceOnlineEntity>? ->
                    list.element = devices
                    LogUtil.info("get getBrandDevices: $devices")
                }
