/*
 * DeviceManager is one process-wide object that finds, remembers and connects health devices, and
 * publishes their events on shared flows. Scan results pass through mScanCallback. It turns each
 * supported advertisement from a MAC not yet seen into a HealthDeviceClient, keeps it in
 * scannedDeviceMap and emits it on scanClientFlow. getHistoryConnectDevices rebuilds the
 * remembered clients from the device-history table into the repository's list and map. autoConnect
 * takes the first of those clients, checks it against the table again, and connects it on the main
 * dispatcher. Most send methods wrap one emit in a launch on a background scope, so non-suspending
 * callers can publish.
 */
package com.transsion.healthlife.devicemanager

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.ApplicationHolder

import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermissions
import com.transsion.healthlife.devicemanager.device.SupportDevice
import com.transsion.healthlife.devicemanager.device.UnSupportDevice
import com.transsion.healthlife.devicemanager.repository.DeviceRepository
import com.transsion.healthlife.devicemanager.scan.ScanProcessor
import com.transsion.healthlife.devicemanager.worker.AddDeviceWorker
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import com.transsion.spi.devicemanager.device.ScanOperateState
import com.transsion.spi.devicemanager.device.ScanctState
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.obrevo.protocol.utils.DeviceInfo

import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * 设备管理
 */
object DeviceManager {
    /**
     * Read on each access. The repository and the LiveData below read it while DeviceManager is
     * first initialised, so ApplicationHolder.sApplication has to be set before this object is
     * first touched.
     */
    val mContext: Application
        get() = ApplicationHolder.sApplication

    val repository = DeviceRepository(mContext)

    // The process's default adapter, read on each use
    val bluetoothAdapter: BluetoothAdapter
        get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Seeded from the adapter's state when the object is initialised; in this file only
     * refreshBluetoothEnable updates it afterwards.
     */
    val bluetoothEnabledState = MutableLiveData(bluetoothAdapter.isEnabled)
    val bluetoothEnableFlow = MutableSharedFlow<Boolean>()
    val firmwareProgressFlow = MutableSharedFlow<Any>()
    val batteryFlow = MutableSharedFlow<DeviceBatteryEntity>()
    val contactUploadFlow = MutableSharedFlow<DeviceUploadContactProcessEntity>()
    val dialUploadProgressFlow = MutableSharedFlow<DeviceUploadDialEntity>()
    val firmwareUpdateFlow = MutableSharedFlow<DeviceFirmwareUpdateEntity>()

    // 页面扫描状态（与搜索设备相关)
    val scanStateFlow = MutableSharedFlow<ScanctState>()

    /**
     * Replay 0 and one slot of extra buffer: one value can wait for a slow collector instead of
     * suspending the emitter, and new collectors receive nothing emitted before they subscribed.
     */
    val scanDeviceFlow = MutableSharedFlow<Any>(0, 1)

    // 实际扫描的设备
    val scanClientFlow = MutableSharedFlow<HealthDeviceClient>()

    val deviceStateFlow = MutableSharedFlow<Any>()

    val bindFlow = MutableSharedFlow<Any>()

    val deviceRemovedFlow = MutableSharedFlow<Any>()

    val syncFlow = MutableSharedFlow<Any>()

    /**
     * When false, autoConnect returns after its guards without starting a connection.
     */
    var needConnect = true

    val connectStateWithMacFlow = MutableSharedFlow<ConnectStateWithMac>()

    fun getConnectStateFlow(): Flow<ConnectState> = connectStateWithMacFlow.map { it.connectState }

    // 已连接的设备client
    @JvmField
    val connectedClient = AtomicReference<HealthDeviceClient?>(null)

    @JvmField
    val pendingClient = AtomicReference<HealthDeviceClient?>(null)

    var scheduler: ScheduledExecutorService? = null

    /**
     * refreshBluetoothEnable calls this, so it must be assigned before the first Bluetooth state
     * change is reported, or that call throws UninitializedPropertyAccessException.
     */
    lateinit var mScanProcessor: ScanProcessor

