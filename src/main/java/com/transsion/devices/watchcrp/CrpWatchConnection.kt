package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothDevice
import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback
import com.transsion.common.utils.LogUtil
import vg.ProfileStateUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrpWatchConnection {

    suspend fun checkFirmwareVersion(scope: CoroutineScope) {
        // Shared holder so the firmware callbacks can cancel whichever job is current; it is
        // repointed from the query job to the check job.
        val versionJob: Ref.ObjectRef<Job> = Ref.ObjectRef()
        val queryJob = scope.launch(Dispatchers.IO) {
            bleConnection?.queryFrimwareVersion(
                CrpWatchStatusCallback(
                    this@CrpWatchConnection,
                    versionJob
                )
            )
            // Caps the wait for the status reply at 10 s; join below returns sooner if the job is
            // cancelled.
            delay(10 * 1000L)
        }
        versionJob.element = queryJob
        queryJob.join()

        // The check runs only when address is non-null, and that value is passed on as the current
        // version.
        address?.let { oldVersion ->
            val checkJob = scope.launch(Dispatchers.IO) {
                // Each answer cancels the job, which ends the 10 s wait early
                val callback = object : CRPDeviceNewFirmwareVersionCallback {
                    override fun onLatestVersion() {
                        versionInfo = Triple(2, oldVersion, "")
                        LogUtil.verbose("${this@CrpWatchConnection.logTag}, onLatestVersion() oldVersion: $oldVersion")
                        versionJob.element?.cancel()
                    }

                    override fun onNewFirmwareVersion(info: CRPFirmwareVersionInfo) {
                        LogUtil.verbose("${this@CrpWatchConnection.logTag}, onNewFirmwareVersion() oldVersion: [version:${info.version}, mcu:${info.mcu}, tpUpgrade:${info.isTpUpgrade}, type:${info.type}]")
                        firmwareVersion = info
                        versionInfo = Triple(3, oldVersion, info.version)
                        versionJob.element?.cancel()
                    }
                }
                bleConnection?.checkFirmwareVersion(callback, oldVersion, 0)
                delay(10 * 1000L)
            }
            // Repoint the holder so the check callbacks cancel this job rather than the finished
            // query job.
            versionJob.element = checkJob
            checkJob.join()
        }
    }

    private suspend fun queryCallMac(callMac: Ref.ObjectRef<String>, job: Ref.ObjectRef<Job>) {
        LogUtil.info("$logTag#getCallMac()#queryBtAddress()")
        bleConnection?.queryBtAddress(CrpWatchQueryCallback(job, callMac))
        // Waits up to 10 s for the reply unless the surrounding job is cancelled first.
        delay(10 * 1000L)
    }

    class ClassicBtCallback(private val connection: CrpWatchConnection) : BondHolder.BondCallback {
        override fun onBondStateChanged(device: BluetoothDevice?, i: Int) {
            LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, state:$i")
            // Only a completed bond starts the profile checks; other states are just logged.
            if (i == BluetoothDevice.BOND_BONDED) {
                // This scope is not tied to the connection, so the checks still run after it is
                // gone.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(30 * 1000L)
                    // Profile 4 is the headset, profile 1 the a2dp; state 0 means disconnected
                    if (ProfileStateUtil.profileManager.getProfileState(device, 4) == 0) {
                        LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, headset is disconnected, try to connect")
                        BaseAuthActivity.connectHeadset(device)
                    }
                    // The a2dp check comes 40 s after bonding, 10 s after the headset check.
                    delay(10 * 1000L)
                    if (ProfileStateUtil.profileManager.getProfileState(device, 1) == 0) {
                        LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, a2dp is disconnected, try to connect")
                        BaseAuthActivity.connectA2dp(device)
                    }
                }
            }
        }

        override fun onConnectionState(BluetoothDevice: BluetoothDevice?, i: Int, i2: Int) {
            LogUtil.info("${connection.logTag}#connectClassicBt#onConnectionState, profile:${i}, state:${i2}")
        }

        override fun onBleDisconnect() {
            LogUtil.info("${connection.logTag}#connectClassicBt#onBleDisconnect, close gatt")
        }
    }

}
