/*
 * Wraps the client's brand-device call in a suspend lambda, so nothing is requested until the
 * lambda is invoked.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity

internal fun UserRepository.getBrandDevicesRequest(): suspend () -> BaseResult<List<HealthDeviceOnlineEntity>> =
        { mClient.getBrandDevices() }
