/*
 * Forwards every call to the wrapped IHealthDeviceOperateProxy and returns its result unchanged.
 * When a call's first two arguments are a String mac and a ConnectState, it also updates the
 * shared DeviceManager state (pendingClient, connectedClient, the time-change listener and the
 * locale receiver). On a connect it resolves the client from the scanned map, then the pending
 * client, then connection history. It then registers the listeners, records the device, and pushes
 * the language and step goal. Every such report is finally emitted asynchronously through
 * emitConnectStateWithMac.
 */
package com.transsion.healthlife.devicemanager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.transsion.common.utils.GoalUtil
import com.transsion.common.utils.LogUtil.debug as logDebug
import com.transsion.common.utils.LogUtil.error as logError
import com.transsion.common.utils.LogUtil.info as logInfo
import com.transsion.common.utils.LogUtil.warn as logWarn
import com.transsion.healthlife.devicemanager.DeviceManager.addConnectedDevices
import com.transsion.healthlife.devicemanager.DeviceManager.autoConnectTimer
import com.transsion.healthlife.devicemanager.DeviceManager.connectedClient
import com.transsion.healthlife.devicemanager.DeviceManager.deviceCallback
import com.transsion.healthlife.devicemanager.DeviceManager.mContext
import com.transsion.healthlife.devicemanager.DeviceManager.pendingClient
import com.transsion.healthlife.devicemanager.DeviceManager.removeDevices
import com.transsion.healthlife.devicemanager.DeviceManager.scannedDeviceMap
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDeviceOperateProxy
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timechange.TimeChangeRegistry

class DeviceOperateProxyHandler(val operateProxy: IHealthDeviceOperateProxy) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
        logDebug("DeviceManager, Before; args: ${args?.contentToString()}")
        // The delegate runs before any bookkeeping: if it throws, the exception leaves invoke and
        // no shared state changes; null args become an empty array for no-argument methods.
        val any = method.invoke(operateProxy, *(args ?: arrayOf()))
        val mac = args?.getOrNull(0)
        val state = args?.getOrNull(1)
        // Only calls shaped like (String, ConnectState) count as state reports; all others just
        // pass through.
        if (mac is String && state is ConnectState) {
            when (state) {
                ConnectState.STATE_CONNECTING -> {
                    // Remembered so the CONNECTED branch can fall back to it; it is null when the
                    // mac was never scanned.
                    pendingClient.set(scannedDeviceMap[mac])
                }

                ConnectState.STATE_CONNECTED -> {
                    // Fall back to the pending client when the scanned map has no entry for this mac
                    connectedClient.set(scannedDeviceMap[mac])
                    // Only in this fallback is the state forced to STATE_CONNECTED; a client found
                    // in the scanned map is used as is.
                    connectedClient.get() ?: run {
                        connectedClient.set(pendingClient.get())
                        connectedClient.get()?.mConnectState = ConnectState.STATE_CONNECTED
                    }

                    // The listener is created once and reused; it is registered on every CONNECTED
                    // report and unregistered on DISCONNECTED.
                    if (autoConnectTimer == null) {
                        autoConnectTimer = TimeChangeSyncListener()
                    }
                    TimeChangeRegistry.register(autoConnectTimer!!)

                    // Cleared only after it has served as the fallback above.
                    pendingClient.set(null)
                    if (connectedClient.get() == null) {
                        logError("DeviceManager, 已连接设备不存在，mScannedDeviceClientMap: $scannedDeviceMap")
                        // Last resort: search history by mac; if several entries match, the last
                        // one wins because each overwrites the previous.
                        val deviceList = DeviceManager.getHistoryConnectDevices()
                        deviceList.forEach { device ->
                            if (device.mac == mac) {
                                connectedClient.set(device)
                                logDebug("DeviceManager, 历史设备已连接:${device.deviceName},mac:${device.mac.secrecyMac()}")
                            }
                        }
                    } else {
                        logDebug("DeviceManager, 扫描设备已连接:${connectedClient.get()?.deviceName},mac:${mac.secrecyMac()}")
                    }
                    // Everything below is skipped when none of the three sources produced a
                    // client.
                    connectedClient.get()?.let { client ->
                        if (deviceCallback == null) {
                            // Created and registered only the first time; if registration throws,
                            // the failure is just logged and deviceCallback stays set, so it is
                            // not retried.
                            deviceCallback = LocaleChangeReceiver()
                            kotlin.runCatching {
                                mContext.registerReceiver(
                                    deviceCallback,
                                    IntentFilter(Intent.ACTION_LOCALE_CHANGED),
                                    Context.RECEIVER_EXPORTED
                                )
                            }.exceptionOrNull()?.run {
                                logDebug("initLanguage failed $this")
                            }
                        }
                        logDebug("DeviceManager, Connected addConnectedDevices(), mac:${mac.secrecyMac()}")
                        addConnectedDevices(client)
                        // Runs on IO concurrently with the language and goal pushes below, so
                        // their order relative to it is not fixed.
                        CoroutineScope(Dispatchers.IO).launch {
                            handleConnectedState(client)
                        }
                        val language = Locale.getDefault().language
                        client.syncLanguage(language)
                        try {
                            // Uses today's compliance step count, or 4000 when no goal is stored;
                            // any exception is only logged and does not stop the state emission.
                            val threeCircleGoalEntity = GoalUtil.loadTodayGoal()
                            logInfo("DeviceManager, handleConnectedState(), threeCircleGoalEntity:$threeCircleGoalEntity")
                            if (threeCircleGoalEntity != null) {
                                client.sendStepGoal(threeCircleGoalEntity.stepNumberOfCompliance)
                            } else {
                                client.sendStepGoal(4000)
                            }
                        } catch (e: Exception) {
                            logWarn("DeviceManager#handleConnectedState, error: ${e.message}")
                        }
                    }
                }

                ConnectState.STATE_DISCONNECTED -> {
                    logWarn("DeviceManager, 设备已断开:${connectedClient.get()?.deviceName},mac:${mac.secrecyMac()}")
                    // Both references are cleared; the listener instance is unregistered but kept
                    // for reuse on the next connection.
                    connectedClient.set(null)
                    pendingClient.set(null)
                    autoConnectTimer?.let {
                        TimeChangeRegistry.unregister(autoConnectTimer!!)
                    }
                }

                // A failed attempt drops only the pending client; an existing connectedClient is
                // left untouched.
                ConnectState.STATE_CONNECT_FAIL -> {
                    logWarn("DeviceManager, 设备已断开:${connectedClient.get()?.deviceName},mac:${mac.secrecyMac()}")
                    pendingClient.set(null)
                }

                ConnectState.STATE_UNTYING -> {
                    // Unbinding removes the stored device record and clears both client
                    // references.
                    removeDevices(arrayListOf(mac))

                    connectedClient.set(null)
                    pendingClient.set(null)
                }
                else -> {}
            }
            // Emitted for every ConnectState, including those ignored by the else branch, in a new
            // coroutine that may finish after invoke has returned.
            CoroutineScope(Dispatchers.Default).launch {
                emitConnectStateWithMac(mac, state)
            }
        }
        logWarn("After; result: $any")
        return any
    }
}

// Keeps only the last five characters of a MAC address for logging
private fun String.secrecyMac(): String =
    if (length > 5) substring(length - 5, length) else this
