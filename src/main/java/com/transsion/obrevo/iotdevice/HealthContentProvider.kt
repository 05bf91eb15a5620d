/*
 * Gives the SDK a lazily built map of offline card devices once the provider base class reports a
 * connection. The map has a single entry, keyed by the application's package name, holding the
 * list kept by HealthDeviceManager.
 */
package com.transsion.obrevo.iotdevice

import app.ApplicationHolder
import com.transsion.common.utils.LogUtil
import com.transsion.iotcardsdk.SdkInit
import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import provider.BaseProvider

class HealthContentProvider : BaseProvider() {
    private val logTag = "HealthContentProvider"
    
    // 注册离线卡片的服务接口设备信息
    private val registerDevicesProvider: () -> MutableMap<String, MutableList<IotCardTemplateBean>> = {
        val registerMap = HashMap<String, MutableList<IotCardTemplateBean>>()
        val application = ApplicationHolder.sApplication
        registerMap[application.packageName] =
            HealthDeviceManager.instance.getRegisterDevices() // 离线卡片服务提供业务模块，需要设置自己的包名为String名
        registerMap
    }

    override fun onCreate(): Boolean {
        LogUtil.debug("$logTag #onCreate",)
        super.onCreate()
        return true
    }
    override fun onConnected() {
        LogUtil.debug("$logTag #connected");
        // The lambda itself is passed, not its result, so the map is rebuilt from
        // HealthDeviceManager each time the SDK calls it.
        SdkInit.init(ApplicationHolder.sApplication, registerDevicesProvider)
    }

}
