/*
 * Runs as a notification listener that forwards its lifecycle, bind and notification callbacks to
 * every ServiceSpi provider found by ServiceLoader. onCreate must run first: it marks the service
 * running, stores itself as the context for media control, and picks the device manager. That
 * device manager later gates notification forwarding and the sticky restart choice. On devices
 * without Kolun support, onCreate also collects the permanent notification flow and passes each
 * value to every provider until onDestroy cancels that job.
 */
package com.transsion.healthlife.service

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RemoteController
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.text.MathTextHelper
import app.text.TextLogHelper
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.global.Contants
import com.transsion.common.step.HealthNotifyManager
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.common.utils.WatchMediaStateListener
import com.transsion.spi.common.ServiceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.elvishew.xlog.XLog
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainService : NotificationListenerService() {

    companion object {
        /**
         * Process-wide flag that is true between onCreate and onDestroy.
         */
        var isRunning = false
    }

    /**
     * ServiceLoader caches the providers it creates, so each callback below reaches the same
     * provider instances in the same order.
     */
    val serviceLoader = ServiceLoader.load(ServiceSpi::class.java, MainService::class.java.classLoader)

    var deviceManager :IDeviceManagerSpi?=null

    var serviceInstance : MainService? = null

    private var notifyJob: Job? = null

    override fun onBind(intent: Intent): IBinder? {
        LogUtil.debug("mainservice bind")
        for (serviceSpi in serviceLoader){
            // The first provider that returns a binder wins; only if none does is the listener's
            // own binder returned.
            serviceSpi.onBind(intent)?.apply {
                return this
            }
        }

        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        "androids# MainService onCreate:$this".apply {
            "${TextLogHelper.formatNow(Contants.dateTimeFormat)}  $this".apply {
                XLog.log(4, this)
            }

        }
        isRunning = true
        serviceInstance = this
        serviceLoader.forEach {

            it.onCreate(this)
        }
        // the last loaded device manager is kept
        for (deviceSpi in MathTextHelper.loadServices(MainService::class.java, IDeviceManagerSpi::class.java,"load(IDeviceManagerSpi::\u2026::class.java.classLoader)")) {
            deviceManager = deviceSpi
            }
        if (!KolunDataChanelUtil.isSupportKolun()){
            // Runs on the IO dispatcher, so switchServiceLevel is called off the main thread.
            notifyJob = CoroutineScope(Dispatchers.IO).launch {
                HealthNotifyManager.permanentNotifyFlow.collect {
                    ApiLogUtil.logWithFlag("MainService#registerLiteNotifyFlow, isClosed: ", it, LogUtil)
                    serviceLoader.forEach { spi ->
                        spi.switchServiceLevel(it,this@MainService)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.info("MainService onDestroy")
        isRunning = false
        notifyJob?.cancel()
        notifyJob = null
        serviceLoader.forEach {
            it.onDestroy(this)
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // Notifications are forwarded only while the device manager reports a connected device;
        // with no device manager, nothing is forwarded.
        if(deviceManager?.getConnectedDevice() != null) {
            LogUtil.info("MainService onNotificationPosted sbn:$sbn")
            serviceLoader.forEach {

                it.onNotificationPosted(sbn)
                serviceInstance?.let {
                    // This block runs once per provider, but the lock and the null check mean the
                    // remote controller is created and registered only the first time; later
                    // passes just log.
                    synchronized(WatchMediaControlUtil) {
                        // Exceptions are caught and logged, so a failed registration does not stop
                        // forwarding to the remaining providers.
                        try {
                            if (null == WatchMediaControlUtil.remoteController) {
                                LogUtil.info("WatchMediaControlUtil,registerRemoteController")
                                val audioManager =
                                    it!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                WatchMediaControlUtil.remoteController =
                                    RemoteController(it, WatchMediaStateListener())
                                audioManager.registerRemoteController(WatchMediaControlUtil.remoteController)
                            } else {
                                LogUtil.info("WatchMediaControlUtil,mRemoteController != null")
                            }
                        } catch (e: Exception) {
                            LogUtil.error("WatchMediaControlUtil,Exception:$e")
                        }
                    }
                }
            }
        }
    }

    override fun onRebind(intent: Intent) {
        LogUtil.debug("mainservice onRebind")
        super.onRebind(intent)
        serviceLoader.forEach {
            // Providers are asked to bind again, but the binders they return are discarded here.
            it.onBind(intent)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        serviceLoader.forEach {
            it.onStartCommand(intent,flags, startId)
        }
        LogUtil.info("MainService onStartCommand KolunDataChanelUtil.isSupportKolun():${KolunDataChanelUtil.isSupportKolun()}, (mIDeviceManagerSpi.getConnectedDevice() != null) = ${deviceManager?.getConnectedDevice() != null}")

        // With Kolun support and no connected device, the service asks not to be restarted after
        // being killed; in every other case it asks to be restarted.
        return if (KolunDataChanelUtil.isSupportKolun()){
            if (deviceManager?.getConnectedDevice() == null) {
                START_NOT_STICKY
            } else {
                START_STICKY
            }
        }else{
            START_STICKY
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtil.debug("mainservice onUnbind")
        serviceLoader.forEach {
            it.onUnbind(intent)
        }
        // Returning true makes the system call onRebind rather than onBind when a client binds
        // again.
        return true
    }

}
