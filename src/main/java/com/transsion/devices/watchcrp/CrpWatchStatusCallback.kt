/*
 * Copies firmware, drink-water and sedentary-reminder replies onto the CrpWatchConnection, and
 * forwards a DFU address to an HsDfuController. The constructor's holder is an HsDfuController for
 * the DFU-address callback and a Ref to a Job for the other three. Those three store their result
 * on the connection first and cancel the Job last. Drink-water and sedentary results also set
 * entries in connection.featureStates, keyed by fixed integers.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.callback.CRPDeviceDfuAddressCallback
import com.caltenex.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback
import com.caltenex.ble.ota.hs.HsDfuController
import com.transsion.common.utils.LogUtil

/**
 * A null holder passes through onAddress, but it throws in the other callbacks because their casts
 * target non-null Ref types.
 */
class CrpWatchStatusCallback(
    private val connection: CrpWatchConnection,
    private val holder: Any?,
) :
    CRPDeviceFirmwareVersionCallback,
    CRPDeviceDrinkWaterPeriodCallback,
    CRPDeviceSedentaryReminderCallback,
    CRPDeviceDfuAddressCallback {

    override fun onAddress(address: String?) {
        (holder as HsDfuController?)?.setAddress(address)
        connection.bleConnection?.enableHsDfu()
    }

    override fun onDeviceFirmwareVersion(deviceFirmwareVersion: String?) {
        @Suppress("UNCHECKED_CAST")
        val fwJobRef =
            holder as kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>
        LogUtil.verbose("${connection.logTag}, checkFirmwareVersion() oldVersion: $deviceFirmwareVersion")
        // Stored even when the version is null.
        connection.deviceFirmwareVersion = deviceFirmwareVersion
        fwJobRef.element?.cancel()
    }

    override fun onDrinkWaterPeriod(crpDrinkWaterPeriodInfo: CRPDrinkWaterPeriodInfo) {
        @Suppress("UNCHECKED_CAST")
        val drinkJobRef =
            holder as kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>
        LogUtil.verbose("${connection.logTag}, cRPDrinkWaterPeriodInfo = " + crpDrinkWaterPeriodInfo.isEnable() + ", " + crpDrinkWaterPeriodInfo.getStartHour() + ", " + crpDrinkWaterPeriodInfo.getStartMinute() + ", " + crpDrinkWaterPeriodInfo.getCount() + ", " + crpDrinkWaterPeriodInfo.getPeriod() + ", " + crpDrinkWaterPeriodInfo.getCurrentCups())
        // An all-zero reply stores the default settings and marks the reminder as off
        connection.featureStates[131072] = if (!crpDrinkWaterPeriodInfo.isEnable() && crpDrinkWaterPeriodInfo.getStartHour() == 0 && crpDrinkWaterPeriodInfo.getStartMinute() == 0 && crpDrinkWaterPeriodInfo.getCount() == 0 && crpDrinkWaterPeriodInfo.getPeriod() == 0 && crpDrinkWaterPeriodInfo.getCurrentCups() == 0) {
            // An all-zero reply writes fixed defaults: disabled, start at 8:00, count 12, period
            // 60, zero cups.
            connection.drinkWaterPeriodInfo.setEnable(false)
            connection.drinkWaterPeriodInfo.setStartHour(8)
            connection.drinkWaterPeriodInfo.setStartMinute(0)
            connection.drinkWaterPeriodInfo.setCount(12)
            connection.drinkWaterPeriodInfo.setPeriod(60)
            connection.drinkWaterPeriodInfo.setCurrentCups(0)
            false
        } else {
            // Any reply that differs from all zeros is copied field by field. For example,
            // enable=false with a start of 9:30 is copied as is, and its feature state is false.
            connection.drinkWaterPeriodInfo.setEnable(crpDrinkWaterPeriodInfo.isEnable())
            connection.drinkWaterPeriodInfo.setStartHour(crpDrinkWaterPeriodInfo.getStartHour())
            connection.drinkWaterPeriodInfo.setStartMinute(crpDrinkWaterPeriodInfo.getStartMinute())
            connection.drinkWaterPeriodInfo.setCount(crpDrinkWaterPeriodInfo.getCount())
            connection.drinkWaterPeriodInfo.setPeriod(crpDrinkWaterPeriodInfo.getPeriod())
            connection.drinkWaterPeriodInfo.setCurrentCups(crpDrinkWaterPeriodInfo.getCurrentCups())
            // This last expression gives the feature-state value for this branch.
            crpDrinkWaterPeriodInfo.isEnable()
        }
        // The Job is cancelled after either branch has stored its values.
        drinkJobRef.element?.cancel()
    }

    override fun onSedentaryReminder(enable: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val sedentaryJobRef =
            holder as kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>
        LogUtil.info("${connection.logTag},query sedentary reminder result:$enable")
        // The reply overwrites any earlier value under this key.
        connection.featureStates[32] = enable
        sedentaryJobRef.element?.cancel()
    }
}
