package com.transsion.module.device.view.fragment

import android.content.ComponentCallbacks
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 获取设备连接的接口
 */
class DeviceManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> IDeviceManagerSpi {

    /**
     * invoke查找获取到Koin依赖注入中的IDeviceManagerSpi实例
     */
    override fun invoke(): IDeviceManagerSpi =
        callbacks.getKoin().get<IDeviceManagerSpi>(qualifier, parameters)
}
