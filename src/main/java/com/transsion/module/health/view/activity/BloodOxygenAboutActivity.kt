/*
 * Shows the blood-oxygen "about" screen and lets the user start pairing a device for it. The
 * intent can hide the add-device section. Tapping that section runs a login check for each device
 * implementation found through ServiceLoader and starts a scan. On the first tap it also watches
 * the device manager's connection state and switches to BloodOxygenDataActivity once a device
 * connects. The supported-device text loads off the main thread, and onDestroy clears the login
 * callback shared through SeltaLioUtil.
 */
package com.transsion.module.health.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.module.health.utils.DataUtil
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import foldadapt.BaseFoldActivity
import health.databinding.HealthActivityBloodAboutBinding
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BloodOxygenAboutActivity : BaseFoldActivity() {

    /**
     * Becomes true only when at least one IDeviceManagerSpi is found, so later taps do not add
     * another connection-state collector.
     */
    var deviceScanStarted = false
    lateinit var mBinding: HealthActivityBloodAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HealthActivityBloodAboutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    fun init() {
        // Any exception while reading the extra is swallowed; a missing extra defaults to true,
        // which keeps the add-device views visible.
        runCatching {
            if (!intent.getBooleanExtra(
                    "ISSHOWADDDEVICE",
                    true
                )
            ) {
                mBinding.cvAddDevice.visibility = View.GONE
                mBinding.tvSleepSupportDevice.visibility = View.GONE
                mBinding.tvSleepTitle.visibility = View.GONE
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.cvAddDevice.setThrottledClickListener {
            lifecycleScope.launch {
                // Every IDeviceSpi implementation visible to this class loader gets its own login
                // check and scan start, all using the "SPO2H" tag.
                ServiceLoader.load(IDeviceSpi::class.java, javaClass.classLoader)
                    .forEach { device ->
                        // The callback starts the scan later if the check cannot pass right away
                        if (SeltaLioUtil.checkLogin(this@BloodOxygenAboutActivity, supportFragmentManager) {
                                device.startScanActivity(
                                    this@BloodOxygenAboutActivity,
                                    "SPO2H",
                                    false
                                )
                            }) {
                            device.startScanActivity(
                                this@BloodOxygenAboutActivity,
                                "SPO2H",
                                false
                            )
                        }
                    }
            }

            if (!deviceScanStarted) {
                ServiceLoader.load(IDeviceManagerSpi::class.java).forEach {
                    deviceScanStarted = true
                    lifecycleScope.launch {
                        // The collector lives in lifecycleScope, so it stops when the activity is
                        // destroyed. The first STATE_CONNECTED value opens the data screen and
                        // closes this one.
                        it.getConnectStateFlow().collect {
                            if (it == ConnectState.STATE_CONNECTED) {
                                startActivity(
                                    Intent(
                                        this@BloodOxygenAboutActivity,
                                        BloodOxygenDataActivity::class.java
                                    )
                                )
                                finish()
                            }
                        }
                    }
                }
            }

        }
        // The device list is fetched on the IO dispatcher, then written to the TextView on Main,
        // because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val devices = DataUtil.getSupportDevices(4)
            withContext(Dispatchers.Main) {
                mBinding.tvSleepSupportDevice.text = devices
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending login job and drops the shared callback only when a callback is set;
        // otherwise it leaves both untouched.
        if (SeltaLioUtil.loginCallback != null) {
            SeltaLioUtil.loginCallback = null
            SeltaLioUtil.loginJob?.cancel()
        }

    }

    override fun onResume() {
        super.onResume()
    }

}
