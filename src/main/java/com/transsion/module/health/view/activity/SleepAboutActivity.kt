/*
 * Shows the sleep-about screen. When the launching intent says no device is connected, it also
 * offers an add-device card that starts a device scan and waits for a connection. init runs from
 * onCreate and copies the connection flag into deviceConnected, which onResume later reads to
 * choose which analytics events to send, so onCreate must run first. Tapping the card loads
 * IDeviceSpi services on the IO dispatcher to start a scan, and collects the connect-state flow of
 * any IDeviceManagerSpi found. A connected state opens the Flutter sleep page and closes this
 * screen, and onDestroy clears any SeltaLioUtil login callback still pending.
 */
package com.transsion.module.health.view.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import analytics.event.TrackEvent
import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.ClickRouter
import com.transsion.module.health.utils.DataUtil
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState

import databinding.HealthActivitySleepAboutBinding

import foldadapt.BaseFoldActivity

import java.util.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class SleepAboutActivity : BaseFoldActivity() {

    /**
     * Set in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: HealthActivitySleepAboutBinding

    /**
     * Copied from the intent in init and read again in onResume to pick the tracking events.
     */
    private var deviceConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HealthActivitySleepAboutBinding.inflate(
            layoutInflater
        )
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        mBinding.toolbar.setNavigationOnClickListener(ClickRouter(this, 8))
        mBinding.ivBg.setImageResource(
            resources.getIdentifier(
                "health_pic_about_sleep",
                "mipmap",
                packageName
            )
        )
        // A missing extra counts as not connected, so the add-device path is the default.
        deviceConnected = intent.getBooleanExtra("device_connect", false)
        // With a device connected, the card, the supported-device text and the title are hidden,
        // and no click handler is set.
        if (deviceConnected) {
            mBinding.cvAddDevice.visibility = View.GONE
            mBinding.tvSleepSupportDevice.visibility = View.GONE
            mBinding.tvSleepTitle.visibility = View.GONE
        } else {
            mBinding.cvAddDevice.visibility = View.VISIBLE
            mBinding.cvAddDevice.setThrottledClickListener {
                // Service lookup and scan start run on the IO dispatcher, and each IDeviceSpi
                // implementation found gets its own login check and scan.
                lifecycleScope.launch(Dispatchers.IO) {
                    val iDeviceSpiList =
                        ServiceLoader.load(
                            IDeviceSpi::class.java,
                            this.javaClass.classLoader
                        )
                    for (iDeviceSpi in iDeviceSpiList) {
                        // Scan right away when allowed; otherwise the callback starts the scan
                        if (SeltaLioUtil.checkLogin(this@SleepAboutActivity,
                                supportFragmentManager
                            ) {
                                iDeviceSpi.startScanActivity(
                                    this@SleepAboutActivity,
                                    "sleep",
                                    false
                                )
                            }
                        ) {
                            iDeviceSpi.startScanActivity(
                                this@SleepAboutActivity,
                                "sleep",
                                false
                            )
                        }
                    }

                    // Keeps repeated taps from adding more collectors. The flag turns true only
                    // once at least one IDeviceManagerSpi is found, so later taps keep retrying
                    // until one loads.
                    if (!deviceManagerStarted) {
                        val deviceManagerSpiList =
                            ServiceLoader.load(
                                IDeviceManagerSpi::class.java
                            )
                        for (spi in deviceManagerSpiList) {
                            deviceManagerStarted = true
                            // Launched on lifecycleScope, so the collection ends when the activity
                            // is destroyed; collectLatest drops an unfinished handler when a newer
                            // state arrives.
                            lifecycleScope.launch {
                                spi.getConnectStateFlow().collectLatest {
                                    // Any state other than STATE_CONNECTED is ignored. A
                                    // connection opens the Flutter page on the main thread and
                                    // then finishes this screen.
                                    if (it == ConnectState.STATE_CONNECTED) {
                                        withContext(Dispatchers.Main) {
                                            FlutterUtil.openPage(
                                                this@SleepAboutActivity,
                                                "id_sleep"
                                            )
                                        }
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Fetched on IO and written to the view on Main, since views may only be touched from
            // the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                //支持的设备
                val supportDevices = DataUtil.getSupportDevices(2)
                withContext(Dispatchers.Main) {
                    mBinding.tvSleepSupportDevice.text = supportDevices
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop the pending SeltaLio request and cancel its job
        if (SeltaLioUtil.loginCallback != null) {
            SeltaLioUtil.loginCallback = null
            SeltaLioUtil.loginJob?.cancel(null)
        }
    }

    /**
     * Declared here but used as a field by the click handler set up in init.
     */
    private var deviceManagerStarted = false //设备管理器是否已經启动

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the show events are submitted again each time the screen comes
        // back to the front.
        lifecycleScope.launch(Dispatchers.IO) {
            val bundle = Bundle()
            bundle.putString("status", "first")
            BaseLibConfig.logger.log("sendAthenaData:sleep_sleep_knowledge_show")
            val athenaCode = AthenaConfig.appId
            // With no app id configured, the event is skipped without any log of the skip.
            if (athenaCode != null) {
                TrackEvent("sleep_sleep_knowledge_show", athenaCode.toInt()).apply { addParams(bundle) }.submit()
            }
            // The guide event is sent only while the add-device card is shown.
            if (!deviceConnected) {
                val typeBundle = Bundle().apply {
                    putString(
                        "type",
                        "sleep"
                    )
                }
                BaseLibConfig.logger.log("sendAthenaData:guide_users_to_add_show")
                val guideAthenaCode = AthenaConfig.appId
                if (guideAthenaCode != null) {
                    TrackEvent("guide_users_to_add_show", guideAthenaCode.toInt()).apply { addParams(typeBundle) }.submit()
                }
            }
        }
    }

}
