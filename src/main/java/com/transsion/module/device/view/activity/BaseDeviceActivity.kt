/*
 * Closes the screen once the link to the device is lost, and shows a toast first. Three triggers
 * lead to finishOnDisconnect. The first is Bluetooth reported as off. The second is the
 * connect-state flow reaching disconnected or connect-fail, which only counts when
 * shouldFinishOnDisconnect allows it. The third is no connected device at creation, which is
 * skipped for ScanQrCodeActivity.
 */
package com.transsion.module.device.view.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.util.concurrent.atomic.AtomicBoolean

open class BaseDeviceActivity : BaseFoldActivity() {

    /**
     * Resolved from Koin on first use and then shared by every check here and in subclasses.
     */
    val deviceManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IDeviceManagerSpi>() }
    private val closed = AtomicBoolean(false)

    fun finishOnDisconnect() {
        LogUtil.verbose("BaseDeviceActivity, isClosed = ${closed.get()}")
        // Only the first caller wins, so several triggers firing together give one toast and one
        // finish.
        if (closed.compareAndSet(false, true)) {
            ToastUtil.showForceRes(this@BaseDeviceActivity, R.string.health_device_disconnected)
            finish()
        }
    }

    /**
     * Subclasses return false to ignore connect-state changes; the Bluetooth-off observer does not
     * consult this.
     */
    open fun shouldFinishOnDisconnect(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceManagerLazy.value.bluetoothEnableLiveData.observe(this) {
            if (it == false) finishOnDisconnect()
        }
        lifecycleScope.launch {

            launch {
                deviceManagerLazy.value.connectStateFlow.collectLatest { state ->
                    LogUtil.debug("BaseDeviceActivity $state")
                    if (shouldFinishOnDisconnect() && (state == ConnectState.STATE_DISCONNECTED || state == ConnectState.STATE_CONNECT_FAIL)) {
                        finishOnDisconnect()
                    }
                }

            }
        }
        // Runs after the observers are registered, so an early trigger is already blocked by the
        // flag.
        if (deviceManagerLazy.value.getConnectedDevice() == null && this !is ScanQrCodeActivity) {
            finishOnDisconnect()
        }
    }
}
