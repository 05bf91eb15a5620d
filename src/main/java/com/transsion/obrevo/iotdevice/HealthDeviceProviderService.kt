/*
 * Exposes the registered offline card devices to the SDK as a device provider service and logs its
 * lifecycle. getRegisterDevices hands back HealthDeviceManager's own list, so the service holds no
 * device state of its own.
 */
package com.transsion.obrevo.iotdevice

import android.util.Log
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.core.appm.ControlCallbackTask
import com.transsion.iotcardsdk.DeviceProviderService
import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import app.zalrivex.BaseAction
import java.util.concurrent.CopyOnWriteArrayList

class HealthDeviceProviderService : DeviceProviderService() {

    // 获取注册的离线卡片设备信息
    override fun getRegisterDevices(): CopyOnWriteArrayList<IotCardTemplateBean> {
        // The manager is queried twice, once for this log and once for the return value, so the
        // two reads can differ if the list changes in between.
        LogUtil.debug("HealthDeviceProviderService getRegisterDevices=${HealthDeviceManager.instance.getRegisterDevices()}")
        return HealthDeviceManager.instance.getRegisterDevices()
    }

    /**
     * 执行控制动作
     *
     * @param controlId  控制的id
     * @param action     动作
     * @param controlCallbackTask 回调
     */
    override fun performControlAction(
        controlId: String,
        action: BaseAction,
        controlCallbackTask: ControlCallbackTask?
    ) {
        LogUtil.debug("performControlAction")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debug("HealthDeviceProviderService onCreate")
        // Logs a second time through android.util.Log, using HealthDeviceManager's tag.
        Log.d(HealthDeviceManager.instance.tag, "onCreate")
    }

    override fun onDestroy() {
        // Logs before the base class tears the service down.
        LogUtil.debug("HealthDeviceProviderService onDestroy")
        super.onDestroy()
    }

}