    /**
     * autoConnect switches its connect call onto the main thread through this dispatcher.
     */
    private val connectDispatcher = Dispatchers.Main
    /**
     * Default-dispatcher scope for fire-and-forget emits and the auto-connect check; nothing in
     * this file cancels it.
     */
    private val mCoroutineScope = CoroutineScope(Dispatchers.Default)

    var deviceCallback: LocaleChangeReceiver? = null

    val quickViewFlow = MutableSharedFlow<Any>()

    val noDisturbFlow = MutableSharedFlow<DeviceNoDisturbEntity>()

    val brightScreenFlow = MutableSharedFlow<DeviceQuickViewEntity>()

    // The flows below are read through DeviceManagerSpi; the device classes emit to them.
    val scanOperateStateFlow = MutableSharedFlow<ScanOperateState>()
    val scanning = MutableSharedFlow<Boolean>()
    val salesStatisticsFlow = MutableSharedFlow<SalesStatisticsBean>()
    // One buffered result, so that a tryEmit (the VP watch's end of a measurement) reaches the
    // screen collecting it instead of being dropped.
    val bloodOxyFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val updateCardMenstrualDataFlow = MutableSharedFlow<Boolean>()
    val noDisturbStateFlow = MutableSharedFlow<Boolean>()
    val firmwareUpgradeStateFlow = MutableSharedFlow<Triple<Int, String, String>>()
    val deviceScanDialogDismissFlow = MutableSharedFlow<Boolean>()

    val deviceConnecting = AtomicBoolean(false)
    val transferringDial = AtomicBoolean(false)

    /**
     * isReady answers true when scannedDeviceMap is empty or holds only MACs already in the
     * history list, and false as soon as an unknown MAC has been scanned.
     */
    val mScanCallback = object : DeviceScanCallback {
        override fun isReady(): Boolean {
            return scannedDeviceMap.isEmpty() || !isNewDeviceFound()
        }

        // A result is accepted only when its product code is in the supported map and its MAC is
        // not yet a key of scannedDeviceMap. Example: the first advertisement from a supported MAC
        // returns true, and any later one from the same MAC returns false because the client was
        // recorded below.
        override fun matchesDevice(scanResult: ScanResult, scanDeviceInfo: DeviceInfo): Boolean {
            val pid = scanDeviceInfo.productNameCode
            val mac = scanResult.device.address
            val name = scanResult.device.name
            // The log keeps only the last five characters of the MAC, e.g. "AA:BB:CC:DD:EE:FF" is
            // logged as "EE:FF".
            LogUtil.debug("发现设备 scanresult:" + name + ",mac:" + (if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac) + ", productNameCode:" + pid)
            // A result without a product code is rejected before any map lookup.
            pid ?: return false

            val bSupport = getSupportDeviceMap().containsKey(pid)
            val bScanned = scannedDeviceMap.containsKey(mac)
            LogUtil.debug("DeviceManager, bSupport=$bSupport, bScanned=$bScanned")
            if (bSupport && !bScanned) {
                LogUtil.info("DeviceManager, 过滤设备 scanresult:" + name + ",mac:" + (if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac) + ", productNameCode:" + pid)
                val healthDevice = getSupportDeviceMap().get(pid) ?: return false
                val healthDeviceClient = HealthDeviceClient(healthDevice, mac)
                // The proxy routes calls through DeviceOperateProxyHandler; for a SupportDevice it
                // is registered on the inner local device under this MAC.
                val proxy = onCreateProxy(healthDeviceClient)
                if (healthDevice is UnSupportDevice) {
                    healthDevice.setProxy(mac, healthDevice)
                }
                if (healthDevice is SupportDevice) {
                    healthDevice.mLocalSupportAbsHealthDevice.setProxy(mac, proxy)
                }
                scannedDeviceMap[mac] = healthDeviceClient
                // The emit runs on the background scope, so matchesDevice returns at once; emits
                // from separate launches on the multi-threaded Default dispatcher are not ordered
                // relative to each other.
                mCoroutineScope.launch {
                    scanClientFlow.emit(healthDeviceClient)
                }
                return true
            }
            return false
        }

        override fun onScanStateChanged(newScanState: ScanctState) {
            mCoroutineScope.launch {
                LogUtil.debug("[onScanStateChange]newScanState=$newScanState")
                // A FOUND state is passed on only when some scanned MAC is missing from history,
                // so a scan that meets only known devices reports no find on scanStateFlow.
                if (newScanState == ScanctState.STATE_SCANNING_DEVICE_FOUND && !isNewDeviceFound()) {
                    return@launch
                }
                scanStateFlow.emit(newScanState)
            }
        }
    }

