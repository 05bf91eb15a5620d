/*
 * Handles a tap on a device function row by switching on its numeric operateType; types not listed
 * do nothing. Types 4, 32 and, without bright-screen period support, 2 flip a boolean state and
 * send it to the device client, while 16, 2 and 65536 open other activities. Type 4096 opens a
 * screen-on time picker whose selection runs selectLightScreenTime on an IO coroutine, and 131072
 * opens a drink-water period wheel whose callbacks share a Ref.IntRef and the view model's
 * isInitialized flag. Types 8192 and 16384 hand off to showSetTimeFormat and
 * querySetTemperatureFormat.
 */
package com.transsion.module.device.view.activity

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.transsion.common.bean.DialogBean
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import com.transsion.common.view.IndexedActionCallback
import com.transsion.common.view.SizeCallback
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.jvm.internal.Ref

internal suspend fun OtherSettingsActivity.operate(functionEntity: HistoryConnectDeviceFunctionEntity) {
    // Flips the function's on/off state and sends the new value, paired with the device MAC, to
    // the client under the same operateType.
    fun toggleOperateState() {
        // A null state counts as off, so the first toggle turns it on.
        functionEntity.operateState.value = functionEntity.operateState.value != true
        functionEntity.operateState.value?.let {
            functionEntity.mHealthDeviceClient.onOperate(
                functionEntity.operateType,
                Pair(functionEntity.mHealthDeviceClient.mac, it)
            )
            // Posts the already-set value again, so observers also get it through a later
            // main-thread dispatch.
            functionEntity.operateState.postValue(functionEntity.operateState.value)
        }
    }

    when (functionEntity.operateType) {
        // Devices that support a bright-screen period open BrightScreenActivity with the current
        // data under request code 1001; others only toggle.
        2 -> {
            val isCanSetBrightScreenTime =
                viewModel.connectedClient.value?.isCanSetBrightScreenPeriod() == true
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
            val currentDisplayTime = viewModel.connectedClient.value?.getDisplayTime()
            var defaultIndex = 0
            val dialog = DialogBean().apply {

                mTitle = getString(R.string.device_function_display_time)
                val items = viewModel.mLightScreenTimeOptions.mapTo(mutableListOf()) { it.second }
                if (null != currentDisplayTime && currentDisplayTime > 0) {
                    // Options are taken to step by 5 from 5: a current time of 15 gives (15 / 5) -
                    // 1 = 2, while a zero or null time keeps index 0.
                    defaultIndex = (currentDisplayTime / 5) - 1
                }
                mItemList = items

                mDefaultIndex = defaultIndex

                // The choice is sent off the main thread; selectLightScreenTime switches back to
                // Main to save it.
                mOnItemClickListener = IndexedActionCallback { dialog, index ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        selectLightScreenTime(index, functionEntity, dialog)
                    }
                }
                mNegativeButtonText = getString(R.string.device_common_cancel)
                mNegativeOnClickListener = ActionCallback { dialog ->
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
            querySetTemperatureFormat(this, functionEntity)
        }

        65536 -> {
            // The result comes back under request code 8193.
            startActivityForResult(
                Intent(this, DeviceWeatherActivity::class.java),
                8193
            )
        }

        //喝水提醒
        131072 -> {
            val drinkWaterEntity = viewModel.drinkWaterData.value

            // Set before the dialog opens so the first wheel callback only clears the flag and
            // does not overwrite initData.
            viewModel.isInitialized.set(true)
            val initData = Ref.IntRef()
            // A stored period of 90 minutes gives (90 / 30) - 1 = 2; periods under 30 or a missing
            // entity fall back to mDrinkWaterIndex.
            initData.element = if (drinkWaterEntity != null && drinkWaterEntity.period.toInt() >= 30
            ) {

                (drinkWaterEntity.period.toInt() / 30) - 1
            } else {
                viewModel.mDrinkWaterIndex
            }
            val dialogBean = DialogBean().apply {
                mTitle = getString(R.string.device_drink_water_reminder_period)
                val items =
                    viewModel.mDrinkWaterPeriodOptions.mapTo(mutableListOf()) { it.second.toString() }
                mData = items
                mNeedDecimal = false
                mUnit = getString(R.string.health_device_minute)
                mDefaultData = initData.element
                mDefaultDecimal = 0
                mOnWheelChangeListener = SizeCallback { index, _ ->
                    if (viewModel.isInitialized.get()) {
                        viewModel.isInitialized.set(false)
                    } else {
                        // Later wheel moves record the index that the confirm listener reads from
                        // the shared IntRef.
                        initData.element = index
                    }
                }

                mNegativeButtonText = getString(R.string.device_common_cancel)
                mNegativeOnClickListener = ActionCallback { dialog ->
                    dialog.dismiss()
                }

                mPositiveButtonText = getString(R.string.common_confirm)
                // Sends the period picked on the wheel, index 2 giving 90 minutes.
                mPositiveOnClickListener = DrinkWaterDialogListener(drinkWaterEntity, this@operate, initData, functionEntity)

                // Clears the flag on dismissal, including when the wheel never moved.
                mOnDismissListener = DialogInterface.OnDismissListener {
                    viewModel.isInitialized.set(false)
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
