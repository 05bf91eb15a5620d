/*
 * Suspend lambda that fetches every online health device through the shared UserRepository client
 * and returns its BaseResult unchanged.
 */
package com.transsion.common.api

import com.transsion.baselib.net.BaseResult
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity

internal class AllDevicesRequest : suspend () -> BaseResult<List<HealthDeviceOnlineEntity>> {
    override suspend fun invoke(): BaseResult<List<HealthDeviceOnlineEntity>> {
        return UserRepository.mClient.getAllDevices()
    }
}
