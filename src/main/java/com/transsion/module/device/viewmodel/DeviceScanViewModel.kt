/*
 * Backs a watch-scan screen by exposing scan state, found devices and previously bonded watches as
 * LiveData. On construction it listens for default-network changes and loads connection history on
 * the IO dispatcher. When a network comes up, the callback fetches the supported-device map at
 * most once per 10-second window. If that map has entries and no device is listed yet, it starts a
 * BLE scan. startBleScan checks Bluetooth permissions first, connectDevice reports progress per
 * row, and onCleared undoes the registration.
 */
package com.transsion.module.device.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.bean.LifeHealthDeviceClient
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ScanctState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceScanViewModel(application: Application, private val mDeviceManagerSpi: IDeviceManagerSpi) : AndroidViewModel(application) {
    /**
     * Starts at STATE_INIT.
     */
    val scanState: MutableLiveData<ScanctState> = MutableLiveData(ScanctState.STATE_INIT)
    val deviceList: MutableLiveData<MutableList<LifeHealthDeviceClient>> = MutableLiveData(mutableListOf())
    val deviceMap = HashMap<String, LifeHealthDeviceClient>()

    val orderedDevices = mutableMapOf<String?, LifeHealthDeviceClient>()

    /** The watches bound before, the current one first; its row in the scan list is hidden. */
    val bondedList: MutableLiveData<List<LifeHealthDeviceClient>> = MutableLiveData()

    private val tag = "DeviceScanViewModel"
    private val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var lastRequestTime = 0L
    private val requestInProgress = AtomicBoolean(false)

    /**
     * Receives default-network events for as long as it stays registered, from init until
     * onCleared.
     */
    private val mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            LogUtil.e("$tag, onAvailable() network: $network")
            val currentTime = System.currentTimeMillis()
            // Runs the throttled fetch in its own coroutine on Default, so the wait below never
            // blocks the callback thread. This scope is separate from viewModelScope.
            CoroutineScope(Dispatchers.Default).launch {
                LogUtil.e("$tag, current = $currentTime, lastRequestTime = $lastRequestTime hasRequest: $requestInProgress")
                // Only the callback that flips the flag from false to true goes on. Any other
                // callback arriving while it is true does nothing.
                if (requestInProgress.compareAndSet(false, true)) {

                    // Requests are spaced at least 10 seconds apart
                    if (currentTime - lastRequestTime < 10000) {
                        // The time is taken when the callback fires. For example, if the last
                        // fetch ended at 4000 ms and the callback fires at 10000 ms, the wait is
                        // 10000 - 6000 = 4000 ms.
                        delay(10000 - (currentTime - lastRequestTime))
                    }
                    // The flag clears once the wait ends, so a later callback may enter while this
                    // fetch runs.
                    requestInProgress.set(false)

                    val list = mDeviceManagerSpi.getSupportDeviceMap()
                    // Stamped after the fetch returns, so the 10-second spacing counts from the
                    // end of the last fetch.
                    lastRequestTime = System.currentTimeMillis()
                    LogUtil.e("$tag, list = ${list.size}")

                    // deviceList starts as an empty list, so the first successful fetch with a
                    // non-empty map triggers a scan.
                    if (list.isNotEmpty() && (deviceList.value.isNullOrEmpty())) {
                        startBleScan()
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            LogUtil.e("$tag, onLost() network: $network")
        }
    }

    init {
        // 注册网络回调
        connectivityManager.registerDefaultNetworkCallback(mNetworkCallback)
        LogUtil.e("$tag, init() register callback")
        // History is read off the main thread, so postValue is used. Each history entry is wrapped
        // in a LifeHealthDeviceClient.
        viewModelScope.launch(Dispatchers.IO) {
            bondedList.postValue(mDeviceManagerSpi.historyConnectDeviceSync.map { LifeHealthDeviceClient(it) })
        }
    }

    fun startBleScan() {
        viewModelScope.launch(Dispatchers.IO) {
            // API 31 has runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions. Below it, the
            // scan starts without these checks.
            if (Build.VERSION.SDK_INT >= 31) {
                val hasBleScanPermission = ContextCompat.checkSelfPermission(
                    getApplication<Application>().applicationContext,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
                Log.d(tag, "hasBleScanPermission=$hasBleScanPermission")
                // A missing permission ends the coroutine quietly, with no state change reported.
                if (!hasBleScanPermission) return@launch
                val hasBleConnectPermission = ContextCompat.checkSelfPermission(
                    getApplication<Application>().applicationContext,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
                Log.d(tag, "hasBleConnectPermission=$hasBleConnectPermission")
                if (!hasBleConnectPermission) return@launch
            }
            mDeviceManagerSpi.startBleScan()
        }
    }

    /**
     * Connects the picked watch; its row shows connecting until the connect call answers.
     */
    fun connectDevice(device: LifeHealthDeviceClient) {
        viewModelScope.launch(Dispatchers.IO) {
            val client = device.mHealthDeviceClient
            device.mLifeConnectState.postValue(ConnectState.STATE_CONNECTING)
            // connect runs on this IO coroutine, and its return value is posted as the row's next
            // state.
            device.mLifeConnectState.postValue(client.connect(client.mac, "device_scan_list"))
        }
    }

    /**
     * Clears the collections in place without posting a new list. It then unregisters the callback
     * so network events stop reaching this instance.
     */
    override fun onCleared() {
        deviceMap.clear()
        deviceList.value?.clear()
        connectivityManager.unregisterNetworkCallback(mNetworkCallback)
    }
}
