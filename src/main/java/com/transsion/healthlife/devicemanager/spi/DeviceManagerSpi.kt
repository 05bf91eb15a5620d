/*
 * DeviceManagerSpi fulfils the IDeviceManagerSpi contract by forwarding each call to the
 * DeviceManager singleton, its repository, its scan processor, or the GoalUtil and DataStoreUtil
 * helpers. Callers observe the flows, LiveData and atomic flags it returns, and they push events
 * back through the send and set methods that write to DeviceManager's fields. scannedDeviceMap is
 * shared between addQrScanClient and startBleScan, and starting a scan clears it, so any QR client
 * must be added after the scan starts. The class keeps no state of its own, so any number of
 * instances see the same DeviceManager data.
 */
package com.transsion.healthlife.devicemanager.spi

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.bean.HealthDeviceOnlineEntity
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import com.transsion.spi.devicemanager.device.ScanOperateState
import com.transsion.spi.devicemanager.device.ScanctState
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds no fields, so every answer comes from DeviceManager or the helper utilities at the moment
 * of the call.
 */
class DeviceManagerSpi : IDeviceManagerSpi {
    override suspend fun asyncTypeData(type: Int): AsyncDataState {
        return DeviceManager.asyncTypeData(type)
    }

    override suspend fun asyncData(): AsyncDataState {
        return DeviceManager.asyncData()
    }

    override suspend fun saveHasConnectedDeviceState() {
        DeviceManager.repository.saveHasConnectedState()
    }

    /**
     * Returns whatever DeviceManager.deviceConnecting holds, not a snapshot of it, so a caller can
     * read it later or change it with set and compareAndSet.
     */
    override fun isDeviceConnecting(): AtomicBoolean {
        return DeviceManager.deviceConnecting
    }

    override fun triggerAutoConnectTimer(reason: String) {
        DeviceManager.triggerAutoConnectTimer(reason)
    }

    override fun autoConnected(reason: String) {
        DeviceManager.autoConnect(reason)
    }

    override fun getScanStateFlow(): Flow<ScanctState> = DeviceManager.scanStateFlow

    override fun getBluetoothEnableFlow(): Flow<Boolean> = DeviceManager.bluetoothEnableFlow

    override fun getAddNewDeviceFlow(): Flow<HealthDeviceClient> = DeviceManager.connectionFlow

    /**
     * Reads the persisted boolean under "key_has_connected_devices" from the repository's context,
     * and falls back to false when nothing has been stored yet.
     */
    override suspend fun hasConnectedDevice(): Boolean {
        return DataStoreUtil.output(
            DeviceManager.repository.context,
            "key_has_connected_devices",
            false
        )
    }

    override fun isBluetoothEnable(): Boolean {
        return DeviceManager.bluetoothAdapter.isEnabled
    }

    /**
     * Asks the system to show its prompt for turning Bluetooth on, and does not wait for the
     * answer.
     */
    override fun openBle(fragmentActivity: FragmentActivity) {
        val bleIntent =
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The result comes back to fragmentActivity with request code 100, so its result handler
        // must check for 100 to learn whether the user enabled Bluetooth.
        fragmentActivity.startActivityForResult(bleIntent, 100)
    }

    override fun getScanOperateResulFlow(): Flow<ScanOperateState> = DeviceManager.scanOperateStateFlow

    override fun getProxyDeviceOperateCallback(iHealthDeviceOperateProxy: IHealthDeviceOperateProxy): IHealthDeviceOperateProxy {
        return DeviceManager.onCreateProxy(iHealthDeviceOperateProxy)
    }

    override fun isConnectedDeviceSupported(linkType: Int): Boolean {
        // When connectedDevice is null, nothing can be supported, so the method returns false
        // before it tests any bits.
        val connectedDevice: IHealthDevice = connectedDevice ?: return false
        // The infix and binds tighter than >, so this evaluates as (functions and linkType) > 0.
        // For example, functions 0b0110 with linkType 0b0010 gives 2, which is true, while
        // linkType 0b1000 gives 0, which is false.
        return connectedDevice.deviceHealthFunctions and linkType > 0
    }

    override fun addConnectedClient(healthDeviceClient: HealthDeviceClient) {
        DeviceManager.addConnectedDevices(healthDeviceClient)
    }

    override fun addQrScanClient(client: HealthDeviceClient) {
        LogUtil.debug("add qr scan client: $client")
        // The map is keyed by MAC, so adding a second client with the same mac replaces the
        // earlier entry instead of adding a duplicate.
        DeviceManager.scannedDeviceMap[client.mac] = client
    }

    override fun setNeedConnect(needConnect: Boolean) {
        DeviceManager.needConnect = needConnect
    }