    /**
     * Returns true when at least one key of scannedDeviceMap matches no MAC in
     * repository.deviceClients. Examples: history {A} and scanned {A, B} gives true; scanned {A}
     * gives false; an empty scanned map gives false.
     */
    private fun isNewDeviceFound(): Boolean {
        val historyDeviceList = repository.deviceClients
        LogUtil.debug("getHistoryConnectDeviceSync()=${historyDeviceList.size}, $historyDeviceList")
        LogUtil.debug("mScanedDeviceClientMap.size=${scannedDeviceMap.size}, ${scannedDeviceMap.values}")
        var newDeviceFlag = false

        scannedDeviceMap.forEach {
            // 标识 是否是新设备
            var bNew = true
            for (idx in historyDeviceList.indices) {
                // A single null history entry ends the whole check with false, whatever the other
                // entries hold.
                val historyItem = historyDeviceList[idx] ?: return false
                val macCaption =
                    if (historyItem.mac.length > 5) historyItem.mac.substring(
                        (historyItem.mac.length - 5),
                        historyItem.mac.length
                    ) else historyItem.mac
                LogUtil.debug("historyItem.mac=$macCaption, scanedItem.key=${it.key}")
                if (historyItem.mac == it.key) {
                    bNew = false
                }
            }
            // 对于一个新设备，检查到循环完成也无法找到一个历史设备和他一致
            if (bNew) {
                newDeviceFlag = true
            }
        }

        LogUtil.debug("newDeviceFlag=${newDeviceFlag}")
        return newDeviceFlag
    }

    /**
     * Keyed by MAC. It holds clients found by scanning plus the client autoConnect picks, and
     * refreshBluetoothEnable clears it on every state change.
     */
    val scannedDeviceMap = ConcurrentHashMap<String, HealthDeviceClient>()

    /**
     * The map is cleared before autoConnect runs, so the client autoConnect puts into it survives
     * this refresh.
     */
    fun refreshBluetoothEnable(enable: Boolean) {
        bluetoothEnabledState.postValue(enable)
        mCoroutineScope.launch {
            bluetoothEnableFlow.emit(enable)
        }
        scannedDeviceMap.clear()
        mScanProcessor.refreshBluetoothEnable(enable)
        if (enable) {
            mAutoConnectTimeoutAtom.set(false)
        }
        if (enable) {
            autoConnect("bluetooth change status=$enable")
        }
        if (!enable) {
            // When Bluetooth turns off, this stops any running scan, in addition to clearing the
            // map above.
            mScanProcessor.stopScan(false)
        }
    }

    /**
     * autoConnect clears this when a precondition fails or a device is already connected, and
     * triggerAutoConnectTimer clears it after its retry limit; while it is false,
     * triggerAutoConnectTimer does nothing.
     */
    @JvmField
    var mAutoConnectEnable: Boolean = true

    /**
     * Counts the timer-driven attempts; it is set back to 0 when the limit is reached.
     */
    @JvmField
    var mAutoConnectTimes: Int = 0

    var autoConnectTimer: TimeChangeSyncListener? = null

    private val mAutoConnectTimeoutAtom = AtomicBoolean(false)

