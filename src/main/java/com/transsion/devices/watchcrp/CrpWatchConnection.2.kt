package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPAlarmInfo
import com.caltenex.ble.conn.bean.CRPDeviceInfo
import com.caltenex.ble.conn.listener.CRPAlarmListener
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@Suppress("unused")
internal class CrpWatchConnection {
    var bleConnection: CRPBleConnection? = null
    private var dataJob: Job? = null
    /**
     * Entries are keyed by alarm id, so a repeated id replaces the earlier entry. Entries are only
     * added or replaced, never removed.
     */
    private var alarmMap = mutableMapOf<Int, DeviceAlarmEntity>()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Set to 5 after an error or abort and to 4 after completion.
     */
    var defaultLevel = 0
    /**
     * Values set here are 0 for idle, 1 when the download starts, and 2 once the download is
     * complete or the upgrade is running.
     */
    private var upgradeState = AtomicInteger(0)

    // The last implementation found by the ServiceLoader wins
    private val mIDeviceManagerSpi by lazy {
        ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader)
            .fold<IDeviceManagerSpi, IDeviceManagerSpi?>(
                null
            ) { _, impl -> impl }
    }

    private val mFirmwareUpgradeListener: CRPBleFirmwareUpgradeListener = FirmwareUpgradeListener(this)

    /**
     * 闹钟同步
     */
    private suspend fun waitForAlarmList(job: Ref.ObjectRef<Job?>) {
        bleConnection?.setAlarmListener(AlarmSyncListener(this, job))
        // This delay is the timeout. With no alarm list, the wait ends after 10 seconds.
        delay(10 * 1000)
    }

    /**
     * 电池同步
     */
    private suspend fun queryBatteryWait() {
        bleConnection?.queryDeviceBattery()
        delay(10 * 1000)
    }

    /**
     * 版本查询
     */
    @Suppress("detekt:UnusedPrivateMember")
    private suspend fun queryFirmwareVersionWait() {
        // 查询设备版本
        bleConnection?.queryFrimwareVersion(FirmwareVersionCallback(this))
        // 等待设备返回
        delay(10 * 1000)
    }

    private suspend fun emitSalesStatistics(deviceInfo: CRPDeviceInfo, countryCode: String?) {
        val saleStatisticsBean = SalesStatisticsBean(
            deviceInfo.ua,
            deviceInfo.sn,
            deviceInfo.version, deviceInfo.type, countryCode
        )
        // With no service implementation found, nothing is emitted.
        mIDeviceManagerSpi?.getSaleStatisticInfoFlow()?.emit(saleStatisticsBean)
    }

    // 设备信息
    private class FirmwareVersionCallback(val connection: CrpWatchConnection) : DeviceVersionCallback {
        override fun onError(p0: Int) {
            LogUtil.info("queryFrimwareVersion failed")
        }

        override fun onResult(p0: CRPDeviceInfo?) {
            LogUtil.info("queryFrimwareVersion success: $p0}")
            // The country is read when the result arrives, not when the coroutine runs.
            val countryCode = Locale.getDefault().country
            // A null device info sends no statistics.
            p0?.let {
                connection.scope.launch {
                    connection.emitSalesStatistics(it, countryCode)
                }
            }
        }
    }

    // 设备闹钟同步
    private class AlarmSyncListener(
        private val connection: CrpWatchConnection,
        private val job: Ref.ObjectRef<Job?>
    ) : CRPAlarmListener {
        override fun onAlarmList(clockList: MutableList<CRPAlarmInfo>?) {
            LogUtil.info("CrpWatchConnection onAlarmList(), clockList:$clockList")
            clockList?.forEach {
                connection.alarmMap[it.id] = DeviceAlarmEntity(
                    it.id, it.hour, it.minute, it.repeatMode,
                    it.isEnable, it.date
                )
            }
            // The wait job stops once the watch delivers its list, so the 10 second delay only
            // limits how long a silent watch is waited on.
            job.element?.cancel()
        }

        override fun onNewAlarmList(clockList: MutableList<CRPAlarmInfo>?) {
            LogUtil.info("CrpWatchConnection onNewAlarmList(), clockList:$clockList")
            clockList?.forEach {
                connection.alarmMap[it.id] = DeviceAlarmEntity(
                    it.id, it.hour, it.minute, it.repeatMode,
                    it.isEnable, it.date
                )
            }
            job.element?.cancel()
        }
    }

    private class FirmwareUpgradeListener(val connection: CrpWatchConnection) : CRPBleFirmwareUpgradeListener {
        override fun onError(p0: Int, s: String) {
            connection.upgradeState.set(0)
            LogUtil.info("mFirmwareUpgradeListener, onError: $s")
            connection.defaultLevel = 5
            // Ending the upgrade also stops any running data job.
            connection.dataJob?.cancel()
            connection.scope.launch {
                handleUpgradeError(connection)
            }
            clearFirmwareFiles()
        }

        override fun onFirmwareDownloadComplete() {
            LogUtil.info("mFirmwareUpgradeListener, onFirmwareDownloadComplete")
            connection.upgradeState.set(2)
            connection.scope.launch {
                handleDownloadComplete(connection)
            }
        }

        override fun onFirmwareDownloadStarting() {
            LogUtil.info("mFirmwareUpgradeListener, onFirmwareDownloadStarting")
            connection.upgradeState.set(1)
            connection.scope.launch {
                handleDownloadStarting(connection)
            }
        }

        override fun onUpgradeAborted() {
            connection.upgradeState.set(0)
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeAborted")
            connection.defaultLevel = 5
            connection.dataJob?.cancel()
            connection.scope.launch {
                handleUpgradeAborted(connection)
            }
            clearFirmwareFiles()
        }

        override fun onUpgradeCompleted() {
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeCompleted")
            connection.defaultLevel = 4
            connection.dataJob?.cancel()
            connection.scope.launch {
                handleUpgradeCompleted(connection)
            }
            // launch returns at once, so the completion handler may run after the state is already
            // back to 0.
            connection.upgradeState.set(0)
            clearFirmwareFiles()
        }

        override fun onUpgradeProgressChanged(p0: Int, p1: Float) {
            connection.upgradeState.set(2)
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeProgressChanged: $p0")
            connection.scope.launch {
                handleUpgradeProgress(connection, p0)
            }
        }

        override fun onUpgradeProgressStarting(p0: Boolean) {
            ApiLogUtil.logWithFlag("mFirmwareUpgradeListener, onUpgradeProgressStarting(), isRecovered: ", p0, LogUtil)
            connection.upgradeState.set(2)
            connection.scope.launch {
                handleProgressStarting(connection)
            }
        }
    }

    companion object {
        private fun clearFirmwareFiles() {
        }
    }
}