    override fun removeConnectedClient(macs: List<String>) {
        DeviceManager.removeDevices(macs)
    }

    override fun getConnectStateFlow(): Flow<ConnectState> = DeviceManager.getConnectStateFlow() //从DeviceManager获取连接状态流
    override fun getConnectStateWithMacFlow(): Flow<ConnectStateWithMac> = DeviceManager.connectStateWithMacFlow //从DeviceManager获取连接状态流

    override fun getConnectedDevice(): AbsHealthDevice? = DeviceManager.getConnectedClient()

    override fun getBluetoothEnableLiveData(): MutableLiveData<Boolean> = DeviceManager.bluetoothEnabledState
    override fun getBrightScreenFlow(): Flow<DeviceQuickViewEntity> = DeviceManager.brightScreenFlow

    /**
     * Reads the atomic flag once, so the value may already be stale by the time the caller acts on
     * it.
     */
    override fun isTransferringDial(): Boolean {
        return DeviceManager.transferringDial.get()
    }

    /**
     * Builds a new, empty MutableLiveData on every call, so separate callers never share an
     * instance or see each other's values.
     */
    override fun getCacheCustomDialFilePath(): MutableLiveData<String> {
        return MutableLiveData()
    }

    override suspend fun setCustomDialFilePath(path: String) {
    }

    override fun getConnectDeviceDialTransProgressFlow(): Flow<DeviceUploadDialEntity> = DeviceManager.dialUploadProgressFlow // 从 DeviceManager 获取表盘传输进度流

    override fun getConnectDeviceBatteryFlow(): Flow<DeviceBatteryEntity> = DeviceManager.batteryFlow //从DeviceManager获取设备电量流

    override fun getConnectedDeviceUploadContactFlow(): Flow<DeviceUploadContactProcessEntity> = DeviceManager.contactUploadFlow //从DeviceManager获取联系人上传流

    override fun getNoDisturbFlow(): Flow<DeviceNoDisturbEntity> = DeviceManager.noDisturbFlow //从DeviceManager获取勿扰流

    override fun getSelectDialFlow(): Flow<WatchDialEntity> = DeviceManager.dialSelectFlow //从DeviceManager获取表盘选择流

    override fun getScanQrCodeStateFlow(): SharedFlow<Boolean> = DeviceManager.scanning

    /**
     * Goes through DeviceManager.getHistoryConnectDevices(), whereas the Sync variant below reads
     * the repository's deviceClients list directly.
     */
    override fun getHistoryConnectDeviceAsync(): CopyOnWriteArrayList<HealthDeviceClient> = DeviceManager.getHistoryConnectDevices()

    override fun getHistoryConnectDeviceSync(): CopyOnWriteArrayList<HealthDeviceClient> = DeviceManager.repository.deviceClients

    override suspend fun getSaleStatisticInfoFlow(): SharedFlow<SalesStatisticsBean> {
        return DeviceManager.salesStatisticsFlow
    }

    override suspend fun getOnlineSupportBrandDeviceList(): List<HealthDeviceOnlineEntity> {
        // Suspends while the remote repository fetches the list of supported brand devices; any
        // failure of that call reaches the caller unchanged.
        return DeviceManager.repository.remoteRepository.getOnlineSupportBrandDevice()
    }

    override fun getCacheSupportDevicePidList(): CopyOnWriteArrayList<HealthDeviceOnlineEntity> {
        return DeviceManager.repository.localRepository.cacheSupportDevicePidList
    }

    override fun getSupportDeviceMap(): ConcurrentHashMap<String, AbsHealthDevice> {
        return DeviceManager.repository.getSupportDevicesMap()
    }

    override fun getFirmwareUpdateProgressStateFlow(): Flow<DeviceFirmwareUpdateEntity> = DeviceManager.firmwareUpdateFlow

    override fun firmwareUpdateProgressState(deviceUpdateDialEntity: DeviceFirmwareUpdateEntity) {
        DeviceManager.firmwareUpdateProgressState(deviceUpdateDialEntity)
    }

    override fun getBloodOxyMeasureResulFlow(): SharedFlow<Int> {
        return DeviceManager.bloodOxyFlow
    }

    override fun abortFirmwareUpdateProgressState() {
        // The safe call makes this a no-op when connectedClient holds no device, so aborting with
        // nothing connected raises no error.
        DeviceManager.connectedClient.get()?.abortFirmwareUpdateProgressState()
    }

    override fun getHeartRateMeasureResultFlow(): SharedFlow<Int> {
        return DeviceManager.heartRateFlow
    }

    override fun stopBleScan() {
        // Stops the scan through the same mScanProcessor that startBleScan uses, passing false as
        // its only argument.
        DeviceManager.mScanProcessor.stopScan(false)
    }

