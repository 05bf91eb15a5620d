/*
 * Builds a failure callback that logs the message and resets the shared device-list holder to
 * null.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import kotlin.jvm.internal.Ref

internal fun getBrandDevicesOnFail(
        list: Ref.ObjectRef<List<HealthDeviceOnlineEntity>?>
): (String) -> Unit = {
                    LogUtil.error("request fail:$it")
                    list.element = null
                }