    fun triggerAutoConnectTimer(reason: String) {
        Log.d("DeviceManager", "mAutoConnectEnable=" + mAutoConnectEnable + ", reason=" + reason)
        try {
            if (mAutoConnectEnable) {
                LogUtil.debug("mAutoConnectTimes: " + mAutoConnectTimes)
                // Post-increment compares the old value. Counts 0 through 119 each trigger
                // autoConnect, which makes 120 attempts. The call that finds 120 raises the
                // counter to 121, then resets it to 0 and switches auto-connect off.
                if (mAutoConnectTimes++ < 120) {
                    LogUtil.debug("30s timer trriger autoConnect")
                    autoConnect("30s timer trriger connect")
                } else {
                    LogUtil.debug("connect times > 120, 30s timer no trriger autoConnect, mAutoConnectEnable set false, mAutoConnectTimes set 0")
                    mAutoConnectEnable = false
                    mAutoConnectTimes = 0
                }
            }
        } catch (e: Exception) {
            // Exceptions from the synchronous part of autoConnect are logged, not rethrown.
            LogUtil.warn("DeviceManager#triggerAutoConnectTimer() cause: " + e.message)
        }
    }

    private val autoConnectTriggered = AtomicBoolean()
    /**
     * The guards run in order. Upgrading or not logged in returns without touching
     * mAutoConnectEnable. Bluetooth off, missing permissions, an empty history or an existing
     * connection each clear mAutoConnectEnable and return. Only then is the first history client
     * tried.
     */
    fun autoConnect(reason: String) {
        if (isUpgrading.get()) {
            LogUtil.verbose("DeviceManager#autoConnect(), device is upgrading")
            return
        }

        if (!SeltaLioUtil.isLogin()) {
            LogUtil.verbose("autoConnect() Health not logged in!!!, set mAutoConnectEnable false")
            // no login
            return
        } else if (!bluetoothAdapter.isEnabled) {// bluetooth have off
            LogUtil.verbose("Bluetooth is not turned on!!!, set mAutoConnectEnable false")
            mAutoConnectEnable = false
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !mContext.hasPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN
            )
        ) {
            // Reached only on Android 12 (API 31) or later, where connect and scan are runtime
            // permissions; earlier versions skip this check.
            LogUtil.verbose("lack of permissions, set mAutoConnectEnable false")
            mAutoConnectEnable = false
            return
        }

        // Rebuilt from the database on every call, so the candidate is the first row of the
        // history table as getHistoryConnectDevices orders it.
        val historyEntities = getHistoryConnectDevices()
        if (historyEntities.isEmpty()) {
            LogUtil.verbose("no cache history device, set mAutoConnectEnable false")
            mAutoConnectEnable = false
            return
        }
        if (connectedClient.get() != null) {
            // already connect successful
            LogUtil.verbose("has connected device:${connectedClient.get()}, set mAutoConnectEnable false")
            mAutoConnectEnable = false
            return
        }

