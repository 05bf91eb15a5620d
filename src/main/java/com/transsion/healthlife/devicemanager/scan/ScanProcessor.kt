/*
 * Runs a BLE device scan and reports its lifecycle as ScanctState values to the
 * DeviceScanCallback. startScan builds a BleScanFilter and starts BleScanner. On success it
 * reports STATE_INIT and STATE_SCANNING_DEVICE_EMPTY and arms a 90-second timeout, and each scan
 * result that matchesDevice accepts reports STATE_SCANNING_DEVICE_FOUND. stopScan runs on a failed
 * start, on timeout or when a caller invokes it; it cancels the timeout, stops the scanner and
 * reports a completion state chosen by isReady().
 */
package com.transsion.healthlife.devicemanager.scan

import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import app.ble5.BleScanner
import bluetooth.receiver.BluetoothStateReceiver
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.devicemanager.DeviceScanCallback
import com.transsion.spi.devicemanager.device.ScanctState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import filter.BleScanFilter

/**
 * 设备扫描处理器
 * @param application 应用实例(用于初始化扫描器和注册广播)
 * @param mDeviceManagerScanCallback 扫描回调(用于通知扫描状态)
 */
class ScanProcessor(
    application: Application,
    val mDeviceManagerScanCallback: DeviceScanCallback
) {

    // BLE扫描器
    private val bleScanner = BleScanner(application)

    // 扫描超时时间(毫秒)
    private val scanTimeoutMs = 90_000L

    // 扫描超时任务(用于定时停止扫描)
    private var scanJob: Job? = null

    // 扫描协程作用域(随ScanProcessor生命周期)
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        val stateReceiver = BluetoothStateReceiver()
        val stateFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED) // 蓝牙状态变化
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED) // 设备连接断开
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED) // 设备连接成功
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED) // 配对状态变化
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) // A2DP连接状态变化
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST) // 发起配对
        }
        // Each instance registers its own BluetoothStateReceiver for these actions, exported so
        // broadcasts from other apps can reach it.
        application.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_EXPORTED)
    }

    fun refreshBluetoothEnable(enable: Boolean) {
        scope.launch {
            // Only a disable produces a report; enabling sends nothing here.
            if (!enable) { // 蓝牙关闭：通知无设备
                mDeviceManagerScanCallback.onScanStateChanged(ScanctState.STATE_COMPLETE_DEVICE_EMPTY)
            }
        }
    }

    /** 开始扫描设备(含超时控制) */
    fun startScan() {
        //1. 配置扫描参数
        //扫描最大超时 90秒
        var productSubTypeList = ArrayList<Byte>().apply {
            add(0.toByte())
            add(1.toByte())
        }
        var finalMinRssi = -200 //最小信号强度过滤
        val scanFilter = BleScanFilter().apply {
            minRssi = finalMinRssi
            this.productSubTypeList = productSubTypeList
        }
        bleScanner.needAllScanResult = false //是否需要所有扫描结果
        LogUtil.info("start ble scan finalNeedAllResult: false,finalMinRssi:$finalMinRssi,finalProductSubTypeList:${productSubTypeList.size}")

        // runCatching turns any exception from startScanAndConnect into a failed Result instead of
        // letting it propagate.
        val result = kotlin.runCatching {
            bleScanner.startScanAndConnect(false, scanFilter) { result, deviceInfo  ->
                //2. 扫描到目标设备回调(ble)
                scope.launch {
                    // This runs once per delivered result, so every matching result sends another
                    // STATE_SCANNING_DEVICE_FOUND.
                    if (mDeviceManagerScanCallback.matchesDevice(result,deviceInfo))
                        mDeviceManagerScanCallback.onScanStateChanged(ScanctState.STATE_SCANNING_DEVICE_FOUND)
                }
            }
        }
        // Logs the Result whether the start succeeded or failed; a failed start reports the scan
        // as complete at once, with no scanning states and no timeout.
        LogUtil.warn("ScanProcessor#startScanAndConnect error: $result")
        if (result.isFailure) {
            stopScan(true)
            return
        }

        // 取消之前的超时任务
        scanJob?.cancel()
        // 通知扫描初始化状态
        mDeviceManagerScanCallback.onScanStateChanged(ScanctState.STATE_INIT)
        // 通知扫描中(无设备)状态
        mDeviceManagerScanCallback.onScanStateChanged(ScanctState.STATE_SCANNING_DEVICE_EMPTY)

        // 启动超时任务(到点后停止扫描)
        scanJob = scope.launch {
            // Because the previous job is cancelled first, calling startScan again restarts the
            // full 90 000 ms from that call.
            delay(scanTimeoutMs)
            stopScan(true) // 超时停止扫描
        }
    }

    /** 停止扫描
     * @param scanComplete 是否扫描完成(true：完成，false：未完成)
     * */
    fun stopScan(scanComplete: Boolean) {
        // Without this, a manual stop would leave the timer to fire later and send a second
        // completion state.
        scanJob?.cancel() // 取消超时任务
        // Errors from stopping the scanner are swallowed, so the completion report below still
        // goes out.
        kotlin.runCatching { bleScanner.stopScan() } // 停止BLE扫描

        // This is launched on scope rather than inside scanJob, so the report still runs when the
        // timeout calls stopScan and cancels its own job.
        scope.launch {
            // If isReady() returns true, the report is STATE_COMPLETE_DEVICE_EMPTY; if false, it
            // is STATE_COMPLETE_DEVICE_FOUND. The log labels that same value isEmpty.
            LogUtil.info("stopScan, scanComplete: $scanComplete, isEmpty: ${mDeviceManagerScanCallback.isReady()}")
            // 无设备：完成且无设备；有设备：完成但有设备
            mDeviceManagerScanCallback.onScanStateChanged(if (mDeviceManagerScanCallback.isReady()) ScanctState.STATE_COMPLETE_DEVICE_EMPTY else ScanctState.STATE_COMPLETE_DEVICE_FOUND)
        }
        // This is logged on the caller's thread, so it can appear before the launched completion
        // report.
        LogUtil.warn("stopScan")
    }
}
