/*
 * Shows a Flutter screen for the connected device and closes it when Bluetooth turns off or the
 * connection drops. onCreate configures the Flutter route and engine, then watches both states
 * from the injected device manager and closes through finishIfNotClosed, whose shared flag lets
 * only the first watcher finish.
 */
package com.transsion.module.device.flutter

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.transsion.common.R
import com.transsion.common.flutter.CustomFlutterActivity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class DeviceFlutterActivity : CustomFlutterActivity() {

    /**
     * Koin resolves this lazily on first access, here inside onCreate.
     */
    private val deviceManagerLazy by inject<IDeviceManagerSpi>()

    // Ensures the activity is finished only once.
    private val closed = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        routeName = "type_normal"
        backgroundColorRes = R.color.bg_window
        FlutterUtil.refreshEngine(applicationContext)
        super.onCreate(savedInstanceState)
        LogUtil.info("DeviceFlutterActivity#onCreate")
        if (deviceManagerLazy.connectedDevice == null) {
            finish()
        }

        deviceManagerLazy.bluetoothEnableLiveData.observe(this) {
            // Only an explicit false closes the screen; null or true is ignored.
            if (it == false) {
                finishIfNotClosed(this@DeviceFlutterActivity)
            }
        }

        lifecycleScope.launch {
            launch {
                deviceManagerLazy.connectStateFlow.collectLatest {
                    // Both a plain disconnect and a failed connect end the screen.
                    if (it == ConnectState.STATE_DISCONNECTED || it == ConnectState.STATE_CONNECT_FAIL) {
                        finishIfNotClosed(this@DeviceFlutterActivity)
                    }
                }
            }
        }
    }

    private fun finishIfNotClosed(activity: DeviceFlutterActivity) {
        LogUtil.verbose("DeviceFlutterActivity# isClosed = ${closed.get()}")
        // Only the first caller flips the flag and finishes, so a Bluetooth-off and a disconnect
        // arriving together still finish once.
        if (closed.compareAndSet(false, true)) {
            activity.finish()
        }
    }
}