    override fun getUpdateCardMenstrualDataFlow(): SharedFlow<Boolean> {
        return DeviceManager.updateCardMenstrualDataFlow
    }

    override fun getNoDistrubStateFlow(): SharedFlow<Boolean> {
        return DeviceManager.noDisturbStateFlow
    }


    /**
     * Suspends until GoalUtil supplies the goals; the lambda only logs the entity it receives.
     */
    override suspend fun getThreeCircleGoals(): Triple<Int, Int, Int> {
        val threeCircleGoals: ThreeCircleGoalEntity =
            GoalUtil.getThreeCircleGoal { LogUtil.info("getThreeCircleGoals, threeCircleGoals = $it") }
        // The order is steps, calories, duration, which matches the parameter order of
        // setThreeCircleGoals, so a returned Triple can be passed straight back.
        return Triple(
            threeCircleGoals.stepNumberOfCompliance,
            threeCircleGoals.caloriesGoal,
            threeCircleGoals.sportDurationGoal
        )
    }

    override suspend fun setThreeCircleGoals(steps: Int, calories: Int, duration: Int) {
        GoalUtil.setThreeCircleGoal(steps, calories, duration)
    }

    override fun getFirmwareUpgradeStateFlow(): SharedFlow<Triple<Int, String, String>> = DeviceManager.firmwareUpgradeStateFlow
    override fun getScanResulFlow(): Flow<HealthDeviceClient> = DeviceManager.scanClientFlow

    override fun getIsDeviceScanDialogDismissFlow(): SharedFlow<Boolean> {
        return DeviceManager.deviceScanDialogDismissFlow
    }

    override fun startBleScan() {
        Log.d("DeviceManager", "launch startScan")
        // Clearing before the scan starts drops results from any earlier scan along with clients
        // added by addQrScanClient, so each scan begins with an empty map.
        DeviceManager.scannedDeviceMap.clear()
        DeviceManager.mScanProcessor.startScan()
    }

    override fun enableAutoConnectWatch() {
        LogUtil.debug("enableAutoConnectWatch, set mAutoConnectEnable true")
        // Only flips the flag; the auto-connect logic in DeviceManager decides what to do with it.
        DeviceManager.mAutoConnectEnable = true
    }

    override fun disableAutoConnectWatch() {
        LogUtil.debug("disableAutoConnectWatch, set mAutoConnectEnable false")
        DeviceManager.mAutoConnectEnable = false
    }

    override fun sendSelectDial(dialEntity: WatchDialEntity) {
        DeviceManager.sendDialSelectFlow(dialEntity)
    }

    override fun sendNoDisturbFlow(deviceNoDisturbEntity: DeviceNoDisturbEntity) {
        DeviceManager.sendNoDisturbFlow(deviceNoDisturbEntity)
    }

    override fun sendContactUploadState(deviceUploadContactProcessEntity: DeviceUploadContactProcessEntity) {
        DeviceManager.sendContactUploadState(deviceUploadContactProcessEntity)
    }

    override fun openVpLog(activity: Activity) {
        // Shares the connected client's log files through activity, and does nothing when no
        // client is connected.
        DeviceManager.connectedClient.get()?.shareLogFiles(activity)
    }

    /**
     * Returns 0 with no connected device, so any bit test on the result fails, which matches
     * isConnectedDeviceSupported returning false in that case.
     */
    override fun getConnectedDeviceFunctions(): Int = connectedDevice?.deviceHealthFunctions ?: 0

    override fun transDialProgressState(deviceUploadDialEntity: DeviceUploadDialEntity) {
        DeviceManager.transDialProgress(deviceUploadDialEntity)
    }

    override fun setJlDeviceUpgradingState(value: Boolean) {
        // Writes DeviceManager.isUpgrading, an atomic flag, so the new value is visible to other
        // threads that read it.
        DeviceManager.isUpgrading.set(value)
    }

    override fun sendBattery(battery: DeviceBatteryEntity) {
        DeviceManager.sendBattery(battery)
    }

    override fun sendBrightScreenFlow(deviceQuickViewEntity: DeviceQuickViewEntity) {
        DeviceManager.sendBrightScreenFlow(deviceQuickViewEntity)
    }

    /**
     * Reads pendingClient rather than connectedClient, so this returns the device still being
     * connected, or null when no connection attempt is pending.
     */
    override fun getConnectingDevice(): AbsHealthDevice? = DeviceManager.pendingClient.get()

    override fun resetAutoConnectWatchTimes() {
        // Sets the auto-connect attempt counter back to zero; auto-connect logic in DeviceManager
        // that compares against this counter starts counting again from zero.
        DeviceManager.mAutoConnectTimes = 0
    }
}
