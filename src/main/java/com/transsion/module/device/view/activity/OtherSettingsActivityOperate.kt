package com.transsion.module.device.view.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.transsion.common.bean.DialogBean
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair

internal suspend fun OtherSettingsActivity.operate(functionEntity: HistoryConnectDeviceFunctionEntity) {
    // Flips the switch, with a null state counting as off so it becomes true, then sends the new
    // state together with the device mac.
    fun toggleOperateState() {
        functionEntity.operateState.value = functionEntity.operateState.value != true
        functionEntity.operateState.value?.let {
            functionEntity.mHealthDeviceClient.onOperate(
                functionEntity.operateType,
                Pair(functionEntity.mHealthDeviceClient.mac, it)
            )
            functionEntity.operateState.postValue(functionEntity.operateState.value)
        }
    }

    when (functionEntity.operateType) {
        2 -> {
            // Devices that can set a bright-screen period get a separate screen; all others only
            // get an on/off toggle.
            val isCanSetBrightScreenTime =
                viewModel.connectedClient.value?.isCanSetBrightScreenPeriod == true
            if (isCanSetBrightScreenTime) {
                val intent = Intent(this, BrightScreenActivity::class.java)
                intent.putExtra("BRIGHT_SCREEN_ENTITY", viewModel.brightScreenData.value)
                startActivityForResult(intent, 1001)
            } else {
                toggleOperateState()
            }
        }

        4 -> {
            toggleOperateState()
        }

        32 -> {
            toggleOperateState()
        }

        16 -> {
            val mac = functionEntity.mHealthDeviceClient.mac
            val intent = Intent(this, AlarmActivity::class.java)
            intent.putExtra("key_alarm_device_mac", mac)
            startActivity(intent)
        }

        /**
         * 设置亮屏时长
         */
        4096 -> {
            val currentDisplayTime = viewModel.connectedClient.value?.displayTime
            var defaultIndex = 0
            val dialog = DialogBean().apply {

                setMTitle(getString(R.string.device_function_display_time))
                val items = viewModel.lightScreenTimeOptions.mapTo(mutableListOf()) { it.second }
                if (null != currentDisplayTime && currentDisplayTime > 0) {
                    // Index 0 matches 5, so a display time of 15 preselects index 2; with no
                    // positive time the first option stays preselected.
                    defaultIndex = (currentDisplayTime / 5) - 1
                }
                setMItemList(items)

                setMDefaultIndex(defaultIndex)

                // Runs off the main thread because the display time is sent to the device before
                // the list row is updated.
                setMOnItemClickListener { index, dialog ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        selectLightScreenTime(index, functionEntity, dialog)
                    }
                }
                setMNegativeButtonText(getString(R.string.device_common_cancel))
                setMNegativeOnClickListener { dialog ->
                    dialog.dismiss()
                }
            }
            CurrencyDialog()
                .apply {
                    mDialogBean = dialog
                }
                .also {
                    it.show(supportFragmentManager, "showSetLightScreenTime")
                }
        }

        // 24小时制
        8192 -> {
            showSetTimeFormat(functionEntity)
        }

        //单位切换
        16384 -> {
            showSetTemperatureFormat(functionEntity)
        }

        65536 -> {
            startActivityForResult(
                Intent(this, DeviceWeatherActivity::class.java),
                8193
            )
        }

        //喝水提醒
        131072 -> {
            val drinkWaterEntity = viewModel.drinkWaterData.value

            // The first wheel change after opening is ignored and only clears this flag; later
            // changes update initData.
            viewModel.isInitialized = true
            // Periods step by 30, so 90 gives index 2; below 30 the view model's saved index is
            // used instead.
            var initData = if (drinkWaterEntity != null && drinkWaterEntity.period.toInt() >= 30
            ) {

                (drinkWaterEntity.period.toInt() / 30) - 1
            } else {
                viewModel.drinkWaterIndex
            }
            val dialogBean = DialogBean().apply {
                setMTitle(getString(R.string.device_drink_water_reminder_period))
                val items =
                    viewModel.drinkWaterPeriodOptions.mapTo(mutableListOf()) { it.second.toString() }
                setMData(items)
                setMNeedDecimal(false)
                setMUnit(getString(R.string.health_device_minute))
                setMDefaultData(initData)
                setMDefaultDecimal(0)
                setMOnWheelChangeListener { index, dialog ->
                    if (viewModel.isInitialized) {
                        viewModel.isInitialized = false
                    } else {
                        initData = index
                    }
                }

                setMNegativeButtonText(getString(R.string.device_common_cancel))
                setMNegativeOnClickListener { dialog ->
                    dialog.dismiss()
                }

                setMPositiveButtonText(getString(R.string.common_confirm))
                setMPositiveOnClickListener { dialog ->
                    val oldData = drinkWaterEntity
                    // Reverses the index mapping above: index 2 gives a period of 90.
                    val period = (initData + 1) * 30
                    // A dual-connected device is addressed by its mac with the "_sub" suffix.
                    val mac = if (viewModel.connectedClient.value?.isDualConnected == true) {
                        "${viewModel.connectedClient.value?.mac}_sub"
                    } else {
                        viewModel.connectedClient.value?.mac
                    }
                    // Without earlier data, start and end default to 00:00 and status to "0".
                    val data = WatchDrinkWaterBean(
                        period.toString(),
                        oldData?.startTime ?: "00:00",
                        oldData?.endTime ?: "00:00",
                        oldData?.status ?: "0",
                        mac
                    )
                    functionEntity.mHealthDeviceClient.onOperate(
                        functionEntity.operateType,
                        data
                    )
                    dialog.dismiss()
                }

                // Reset so the next opening does not skip a real wheel change.
                setMOnDismissListener { dialog ->
                    viewModel.isInitialized = false
                }
            }
            CurrencyDialog()
                .apply {
                    mDialogBean = dialogBean
                }
                .also {
                    it.show(supportFragmentManager, "showDrinkWaterReminder")
                }
        }
    }
}
