/*
 * Receives blood-oxygen callbacks from the wearable SDK for one device and turns them into stored
 * readings, sync progress and user feedback. A history batch is saved one reading at a time on the
 * calling thread, and then the device's sync job is ticked. A finished measurement is saved on an
 * IO coroutine, and its value is then emitted to the device manager's result flow. Errors show a
 * toast for the busy or low-battery states and emit -1 to the same flow in place of a reading. If
 * that flow is not a MutableSharedFlow, the safe cast yields null and the emit is skipped
 * silently.
 */
package com.transsion.common.device

import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.getStringByName
import kotlinx.coroutines.flow.MutableSharedFlow
import com.transsion.wearablelinksdk.bean.WatchBloodOxygenBean
import com.transsion.wearablelinksdk.listener.MeasureState
import com.transsion.wearablelinksdk.listener.OnBloodOxygenChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BloodOxygenListener(val device: BaseWearableDevice) : OnBloodOxygenChangeListener {
    override fun onHistoryOxygenData(data: List<WatchBloodOxygenBean>) {
        // 处理历史血氧数据的逻辑
        for (watchBloodOxygenBean in data) {
            device.log("onHistoryOxygenData $watchBloodOxygenBean")
            CommonDeviceDataRepo.saveOxygenData(
                watchBloodOxygenBean.time,
                watchBloodOxygenBean.bloodOxygen,
                device.classicMac,
            )
        }
        // Ticks once after the whole batch rather than once per reading, and an empty batch still
        // ticks. A null syncJob skips the tick.
        device.syncJob?.tick()
    }

    override fun onMeasureComplete(watchBloodOxygenBean: WatchBloodOxygenBean) {
        // 测量血氧的结果
        device.log("onMeasureComplete $watchBloodOxygenBean")
        CoroutineScope(Dispatchers.IO).launch {
            CommonDeviceDataRepo.saveOxygenData(
                watchBloodOxygenBean.time,
                watchBloodOxygenBean.bloodOxygen,
                device.classicMac,
            )

            (BaseDevice.deviceManager.bloodOxyMeasureResulFlow as? MutableSharedFlow<Int>)?.emit(watchBloodOxygenBean.bloodOxygen)
        }
    }

    override fun onMeasuring(progress: Int) {
        device.log("onMeasuring $progress")
    }

    override fun onMeasureError(state: MeasureState) {
        device.log("onMeasureError $state")
        when (state) {
            MeasureState.BUSY -> {
                ToastUtil.showForce(BaseDevice.getContext(),BaseDevice.getContext().getStringByName( "common_device_busy"))
            }

            MeasureState.LOW_BATTERY -> {
                ToastUtil.showForce(BaseDevice.getContext(),BaseDevice.getContext().getStringByName( "health_battry_low"))
            }
            else -> {

            }
        }

        // Runs for every error state, including those that show no toast.
        CoroutineScope(Dispatchers.IO).launch {
            (BaseDevice.deviceManager.bloodOxyMeasureResulFlow as? MutableSharedFlow<Int>)?.emit(-1)
        }
    }
}
