/*
 * Shows a device settings list for the connected device and keeps its view model fed with city,
 * weather and screen-brightness data. onCreate inflates the layout, builds the binding by hand,
 * starts the data coroutines and binds the adapter whenever the view model publishes a connected
 * client. onResume closes the screen if no device is connected and refreshes the data. A city
 * returned through onActivityResult triggers a weather fetch that is sent to the device via the
 * view model.
 */
package com.transsion.module.device.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.view.adapter.DeviceConnectedListAdapter
import com.transsion.module.device.view.adapter.ItemViewClickListener
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import app.device.databinding.IncludeListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.viewbinding.ViewBindings

class OtherSettingsActivity : BaseDeviceActivity() {

    /**
     * Built by hand in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: IncludeListBinding

    val viewModel: DeviceConnectedListViewModel by inject()
    private val deviceManager: IDeviceManagerSpi by inject()
    lateinit var adapter: DeviceConnectedListAdapter

    val itemClickListener = object : ItemViewClickListener<HistoryConnectDeviceEntity>() {
        // Only handled clicks update this, so the 500 ms window counts from the last accepted
        // click. For example, clicks at 10000, 10400 and 10501 ms are handled, ignored and
        // handled.
        private var lastClickTime = 0L

        override fun onClick(view: View, data: HistoryConnectDeviceEntity) {
            val currentTime = SystemClock.elapsedRealtime()
            // Ignore clicks that follow the last handled one within 500 ms
            if (currentTime - lastClickTime > 500) {
                lastClickTime = currentTime
                // Only function entries react to a click; any other entity type is ignored.
                when (data) {
                    is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity -> {
                        lifecycleScope.launch {
                            operate(data)
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The chosen city comes back under the "data" extra; a missing extra just logs null
            // and does nothing.
            val city = data.getParcelableExtra<City>("data")
            LogUtil.debug("onActivityResult $city")
            city?.also {
                // The weather request runs on the Default dispatcher; a null result sends nothing.
                lifecycleScope.launch(Dispatchers.Default) {
                    val weather = WeatherDataManager.getRemoteWeatherSuspend(it.longitude,it.latitude)
                    weather?.also {
                        viewModel.sendWeather(it.data)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing to configure once the device is gone
        if (deviceManager.connectedDevice == null) {
            finish()
        }
        // Runs on every resume, including the first one after onCreate.
        viewModel.asyncData(true)
    }


    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.device_activity_other_settings, null, false)
        // Throws if the layout lacks the list, matching what a generated binding would do.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.device_other_settings_functions)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.device_other_settings_functions))
            )
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.device_other_settings_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.device_other_settings_toolbar))
            )
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        mBinding = IncludeListBinding(root, list, toolbar)
        setContentView(root)
        // collectLatest cancels an unfinished handler when a newer city arrives.
        lifecycleScope.launchWhenCreated {
            WeatherDataManager.cityUpdateFlow
                .collectLatest {
                    LogUtil.verbose("OtherSettingsActivity, city = ${it.cityName}")
                    viewModel.setCity(it)
                }
        }

        lifecycleScope.launch {
            viewModel.initData()
            val city = WeatherDataManager.getSavedCity(this@OtherSettingsActivity)
            city?.also {
                viewModel.setCity(city)
                val weather = WeatherDataManager.getRemoteWeatherSuspend(city.longitude,city.latitude)
                weather?.also {
                    viewModel.sendWeather(it.data)
                }
            }
            // This collection never completes, so it must stay last here. It starts only after the
            // saved-city weather request has finished or was skipped.
            deviceManager.getBrightScreenFlow().collectLatest {
                LogUtil.verbose("getBrightScreenFlow=$it")
                viewModel.brightScreenData.value = it
            }
        }

        mBinding.toolbar.setNavigationOnClickListener { finish() }

        // Null clients are skipped, and every non-null emission launches a fresh bindAdapter call.
        viewModel.connectedClient.observe(this) { client: HealthDeviceClient? ->
            client ?: return@observe
            lifecycleScope.launch {
                bindAdapter(client)
            }
        }

        // The list gets its LinearLayoutManager after the observer is registered and still inside
        // onCreate, before any layout pass.
        mBinding.list.layoutManager = LinearLayoutManager(this)
    }

}
