/*
 * Builds the per-app notification switch list for the connected watch and writes switch changes
 * back to its stored config. init runs on the IO dispatcher and loads the watch config by MAC. It
 * keeps only installed packages that are the default SMS app or in the resource arrays, and sets
 * each switch from the matching config entry. It then appends a fixed others entry and posts the
 * list to notifyAppList. Packages missing from the config are appended to appList with enable
 * false, so onSwitchChange can later find and flip them. watchConfig is shared state, and
 * onSwitchChange changes no entry until init has set it.
 */
package com.transsion.module.device.viewmodel

import app.text.TextLogHelper
import athena.AthenaConfig
import repository.WatchConfigRepository
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.db.entity.NotificationAppBean
import com.transsion.common.db.entity.WatchConfigEntity
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.NotifyAppUIBean
import com.transsion.module.device.spi.ServiceSpi
import com.transsion.module.device.utils.NotificationUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Bundle
import android.provider.Telephony
import android.widget.CompoundButton
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AppListViewModel(application: Application, iDeviceManagerSpi: IDeviceManagerSpi) : AndroidViewModel(application) {

    /**
     * Set by init from the repository; onSwitchChange mutates and saves this same object.
     */
    private var watchConfig: WatchConfigEntity? = null

    private val deviceManager: IDeviceManagerSpi = iDeviceManagerSpi

    /**
     * Told when an item is tapped while notification listener access is off.
     */
    var listener: PermissionListener? = null
    val notifyAppList = MutableLiveData<List<NotifyAppUIBean>>()
    /**
     * Has no replay, so a tap emitted while nothing collects is dropped.
     */
    val itemClickFlow = MutableSharedFlow<NotifyAppUIBean>()

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns quietly when no device is connected, leaving notifyAppList unchanged.
            val healthDevice = deviceManager.getConnectedDevice() as HealthDeviceClient? ?: return@launch
            val mac = healthDevice.mac
            // 日志中只输出mac的后5位
            LogUtil.i("mac:" + if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac)

            // May be null; the loop then appends nothing to a config, the others entry is skipped,
            // and every listed app shows as off.
            watchConfig = WatchConfigRepository.getByMac(healthDevice.mac)
            LogUtil.i("mWatchConfig:${watchConfig}")

            // 获取已安装的应用列表
            val packageInfoList = getApplication<Application>().packageManager.getInstalledPackages(0)
            LogUtil.i("installedPackages:${packageInfoList}")

            // 首先获取短信的应用
            val appShowsList = mutableListOf<String>()
            val smsPackage = Telephony.Sms.getDefaultSmsPackage(getApplication<Application>())
            LogUtil.i("smsPackage:$smsPackage")
            // Included even when the SMS app is not in either resource array.
            smsPackage?.let { packageName -> appShowsList.add(packageName)  }
            val resources = getApplication<Application>().resources

            val notifyAppListRid = resources.getStringArray(R.array.device_notify_app_list)
            val notifyAppListNewRid = resources.getStringArray(R.array.device_notify_app_list_new)

            // Newer devices get both arrays, e.g. new [a] plus old [b, c] gives [a, b, c]; other
            // devices get only the old array.
            appShowsList.addAll(if (healthDevice.isNewNotifyAppList) notifyAppListNewRid + notifyAppListRid else notifyAppListRid)

            // 获取NotificationAppBean.packageName 列表
            val bean = watchConfig?.appList?.map {
                it.packageName
            }
            LogUtil.i("appList:${watchConfig?.appList}")

            // 将应用列表转换为List<NotifyAppUIBean>
            val notifyAppUIList = mutableListOf<NotifyAppUIBean>()
            LogUtil.i("loop begin")
            // Output order follows the installed package order, not the order of appShowsList.
            for (packageInfo in packageInfoList) {
                LogUtil.i("packageInfo:${packageInfo.packageName}")
                // 应用过滤，仅展示需要显示的应用
                if (!appShowsList.contains(packageInfo.packageName)) {
                    continue
                }
                LogUtil.i("appShowsList contained:${packageInfo.packageName}")

                var notifyAppUIBean: NotifyAppUIBean
                if (bean != null && bean.contains(packageInfo.packageName)) {
                    // Takes the entry at the first index of this name; a null entry or a null
                    // enable gives false.
                    LogUtil.i("get packageInfo.packageName:${packageInfo.packageName}")
                    // 如果应用已存在，则直接将已存在
                    notifyAppUIBean = NotifyAppUIBean(
                        packageInfo,
                        MutableLiveData(watchConfig?.let { config -> config.appList?.let { list -> list[bean.indexOf(packageInfo.packageName)]?.enable } == true } ?: false)
                    )
                } else {
                    // New entries go at the end of appList, so earlier indexes in bean stay
                    // aligned. They reach the store only when a later save runs, such as in the
                    // others block or in onSwitchChange.
                    LogUtil.i("add packageInfo.packageName:${packageInfo.packageName}")
                    // 如果应用不存在，则将其添加到配置的appList中
                    (watchConfig?.appList as MutableList<NotificationAppBean>?)?.add(
                        NotificationAppBean(
                            packageName = packageInfo.packageName,
                            enable = false
                        )
                    )
                    notifyAppUIBean = NotifyAppUIBean(
                        packageInfo,
                        MutableLiveData(false)
                    )
                }
                notifyAppUIList.add(notifyAppUIBean)
            }

            // 添加其他应用"xxx.others.application"
            watchConfig?.appList?.let { appList ->
                val packageName = "xxx.others.application"

                // 设备返回的appList
                var config = appList.findLast { it.packageName == packageName }

                // The others entry is not an installed app, so it gets a bare PackageInfo with
                // only packageName set. When the device sent duplicates, findLast uses the last
                // one.
                val notifyAppUIBean =
                    NotifyAppUIBean(PackageInfo().apply { this.packageName = packageName }, MutableLiveData(false))

                // xxx对象不存在，则创建
                if (null == config) {
                    // Created only when missing. The config is then cached and saved, which also
                    // persists any apps appended in the loop above.
                    config = NotificationAppBean(packageName = packageName, enable = false)
                    (watchConfig?.appList as MutableList<NotificationAppBean>?)?.add(config)

                    val savedConfig = watchConfig
                    WatchConfigRepository.currentConfig = savedConfig
                    if (savedConfig != null) {
                        WatchConfigRepository.configStore.save(savedConfig)
                    }
                }

                // 数据库数据进行赋值
                notifyAppUIBean.enable.postValue(config.enable)
                notifyAppUIList.add(notifyAppUIBean)
            }

            // 判断通知权限是否开启，如果未开启，将所有应用开关都设置为关闭状态
            val isEnabled =
                NotificationUtil.isNotificationListenerEnabled(getApplication<Application>())
            // Without listener access every switch shows off, including those of a list posted
            // earlier; the stored config keeps its values.
            if (!isEnabled) {
                notifyAppUIList.forEach {
                    it.enable.postValue(false)
                }
                notifyAppList.value?.forEach {
                    it.enable.postValue(false)
                }
            }
            // postValue is used because this runs off the main thread.
            notifyAppList.postValue(notifyAppUIList)
            LogUtil.i("appList:${notifyAppList.value}")
        }
    }

    /**
     * Passes a tap on only with listener access; otherwise the listener handles the denied
     * permission.
     */
    fun onItemClick(mNotifyAppUIBean: NotifyAppUIBean) {
        val isEnabled =
            NotificationUtil.isNotificationListenerEnabled(getApplication<Application>())
        if (isEnabled) {
            viewModelScope.launch {
                itemClickFlow.emit(mNotifyAppUIBean)
            }
        } else {
            listener?.onPermissionDenied()
        }
    }

    /**
     * Updates the first config entry for the package and sends a tracking event only when
     * switchCompat.isPressed is true. It then caches and saves the whole config and calls
     * restoreLastConnectedDevice, even when no entry matched.
     */
    fun onSwitchChange(switchCompat: CompoundButton, checked: Boolean, notifyAppUIBean: NotifyAppUIBean) {
        LogUtil.i("onSwitchChange(), packageName:${notifyAppUIBean.packageInfo}, checked:$checked")
        viewModelScope.launch(Dispatchers.IO) {
            watchConfig?.appList?.firstOrNull { app -> app.packageName == notifyAppUIBean.packageInfo.packageName }
                ?.let { app ->
                    app.enable = checked
                    if (switchCompat.isPressed) {
                        val status = if (checked) "open" else "close"
                        val dataBundle = Bundle()
                        dataBundle.putString("status", status)
                        dataBundle.putString("pkg", app.packageName)
                        BaseLibConfig.logInfo("sendAthenaData:app_reminder_switch_cl")
                        // No tracking event is sent when no app id is set.
                        AthenaConfig.appId?.let { trackId ->
                            TextLogHelper.sendBundleMessage("app_reminder_switch_cl", trackId.toInt(), dataBundle)
                        }
                    }
                }
            val config = watchConfig
            WatchConfigRepository.currentConfig = config
            if (config != null) {
                WatchConfigRepository.configStore.save(config)
            }
            ServiceSpi.restoreLastConnectedDevice()
        }
    }

    interface PermissionListener {
        fun onPermissionDenied()
    }
}
