package com.transsion.module.device.spi

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import app.ApplicationHolder
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceMessageEntity
import com.transsion.spi.devicemanager.device.OperateFeature
import java.util.ServiceLoader
import repository.WatchConfigRepository

/**
 * The device side of MainService: keeps the service in the foreground with the step notification,
 * and hands app notifications and the music state on to the connected watch.
 */
class ServiceSpi : com.transsion.spi.common.ServiceSpi {

    override fun onCreate(service: Service) {
        HealthNotifyManager.startForeground(service, StepUtil.getTodayStepCount())
    }

    /**
     * MainService passes the values of HealthNotifyManager.permanentNotifyFlow, which tell whether
     * the step notification was switched off: off takes the service out of the foreground, on puts
     * it back.
     */
    override fun switchServiceLevel(isHighLevel: Boolean, service: Service) {
        if (isHighLevel) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            HealthNotifyManager.startForeground(service, StepUtil.getTodayStepCount())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) {
    }

    override fun onDestroy(service: Service) {
    }

    override fun onUnbind(intent: Intent?) {
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onMusicPlayState(isPlaying: Boolean) {
        deviceManager()?.connectedDevice?.musicPlayState(isPlaying)
    }

    /**
     * A notification of an app that the watch settings switch on goes to the watch as a message:
     * the default SMS app's as an SMS, any other app's as an other message.
     */
    override fun onNotificationPosted(notification: StatusBarNotification?) {
        notification ?: return
        val device = deviceManager()?.connectedDevice ?: return
        val packageName = notification.packageName
        val enabled = WatchConfigRepository.currentConfig?.appList
            ?.any { it.packageName == packageName && it.enable } ?: false
        if (!enabled) {
            return
        }
        val extras = notification.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        val type = if (packageName == Telephony.Sms.getDefaultSmsPackage(ApplicationHolder.sApplication)) {
            DeviceMessageEntity.MESSAGE_SMS
        } else {
            DeviceMessageEntity.MESSAGE_OTHER
        }
        LogUtil.debug("ServiceSpi#onNotificationPosted, $packageName, type: $type")
        device.onOperate(
            OperateFeature.FEATURE_APP_REMINDER,
            Pair(packageName, DeviceMessageEntity("$title:$text", type))
        )
    }

    companion object {
        private fun deviceManager(): IDeviceManagerSpi? =
            ServiceLoader.load(IDeviceManagerSpi::class.java, ServiceSpi::class.java.classLoader).firstOrNull()

        /**
         * Connects again to the watch connected last, so it takes the settings just saved.
         */
        fun restoreLastConnectedDevice() {
            deviceManager()?.autoConnected("restoreLastConnectedDevice")
        }
    }
}
