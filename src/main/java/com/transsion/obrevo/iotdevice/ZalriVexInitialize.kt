package com.transsion.obrevo.iotdevice

import app.ApplicationHolder
import android.app.Application
import android.content.res.Configuration
import com.transsion.iotcardsdk.SdkInit
import com.transsion.iotcardsdk.bean.IotCardTemplateBean
import com.transsion.spi.common.Initialize

class ZalriVexInitialize : Initialize {

    /**
     * 离线卡片在application 中初始化
     */
    override fun init(application: Application) {
        // 启动时需要设置离线卡片数据到内存中
        val callBack: () -> MutableMap<String, MutableList<IotCardTemplateBean>> = {
            val registerMap: HashMap<String, MutableList<IotCardTemplateBean>> =
                HashMap()
            registerMap[ApplicationHolder.sApplication.packageName] =
                HealthDeviceManager.instance.getRegisterDevices();// 离线卡片服务提供业务模块，需要设置自己的包名为String名
            registerMap
        }
        // This does the same registration as HealthContentProvider.onConnected. The key comes from
        // ApplicationHolder.sApplication, not from the application passed in, and the map is built only
        // when SdkInit invokes callBack.
        SdkInit.init(
            application,
            callBack)
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        println("ZalriVexInitialize onConfigurationChanged")
    }

}
