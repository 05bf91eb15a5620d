/*
 * Turns three kinds of watch query replies into values placed in result. The address and
 * card-count callbacks read holder as a Ref holding a Job, store the reply in result and cancel
 * that Job. The sedentary-period callback reads holder as the CrpWatchConnection instead, builds
 * an entity from the reply and cancels nothing. Because the casts to T are unchecked and erased, a
 * wrong T fails only where the caller reads result.element.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo
import com.caltenex.ble.conn.callback.CRPBtAddressCallback
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback
import com.caltenex.ble.conn.callback.CRPElectronicCardCountCallback
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceSedentaryReminderEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

@Suppress("UNCHECKED_CAST")
class CrpWatchQueryCallback<T>(
    val holder: Any,
    val result: Ref.ObjectRef<T>,
) :
    CRPElectronicCardCountCallback,
    CRPDeviceSedentaryReminderPeriodCallback,
    CRPBtAddressCallback {

    override fun onAddress(address: String?) {
        @Suppress("UNCHECKED_CAST")
        val queryJobRef =
            holder as Ref.ObjectRef<Job?>
        LogUtil.warn("call# call mac:$address")
        // A null address is stored as null, and the cast to T performs no check at runtime.
        result.element = address as T
        queryJobRef.element?.cancel()
    }

    override fun onElectronicCardCount(electronicCard: CRPElectronicCardCountInfo?) {
        @Suppress("UNCHECKED_CAST")
        val electronicJobRef =
            holder as Ref.ObjectRef<Job?>
        LogUtil.info("queryElectronicCardCount:$electronicCard")
        // A null count reply is stored as null before the Job is cancelled.
        result.element = electronicCard as T
        electronicJobRef.element?.cancel()
    }

    override fun onSedentaryReminderPeriod(crpSedentaryReminderPeriodInfo: CRPSedentaryReminderPeriodInfo?) {
        val watch = holder as CrpWatchConnection
        if (crpSedentaryReminderPeriodInfo != null) {
            // The entity combines the connection's deviceAddress with the reply's period, steps,
            // start hour and end hour. A null reply leaves result.element as it was.
            result.element = DeviceSedentaryReminderEntity(watch.deviceAddress, crpSedentaryReminderPeriodInfo.getPeriod(), crpSedentaryReminderPeriodInfo.getSteps(), crpSedentaryReminderPeriodInfo.getStartHour(), crpSedentaryReminderPeriodInfo.getEndHour()) as T
        }
        // The log shows the old value when the reply was null.
        LogUtil.debug("${watch.logTag}, sedentaryReminderEntity: ${result.element}")
    }
}
