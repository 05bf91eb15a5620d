/*
 * Hooks the device-manager library into app startup through the Initialize interface. init stores
 * the Application in ContextHolder and asks the Kolun scanner manager for the BLE assistor
 * version. It then, on an IO coroutine, builds the shared ScanProcessor and restarts the
 * single-thread scheduler that runs SixtySecondTimerTask, with all of that state kept on
 * DeviceManager.
 */
package com.transsion.healthlife.devicemanager.aplication

import android.app.Application
import android.content.res.Configuration
import appcontext.ContextHolder
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.healthlife.devicemanager.SixtySecondTimerTask
import com.transsion.healthlife.devicemanager.scan.ScanProcessor
import com.transsion.kolun.kolunscanner.KolunScannerManager
import com.transsion.spi.common.Initialize
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceManagerLibraryInitialize : Initialize {

    override fun init(application: Application) {
        LogUtil.d("DeviceManagerLibraryInitialize init")
        ContextHolder.context = application
        // query the Kolun BLE assistor version
        KolunScannerManager.getInstance().getBleAssistorVersion(ContextHolder.context!!)
        // The rest runs off the calling thread, so init returns before the new scan processor or
        // timer exists.
        CoroutineScope(Dispatchers.IO).launch {
            DeviceManager.mScanProcessor = ScanProcessor(DeviceManager.mContext, DeviceManager.mScanCallback)
            //every 60 seconds auto connect watch
            DeviceManager.scheduler?.apply {
                if (isShutdown.not()) {
                    LogUtil.d("cancel auto connect timer")
                    shutdown()
                }
            }
            DeviceManager.scheduler = Executors.newSingleThreadScheduledExecutor()
            LogUtil.d("set 60s senconds timer to auto connect watch")
            // Initial delay 0 and period 60000 ms mean the task runs at once, then at 60 s, 120 s
            // and so on.
            DeviceManager.scheduler!!.scheduleAtFixedRate(
                SixtySecondTimerTask(), 0, 60000L, TimeUnit.MILLISECONDS
            )
        }
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {

    }
}
