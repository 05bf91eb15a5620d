/*
 * Debug screen that, unless a monkey test run is detected, looks up a sensor, marks in DataStore
 * that it was entered, binds DebugActivityViewModel through data binding, and gives each button
 * and radio group a listener built from this activity. Those listeners and syncSportPlan read the
 * public lateinit mBinding and mDebugViewModel, which exist only after onCreate sets them.
 */
package com.transsion.healthlife.view

import android.app.ActivityManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.common.utils.setSystemBarsLightMode
import com.transsion.common.view.ClickRouter
import com.transsion.healthlife.viewmodel.DebugActivityViewModel
import com.zaidothman.tecnowatch2.R
import app.debug.databinding.AbstractDebugActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher

class DebugActivity : AppCompatActivity() {
    /**
     * All three stay null when the system service or the requested sensor type is unavailable.
     */
    var oximetrySensor: Sensor? = null
    var sensorListener: DebugActivitySensorListener? = null
    var sensorManager: SensorManager? = null
    val tag = "DebugActivity"

    lateinit var mBinding: AbstractDebugActivityBinding
    lateinit var mDebugViewModel: DebugActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isUserAMonkey is true while the monkey UI stress tool drives the device; finishing early
        // means none of the setup below runs and the lateinit fields stay unset.
        if (ActivityManager.isUserAMonkey()) {
            finish()
            return
        }

        // The nullable cast keeps sensorManager null instead of throwing when the service is
        // missing, and getDefaultSensor returns null for a type the device lacks.
        sensorManager = application.getSystemService(SENSOR_SERVICE) as SensorManager?
        oximetrySensor = sensorManager?.getDefaultSensor(65628)

        LogUtil.debug("init mOximetrySensor:" + oximetrySensor)
        setSystemBarsLightMode()

        val activityContext = this
        val lifecycleOwnerScope = lifecycleScope
        val dispatcher = Dispatchers.IO
        // The write runs on the IO dispatcher and is not awaited, so the rest of onCreate does not
        // wait for it; lifecycleScope cancels it if the activity is destroyed first.
        lifecycleOwnerScope.launch(dispatcher) {
            DataStoreUtil.input(activityContext, "is_back_from_debug_act", true)
        }
        mDebugViewModel = ViewModelProvider(this).get(DebugActivityViewModel::class.java)

        mBinding = DataBindingUtil.inflate<AbstractDebugActivityBinding>(
            layoutInflater,
            R.layout.activity_debug,
            null,
            false,
            null
        )
        // Setting the lifecycle owner lets observable values bound in the layout refresh the views
        // while the activity is active.
        mBinding.apply {
            //绑定生命周期
            this.lifecycleOwner = this@DebugActivity

            this.viewModel = mDebugViewModel
        }
        setContentView(mBinding.root)

        mBinding.btnStartMeasure.setOnClickListener(DebugClickListener(this, 0))
        mBinding.btnStopMeasure.setOnClickListener(DebugInputClickListener(this, 0))
        mBinding.rgMode.setOnCheckedChangeListener(DebugModeChangeListener(this))
        mBinding.rgMap.setOnCheckedChangeListener(MapChangeListener(this))
        mBinding.btnSetStepGoal.setOnClickListener(ClickRouter(this, 1))
        mBinding.btnSetSportPlanGoal.setOnClickListener(DebugClickListener(this, 1))
        mBinding.btnSetSportPlanGoalFinished.setOnClickListener(WholePlanClickListener())
        mBinding.btnStepGoalAdd.setOnClickListener(DebugInputClickListener(this, 1))
        mBinding.tvSupportDevices.movementMethod = ScrollingMovementMethod.getInstance()
        val scope = lifecycleScope
        // lifecycleScope launches on the main dispatcher by default, so setText touches the view
        // on the UI thread.
        scope.launch {
            mBinding.etStepGoal.setText(mDebugViewModel.threeCircleGoal())
        }

        // log text
        mDebugViewModel.logText.value =
            if (ToolsUtil.isPrintXLog()) "关闭XLog" else "打开XLog"

        // btnOpenVpLog
        mBinding.btnOpenVpLog.setOnClickListener(VpLogClickListener(this))

        // btnCloseService
        val btnCloseService = mBinding.btnCloseService
        btnCloseService.setOnClickListener(
            ClickDispatcher(
                this,
                2
            )
        )

        // btnStartFlutter
        val btnStartFlutter = mBinding.btnStartFlutter
        btnStartFlutter.setOnClickListener(NavigationClickListener(this@DebugActivity, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a listener that was actually assigned is unregistered, and clearing the field drops
        // the reference to it.
        sensorListener?.let {
            sensorManager?.unregisterListener(it)
            sensorListener = null
        }
    }

    companion object {
        // Read by WholePlanClickListener
        @JvmField
        var initTrigger = 0
    }
}
