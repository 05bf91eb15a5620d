/*
 * Starts a firmware upgrade by a path chosen from the watch's MCU type, then suspends until
 * cancelled. Types 4 and 8 give the upgrade listener to HsDfuController and query a DFU address
 * with a callback holding that controller; 94, 7, 71 and 72 run updateRtkFirmware; all other types
 * call startFirmwareUpgrade. Each path first sets upgradeState to 1.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.ota.hs.HsDfuController
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

internal suspend fun CrpWatchConnection.startUpgradeTask() {
    firmwareVersion?.let {
        LogUtil.info("mcu:${it.mcu}")
        val firmwareUpgradeListener = mFirmwareUpgradeListener
        when (it.mcu) {
            // MCU types upgraded through HsDfuController
            4, 8 -> {
                upgradeState.set(1)
                val hsDfuController = HsDfuController.getInstance()
                hsDfuController?.setUpgradeListener(
                    firmwareUpgradeListener
                )
                bleConnection?.queryHsDfuAddress(
                    CrpWatchStatusCallback(
                        this,
                        hsDfuController
                    )
                )
            }

            // MCU types upgraded through RtkUpdateUtil
            94, 7, 71, 72 -> {
                upgradeState.set(1)
                // join keeps this function from reaching awaitCancellation until updateRtkFirmware
                // returns.
                CoroutineScope(Dispatchers.Main).launch { updateRtkFirmware(it) }.join()
            }

            else -> {
                upgradeState.set(1)
                LogUtil.debug("$logTag, isGoodix = $isConnected")
                bleConnection?.startFirmwareUpgrade(
                    isConnected,
                    firmwareUpgradeListener
                )
            }
        }
    }

    // Reached on every path, even with a null firmwareVersion, so only cancellation ends the call.
    awaitCancellation()
}
