package com.transsion.module.device.view.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback
import com.transsion.module.device.bean.LifeHealthDeviceClient
import com.transsion.spi.devicemanager.device.ScanctState
import kotlinx.coroutines.flow.collect

class DeviceScanDialogFragment {

    /** 观察蓝牙开关状态 */

    private suspend fun observeBluetoothEnable() {
        deviceManager.bluetoothEnableFlow.collect { bluetoothEnable ->
            LogUtil.info("$logTag, getBluetoothEnableFlow() bluetoothEnable: $bluetoothEnable")
            // Turning Bluetooth off stops scanning and resets both the map and the list. A new
            // list is posted so that observers see it empty.
            if(!bluetoothEnable){
                stopBleScan()
                viewModel.deviceMap.clear()
                viewModel.deviceList.value = ArrayList()
            }
        }
    }

    /** 观察扫描状态 */
    private suspend fun observeScanState() {
        deviceManager.scanStateFlow.collect { newScanState ->
            LogUtil.debug("$logTag ,newScanState:$newScanState")
            // An empty-result completion is reported as FOUND while the list still holds devices,
            // so the empty state is not shown over listed entries.
            if (newScanState == ScanctState.STATE_COMPLETE_DEVICE_EMPTY
                && viewModel.deviceList.value!!.size > 0) {
                viewModel.scanState.value = ScanctState.STATE_COMPLETE_DEVICE_FOUND
                return@collect
            }
            viewModel.scanState.value = newScanState
        }
    }

    /** 观察扫描结果 */
    private suspend fun observeScanResults() {
        deviceManager.scanResulFlow.collect { newScanClient ->
            val isExist = HealthDataBase.instance.watchBloodOxygenDao.getAll()?.any { devices ->
                devices.mac == newScanClient.mac
            } == true
            // only the last five characters of the MAC are logged
            val mac = newScanClient.mac
            LogUtil.debug("$logTag ,newScanClient:${if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac}, isExist=$isExist")
            // Devices whose MAC is already stored in the database are never listed. The MAC-keyed
            // deviceMap keeps a repeated scan result from being added twice.
            if (!isExist) {
                if (!viewModel.deviceMap.containsKey(newScanClient.mac)) {
                    val device = LifeHealthDeviceClient(newScanClient)
                    viewModel.deviceList.value?.add(device)
                    viewModel.deviceMap[newScanClient.mac] = device
                }
                deviceAdapter?.notifyItemInserted(viewModel.deviceList.value!!.size)
            }
            if(viewModel.deviceList.value!!.size > 1) {
                deviceAdapter?.notifyItemChanged(viewModel.deviceList.value!!.size - 1)
            }
            // The buttons stay visible only while no device is listed.
            binding!!.llButtons.visibility = if(viewModel.deviceList.value!!.size > 0) View.GONE else View.VISIBLE
        }
    }

    private class DismissDialogAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogSecondAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogThirdAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogFourthAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class WeightUpdateAction(
        private val lp1: LinearLayout.LayoutParams,
        private val lp2: LinearLayout.LayoutParams,
    ) :
        (ScanctState) -> Unit {
        override fun invoke(newState: ScanctState) {
            // Both layout params get weight 1 only when the scan completed empty, and 0 for every
            // other state.
            val weight =
                if (newState == ScanctState.STATE_COMPLETE_DEVICE_EMPTY) 1f else 0f
            lp1.weight = weight
            lp2.weight = weight
        }
    }
}