        LogUtil.verbose("DeviceManager, isNeedConnect: $needConnect, reason: $reason")
        if (!needConnect) {
            return
        }
        if (historyEntities.isEmpty()) {
            return
        }
        // Only the first history client is tried, and it is also recorded in scannedDeviceMap
        // under its MAC.
        scannedDeviceMap[historyEntities[0].mac] = historyEntities[0]
        val healthDeviceClient = historyEntities[0]
        try {
            val macCaption =
                if (healthDeviceClient.mac.length > 5) healthDeviceClient.mac.substring(
                    healthDeviceClient.mac.length - 5, healthDeviceClient.mac.length
                ) else healthDeviceClient.mac
            LogUtil.verbose("healthDeviceClient: $macCaption, state=${healthDeviceClient.mConnectState}")
            // The rest runs on the Default scope, so autoConnect returns before the database check
            // and the connect happen. An exception thrown inside this coroutine is not caught by
            // the surrounding try.
            mCoroutineScope.launch {
                var blackMacFlag = false
                // Reading the table again here catches a device deleted between building the list
                // and this coroutine running. A MAC that is no longer present is dropped through
                // removeDevices and never connected.
                var cache = HealthDataBase.getInstance().getDeviceHistoryDao().getAll()
                if (cache == null || cache.isEmpty()) {
                    blackMacFlag = true
                    mAutoConnectEnable = false
                    LogUtil.verbose("No device can connect")
                } else {
                    var existFlag = false
                    cache.forEach {
                        if (it.mac == healthDeviceClient.mac) {
                            existFlag = true
                        }
                    }
                    if (!existFlag) {
                        blackMacFlag = true
                        val macCaption =
                            if (healthDeviceClient.mac.length > 5) healthDeviceClient.mac.substring(
                                healthDeviceClient.mac.length - 5, healthDeviceClient.mac.length
                            ) else healthDeviceClient.mac
                        LogUtil.verbose("The device[$macCaption] is not exist")
                        val macList: ArrayList<String> = ArrayList()
                        macList.add(healthDeviceClient.mac)
                        removeDevices(macList)
                    }
                }

                // Connection is also skipped while the client is connecting or already connected,
                // so a second trigger does not start a parallel connect.
                if (blackMacFlag) {
                    return@launch
                }
                //连接中或者已连接不尝试连接
                if (healthDeviceClient.mConnectState == ConnectState.STATE_CONNECTING || healthDeviceClient.mConnectState == ConnectState.STATE_CONNECTED) {
                    LogUtil.verbose("connecting or connected state cann't auto to connect")
                    return@launch
                }

                //连接在主线程中执行
                LogUtil.verbose("auto to connect")
                // The coroutine suspends until connect returns on the main thread.
                withContext(connectDispatcher) {
                    healthDeviceClient.connect(healthDeviceClient.mac, reason)
                }
            }
        } catch (e: Exception) {
            LogUtil.verbose("exception = $e}")
        }
    }

    /**
     * Exposed through isUpgrading; while it is true, autoConnect returns immediately.
     */
    private val mIsUpgrading = AtomicBoolean()
    val isUpgrading: AtomicBoolean
        get() = mIsUpgrading

    fun firmwareUpdateProgressState(deviceUpdateDialEntity: DeviceFirmwareUpdateEntity) {
        mCoroutineScope.launch {
            firmwareUpdateFlow.emit(deviceUpdateDialEntity)
        }
    }

    fun getConnectedClient(): HealthDeviceClient? {
        return connectedClient.get()
    }

    /**
     * Rebuilds repository.deviceClients from the history table and returns that shared list
     * instance. Clients already in clientsByPid (keyed by MAC) are reused. New clients get a
     * connect state derived from connectedClient. Rows whose pid is not a SupportDevice are
     * skipped.
     */
    fun getHistoryConnectDevices(): CopyOnWriteArrayList<HealthDeviceClient> {
        // Locking the list serialises concurrent rebuilds, which would otherwise interleave their
        // clear and fill steps.
        synchronized(repository.deviceClients) {
            val cache = HealthDataBase.getInstance().getDeviceHistoryDao().getAll()
            LogUtil.verbose("(cache == null) = ${cache == null}, cache.isEmpty()=${cache?.isEmpty()}")
            repository.deviceClients.clear()
            // A null or empty table empties both the list and the map.
            if (cache == null || cache.isEmpty()) {
                repository.clientsByPid.clear()
                return repository.deviceClients
            }
            cache.forEach {
                val absDevice = repository.localRepository.supportDeviceMap[it.pid]
                LogUtil.debug("${repository.logTag},mConnectDeviceClientMap:" + repository.clientsByPid)
                if (absDevice == null || absDevice !is SupportDevice) return@forEach
                // Reusing the existing client for this MAC keeps its connection state and proxy
                // across rebuilds.
                if (repository.clientsByPid.containsKey(it.mac)) {
                    repository.deviceClients.add(repository.clientsByPid[it.mac])
                } else {
                    // The local device object is looked up by pid, so the stored name is copied
                    // only while it has none; a null or empty stored name becomes "".
                    if (TextUtils.isEmpty(absDevice.mLocalSupportAbsHealthDevice.deviceName)) {
                        val name =
                            it.name.let { realName -> if (realName.isNullOrEmpty()) "" else realName }
                        absDevice.mLocalSupportAbsHealthDevice.deviceName = name
                    }
                    val client = HealthDeviceClient(absDevice.mLocalSupportAbsHealthDevice, it.mac)
                    absDevice.mLocalSupportAbsHealthDevice.mImageUrl = absDevice.mImageUrl
                    absDevice.mLocalSupportAbsHealthDevice.mBigImageUrl = absDevice.mBigImageUrl
                    // Example: with MAC A connected, rows A and B get STATE_CONNECTED and
                    // STATE_DISCONNECTED; with nothing connected, every new client is
                    // STATE_DISCONNECTED.
                    val connectState = if (getConnectedClient() != null) {
                        if (getConnectedClient()?.mac == it.mac) {
                            ConnectState.STATE_CONNECTED
                        } else {
                            ConnectState.STATE_DISCONNECTED
                        }
                    } else {
                        ConnectState.STATE_DISCONNECTED
                    }
                    client.mConnectState = connectState
                    // The proxy is registered on the pid's local device under this client's MAC.
                    absDevice.mLocalSupportAbsHealthDevice.setProxy(client.mac, (onCreateProxy(client)))
                    repository.clientsByPid[it.mac] = client
                    // Repeated rows with the same MAC add the client only once.
                    if (repository.deviceClients.find { client.mac == it.mac } == null) {
                        repository.deviceClients.add(client)
                    }
                }
            }
            LogUtil.verbose("${repository.logTag}, cache.size: ${cache.size}, list.size: ${repository.deviceClients.size}, map.size: ${repository.clientsByPid.size}")

            // 数量检查
            if (cache.size != repository.deviceClients.size) {
                // When the counts differ, the list is rebuilt in table order from the map, and
                // rows without a client are left out. Example: 3 rows with one unsupported pid
                // give a list of 2; 2 ≠ 3, so the rebuild yields the same 2 clients in row order.
                repository.deviceClients.clear()
                cache.forEach { item ->
                    repository.clientsByPid[item.mac]?.let { client ->
                        repository.deviceClients.add(client)
                    }
                }
            }


            return repository.deviceClients
        }
    }

    /**
     * Returns a java.lang.reflect.Proxy implementing only IHealthDeviceOperateProxy, created with
     * the target's class loader; each interface call goes to DeviceOperateProxyHandler, which
     * holds the wrapped object.
     */
    fun onCreateProxy(iHealthDeviceOperateProxy: IHealthDeviceOperateProxy): IHealthDeviceOperateProxy {
        return Proxy.newProxyInstance(
            iHealthDeviceOperateProxy::class.java.classLoader,
            arrayOf(IHealthDeviceOperateProxy::class.java),
            DeviceOperateProxyHandler(iHealthDeviceOperateProxy)
        ) as IHealthDeviceOperateProxy
    }

    /**
     * The online product-code map is returned whenever it is non-empty, whatever the initialized
     * flag says; otherwise the local map is returned, and a local refresh is requested when that
     * map is empty. Example: initialized false and an online map with 2 entries returns the online
     * map.
     */
    fun getSupportDeviceMap(): ConcurrentHashMap<String, AbsHealthDevice> {
        var localSupportAbsDeviceProductCodeMap: ConcurrentHashMap<String, AbsHealthDevice>
        LogUtil.verbose("initOnlineData: initOnlineData=${repository.remoteRepository.initialized}")
        if (!repository.remoteRepository.initialized || repository.remoteRepository
                .getOnlineSupportAbsDeviceProductCodeMap().isEmpty()
        ) {
            if (repository.remoteRepository.getOnlineSupportAbsDeviceProductCodeMap().isEmpty()) {
                localSupportAbsDeviceProductCodeMap =
                    repository.localRepository.supportDeviceProductCodeMap
                if (localSupportAbsDeviceProductCodeMap.size == 0) {
                    repository.localRepository.refreshDevicesMap("getLocalSupportAbsDeviceProductCodeMap")
                }
            } else {
                localSupportAbsDeviceProductCodeMap =
                    repository.remoteRepository.getOnlineSupportAbsDeviceProductCodeMap()
            }
        } else {
            localSupportAbsDeviceProductCodeMap =
                repository.remoteRepository.getOnlineSupportAbsDeviceProductCodeMap()
        }
        return localSupportAbsDeviceProductCodeMap
    }

    /**
     * Each MAC is deleted from the history table, the client map and the list. A MAC that is not
     * held in memory only costs the database delete. The work runs on the caller's thread.
     */
    fun removeDevices(macs: List<String>) {
        LogUtil.debug("${repository.logTag}, remove-device: macs.size = ${macs.size}")
        macs.forEach { mac ->
            HealthDataBase.getInstance().getDeviceHistoryDao().deleteByMac(mac)
            repository.clientsByPid.remove(mac)
            repository.deviceClients.removeIf { it.mac == mac }
        }
    }

    fun sendBattery(battery: DeviceBatteryEntity) {
        mCoroutineScope.launch {
            // Readings are dropped when nothing is connected or when they come from a MAC other
            // than the connected client's.
            if (connectedClient.get() == null || battery.mac != connectedClient.get()?.mac) return@launch
            batteryFlow.emit(battery)
        }
    }

    fun sendContactUploadState(deviceUploadContactProcessEntity: DeviceUploadContactProcessEntity) {
        // runBlocking holds the calling thread until the emit completes. On this unbuffered flow
        // that means every current collector has taken the value, unlike the launch-based send
        // methods.
        runBlocking {
            contactUploadFlow.emit(deviceUploadContactProcessEntity)
        }
    }

    fun transDialProgress(deviceUploadDialEntity: DeviceUploadDialEntity) {
        mCoroutineScope.launch {
            dialUploadProgressFlow.emit(deviceUploadDialEntity)
        }
    }

    fun sendNoDisturbFlow(deviceNoDisturbEntity: DeviceNoDisturbEntity) {
        mCoroutineScope.launch {
            noDisturbFlow.emit(deviceNoDisturbEntity)
        }
    }

    fun sendBrightScreenFlow(deviceQuickViewEntity: DeviceQuickViewEntity) {
        mCoroutineScope.launch {
            brightScreenFlow.emit(deviceQuickViewEntity)
        }
    }

    /**
     * Persistence goes through a one-time WorkManager job with the MAC, name, pid, the current
     * time as connect time and 0 as disconnect time, so the caller does not wait for it.
     */
    fun addConnectedDevices(healthDevice: HealthDeviceClient) {
        val macCaption =
            if (healthDevice.mac.length > 5) healthDevice.mac.substring(healthDevice.mac.length - 5, healthDevice.mac.length) else healthDevice.mac
        LogUtil.debug("DeviceManager, addConnectedDevices() mac: $${macCaption}")
        val data = Data.Builder()
            .putString("ADD_DEVICE_MAC", healthDevice.mac)
            .putLong("ADD_DEVICE_CONNECT_TIME", System.currentTimeMillis())
            .putLong("ADD_DEVICE_DISCONNECT_TIME", 0L)
            .putString("ADD_DEVICE_NAME", healthDevice.getDeviceName())
            .putString("ADD_DEVICE_PID", healthDevice.pid)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<AddDeviceWorker>().setInputData(data).build()
        WorkManager.getInstance(mContext).enqueue(workRequest)
    }

    fun sendDialSelectFlow(dialEntity: WatchDialEntity) {
        mCoroutineScope.launch {
            dialSelectFlow.emit(dialEntity)
        }
    }

    val dialSelectFlow = MutableSharedFlow<WatchDialEntity>()

    val connectionFlow = MutableSharedFlow<HealthDeviceClient>()

    val heartRateFlow = MutableSharedFlow<Int>()

    val deviceEventFlow = MutableSharedFlow<Any>()

    /**
     * Both sync calls read connectedClient once and delegate to that client, or return
     * STATE_ASYNC_NO_CONNECTED_DEVICE when none is connected.
     */
    suspend fun asyncData() =
        connectedClient.get()?.asyncData() ?: AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE

    suspend fun asyncTypeData(asyncType: Int) =
        connectedClient.get()?.asyncTypeData(asyncType) ?: AsyncDataState.STATE_ASYNC_NO_CONNECTED_DEVICE
}
