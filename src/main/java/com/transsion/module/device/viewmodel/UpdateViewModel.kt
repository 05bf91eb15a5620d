/*
 * Drives a device firmware-update screen by filling LiveData for status text, image, button,
 * version and device info from state queries to the connected device. init and the update-button
 * handler launch on Dispatchers.Default and call watchCheck or watchUpdate. Those run off the main
 * thread, so every UI value is set with postValue. canUpdate is the state shared between them:
 * watchCheck clears it when its query returns code 3, so the next click runs watchUpdate instead
 * of checking again, while other handled outcomes set it back to true.
 */
package com.transsion.module.device.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class UpdateViewModel (
        private val application: Application,
        private val mIDeviceManagerSpi: IDeviceManagerSpi
        ) :
        AndroidViewModel(application) {
    val statusText = MutableLiveData<String>("")
    val buttonEnabled = MutableLiveData<Boolean>(true)
    val statusImage = MutableLiveData<Int>(R.drawable.device_img_checking)
    val deviceInfo = MutableLiveData<String>("")
    val versionText = MutableLiveData<String>("")
    val buttonText = MutableLiveData<String>("")
    /**
     * Both init and the click handler act only while this is 0.
     */
    var updateState = 0
    var lastProgress = 0
    val batteryLevel = MutableLiveData<Int>(100)
    val updateEnabled = MutableLiveData<Boolean>(true)
    var downloadProgress = 0f
    private var isUpdating = false
    var newVersion = ""
    /**
     * Set when the user leaves a running upgrade, so its failure is not reported as an error.
     */
    var isUserCancelUpgrade = false
    /**
     * Chooses the click action: true runs another check, false runs the update query.
     */
    private var canUpdate = true

    /**
     * Resets the display to the checking state before each check query.
     */
    private fun showChecking() {
        statusText.postValue(application.getString(R.string.device_update_checking))
        buttonEnabled.postValue(true)
        buttonText.postValue("")
        statusImage.postValue(R.drawable.device_img_checking)
    }

    /**
     * Sets canUpdate to true first, so a screen opened while updateState is 0 always starts with a
     * check, not an update.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.Default) {
            if (updateState == 0) {
                canUpdate = true
                showChecking()
                watchCheck()
            }
        }
    }

    /**
     * Guards run in order (battery, then network), and only a device that passes both reaches the
     * check or update path.
     */
    fun onUpdateBtnClick(
            view: View
    ) {
        val connectedDevice = mIDeviceManagerSpi.getConnectedDevice()
        LogUtil.verbose("UpdateViewModel, deviceClient = $connectedDevice")
        connectedDevice?.let { deviceClient ->
            LogUtil.verbose("UpdateViewModel, mUpdateState = $updateState")
            // A level below 30 or exactly 102 is published instead of starting anything; for
            // example 25 posts 25 and stops, while 30 goes on to the network test.
            if (deviceClient.getBattery()!!.battery < 30 || deviceClient.getBattery()!!.battery == 102) {
                batteryLevel.postValue(deviceClient.getBattery()!!.battery)
            } else if (!NetworkUtil.isNetworkValidated(application)) {
                ToastUtil.showForceRes(application, R.string.common_network_not_available)
            } else {
                if (updateState == 0) {
                    viewModelScope.launch(Dispatchers.Default) {
                        if (canUpdate) {
                            showChecking()
                            watchCheck()
                        } else {
                            // canUpdate is false only after a check reported code 3, so this
                            // starts the update with the button disabled.
                            buttonEnabled.postValue(false)
                            statusImage.postValue(R.drawable.device_img_sending)
                            watchUpdate()
                        }
                    }

                }
            }
        }
    }

    private suspend fun watchCheck() {
        mIDeviceManagerSpi.getConnectedDevice()?.let {deviceClient ->
            if (deviceClient is HealthDeviceClient) {
                deviceInfo.postValue(
                    application.getString(R.string.health_device_number) + ": " + deviceClient.mac)
            }
            // A result that is not a Triple returns at once, leaving every display value as
            // showChecking left it.
            deviceClient.queryOperateState(512).let { updateStatusPair ->
                LogUtil.w("updateStatusPair:$updateStatusPair")
                if (updateStatusPair !is Triple<*, *, *>) return
                updateStatusPair as Triple<Int, String, String>
                (mIDeviceManagerSpi.getFirmwareUpgradeStateFlow() as MutableSharedFlow<Triple<Int, String, String>>).emit(updateStatusPair)
                // Any first value other than 1, 2, 3 or 5 changes neither canUpdate nor the
                // display.
                when (updateStatusPair.first) {
                    1, 5 -> {
                        canUpdate = true
                        showMessage(application.getString(R.string.health_device_already_new_version))
                    }

                    2 -> {
                        //已是新版本
                        canUpdate = true
                        statusText.postValue(
                            application.getString(R.string.health_device_already_new_version))
                        buttonEnabled.postValue(false)
                        versionText.postValue(updateStatusPair.second)
                        buttonText.postValue("")
                        statusImage.postValue(R.drawable.device_img_latest)
                    }

                    3 -> {
                        //检测到新版本
                        canUpdate = false
                        // second holds the current version and third the new one; for ("1.0",
                        // "1.1") the status ends in " 1.1" and versionText shows "1.0".
                        val version = updateStatusPair.second.toString()
                        newVersion = updateStatusPair.third.toString()
                        statusText.postValue(application.getString(R.string.health_device_check_new_version)
                                    + " " + newVersion)
                        buttonEnabled.postValue(false)
                        versionText.postValue(version)
                        buttonText.postValue(application.getString(R.string.health_device_update))
                        statusImage.postValue(R.drawable.device_img_update)
                    }
                }
            }
        }
    }

    private suspend fun watchUpdate() {
        mIDeviceManagerSpi.getConnectedDevice()?.let {deviceClient ->
            if (deviceClient is HealthDeviceClient) {
                deviceInfo.postValue(
                    application.getString(R.string.health_device_number) + ": " + deviceClient.mac)
            }
            // Only results 4 and 5 are handled; any other value posts nothing and keeps canUpdate
            // false, so the next click queries the update again.
            val updateRes = deviceClient.queryOperateState(1024)
            LogUtil.info("updateRes:$updateRes")
            if (updateRes == 4) {
                canUpdate = true
                statusText.postValue(
                    application.getString(R.string.health_device_already_new_version))
                buttonEnabled.postValue(false)
                buttonText.postValue("")
                statusImage.postValue(R.drawable.device_img_latest)
            } else if (updateRes == 5) {
                //下载失败
                canUpdate = true
                showMessage(application.getString(R.string.device_update_failed))
            }
        }
    }

    /**
     * Posts msg with the button disabled and cleared and the update image shown; watchCheck and
     * watchUpdate both use it for their message outcomes.
     */
    fun showMessage(msg: String) {
        statusText.postValue(msg)
        buttonEnabled.postValue(false)
        buttonText.postValue("")
        statusImage.postValue(R.drawable.device_img_update)
    }

    companion object {
        /**
         * Formats a whole percent with the sign placed by the default locale's language, for
         * example 45 gives "45%" but "%45" when that language is "tr".
         */
        fun formatPercent(percent: Int): String {
            val percentText = String.format("%d", percent)
            // Turkish puts the percent sign in front of the number
            return if (Locale.getDefault().language == "tr") "%$percentText" else "$percentText%"
        }
    }
}
