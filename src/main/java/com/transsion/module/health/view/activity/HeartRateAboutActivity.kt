/*
 * Shows a heart-rate info screen whose text depends on whether the launching intent says a device
 * is connected. onCreate inflates the layout, looks up each required view by hand and builds the
 * binding, then init fills the toolbar, image and three title/content pairs. With no device
 * connected, tapping the add-device card asks for login and opens a scan screen through each
 * service-loaded device provider. A tap that finds a device manager also starts watching the
 * connection state, so the heart rate page opens and this screen closes once a device connects.
 * onResume sends show events and onDestroy clears the shared login callback.
 */
package com.transsion.module.health.view.activity

import analytics.event.TrackEvent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.activity.MenuClickListener
import com.transsion.module.health.R
import com.transsion.module.health.utils.DataUtil
import com.transsion.spi.device.IDeviceSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import databinding.ActivityHeartRateAboutBinding
import foldadapt.BaseFoldActivity
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeartRateAboutActivity : BaseFoldActivity() {

    private lateinit var mBinding: ActivityHeartRateAboutBinding
    /**
     * Guards against starting a second connection-state collector on later taps; it only becomes
     * true once at least one device manager provider is found.
     */
    private var scanStarted = false
    /**
     * Read from the "device_connect" extra in init with a default of false, and read again in
     * every onResume to decide whether the add-device event is sent.
     */
    private var deviceConnected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.health_activity_heart_rate_about, null, false)
        // id always holds the id of the view being looked up, so when a lookup returns null the
        // exception below names that view.
        var id = R.id.cv_add_device
        val cvAddDevice = ViewBindings.findChildViewById<CardView>(view, id)
        if (cvAddDevice != null) {
            id = R.id.fl_btn
            // fl_btn must be present for the binding to be built, but it is not kept or passed to
            // the binding.
            if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                id = R.id.iv_bg
                val ivBg = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivBg != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_content_first
                        val tvContentFirst = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvContentFirst != null) {
                            id = R.id.tv_content_second
                            val tvContentSecond = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvContentSecond != null) {
                                id = R.id.tv_content_third
                                val tvContentThird = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvContentThird != null) {
                                    id = R.id.tv_title_first
                                    val tvTitleFirst = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvTitleFirst != null) {
                                        id = R.id.tv_title_second
                                        val tvTitleSecond = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvTitleSecond != null) {
                                            id = R.id.tv_title_third
                                            val tvTitleThird = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvTitleThird != null) {
                                                // The root is cast to LinearLayout, so a layout with
                                                // a different root type fails here with a
                                                // ClassCastException rather than the exception
                                                // below.
                                                mBinding = ActivityHeartRateAboutBinding(
                                                    view as LinearLayout, cvAddDevice, ivBg, toolbar,
                                                    tvContentFirst, tvContentSecond, tvContentThird,
                                                    tvTitleFirst, tvTitleSecond, tvTitleThird
                                                )
                                                setContentView(mBinding.root)
                                                init()
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun init() {
        // The image is found by name at runtime rather than through a generated R constant.
        val imgId = resources.getIdentifier(
            "health_pic_about_rate", "mipmap", packageName
        )
        mBinding.ivBg.setImageResource(imgId)

        deviceConnected = intent.getBooleanExtra("device_connect", false)
        mBinding.toolbar.setNavigationOnClickListener(MenuClickListener(this, 5))
        // Only the connected case shows abnormal heart rate info in the third section, and it
        // hides the add-device card.
        if (deviceConnected) {
            //已连接设备
            mBinding.cvAddDevice.visibility = View.GONE
            mBinding.toolbar.title = getString(R.string.health_heart_rate_legend)
            mBinding.tvTitleFirst.text = getString(R.string.health_about_rate)
            mBinding.tvContentFirst.text = getString(R.string.health_about_rate_detail)
            mBinding.tvTitleSecond.text = getString(R.string.health_about_rate_detect_tip)
            mBinding.tvContentSecond.text = getString(R.string.health_device_rate_detail)
            mBinding.tvTitleThird.text = getString(R.string.health_heart_rate_exception)
            mBinding.tvContentThird.text = getString(R.string.health_herat_rate_normal_desc)
        } else {
            mBinding.cvAddDevice.setThrottledClickListener {
                //跳转到添加设备页
                lifecycleScope.launch {
                    // For each device provider found, checkLogin gets a lambda that starts the
                    // scan, and when it returns true the scan is started at once here.
                    ServiceLoader.load(
                        IDeviceSpi::class.java,
                        this::class.java.classLoader
                    ).forEach { dp ->
                        if (SeltaLioUtil.checkLogin(
                                this@HeartRateAboutActivity,
                                supportFragmentManager
                            ) { dp.startScanActivity(this@HeartRateAboutActivity, "rate", false) }) {
                            dp.startScanActivity(this@HeartRateAboutActivity, "rate", false)
                        }
                    }
                }
                // This runs on the same tap without waiting for the coroutine above, so the
                // connection watcher is set up while the login check is still running.
                if (!scanStarted) {
                    ServiceLoader.load(IDeviceManagerSpi::class.java).forEach { manager ->
                        scanStarted = true
                        // Open the heart rate page and close this one once a device connects
                        lifecycleScope.launch {
                            // collect does not end by itself, so the collector stays active until
                            // lifecycleScope is cancelled when the activity is destroyed; the
                            // finish() call below leads to that.
                            manager.connectStateFlow.collect { state ->
                                if (state == ConnectState.STATE_CONNECTED) {
                                    // Makes sure the Flutter page is opened on the main thread,
                                    // whatever dispatcher the flow emits on.
                                    withContext(Dispatchers.Main) {
                                        FlutterUtil.openPage(
                                            this@HeartRateAboutActivity,
                                            "id_heart_rate"
                                        )
                                    }
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
            // The third title shows the supported devices heading, and the matching content is
            // filled in later by the coroutine below, so that text view keeps its layout text
            // until then.
            mBinding.toolbar.title = getString(R.string.health_heart_rate_legend)
            mBinding.tvTitleFirst.text = getString(R.string.health_about_rate)
            mBinding.tvContentFirst.text = getString(R.string.health_about_rate_detail)
            mBinding.tvTitleSecond.text = getString(R.string.health_about_rate_detect_tip)
            mBinding.tvContentSecond.text = getString(R.string.health_device_rate_detail)
            mBinding.tvTitleThird.text = getString(R.string.health_support_devices)
            // The supported-device text is built on the IO dispatcher and only written to the view
            // back on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val text = DataUtil.getSupportDevices(1)
                withContext(Dispatchers.Main) {
                    mBinding.tvContentThird.text = text
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // loginCallback is shared state in SeltaLioUtil, and the callback set from this screen's
        // tap captures this activity, so it is cleared and the pending login job is cancelled when
        // the screen goes away.
        if (SeltaLioUtil.loginCallback != null) {
            SeltaLioUtil.loginCallback = null
            SeltaLioUtil.loginJob?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen comes to the front, so the show event is sent on
        // every resume, and its "status" value stays "first" each time.
        var param = Bundle()
        param.putString("status", "first")
        BaseLibConfig.logger.logDebug("sendAthenaData:hrrp_heart_rate_knowledge_show")
        // The event is submitted only when an app id is set, and the debug log line above is
        // written either way.
        AthenaConfig.appId?.let {
            TrackEvent("hrrp_heart_rate_knowledge_show", it).apply { addParams(param) }.submit()
        }
        // The add-device prompt event is sent only when the intent said no device was connected,
        // which matches when the add-device card is left visible.
        if (!deviceConnected) {
            //添加设备提示
            param = Bundle()
            param.putString(
                "type",
                "rate"
            )
            BaseLibConfig.logger.logDebug("sendAthenaData:guide_users_to_add_show")
            AthenaConfig.appId?.let {
                TrackEvent("guide_users_to_add_show", it).apply { addParams(param) }.submit()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
