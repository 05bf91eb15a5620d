/*
 * Relays blood-oxygen callbacks from the watch SDK for one CrpWatchConnection. A single measured
 * value is emitted to the connection's measure-result flow in a coroutine, saved with the current
 * time and the device address, and then ends the connection's pending sync job. The continuous,
 * history and timing callbacks only log what they receive.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener
import com.transsion.common.device.CommonDeviceDataRepo
import com.transsion.common.utils.LogUtil
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CrpWatchConnectionBloodOxygenListener(
    private val connection: CrpWatchConnection,
) : CRPBloodOxygenChangeListener {
    override fun onBloodOxygen(bloodOxygen: Int) {
        LogUtil.verbose(
            connection.logTag + ", BloodOxygen——onBloodOxygen($bloodOxygen)"
        )
        // emit can suspend, so it runs on connection.scope; the save below does not wait for it,
        // so the database write and the flow emission have no fixed order.
        connection.scope.launch {
            LogUtil.verbose(
                connection.logTag + ", BloodOxygen——emit($bloodOxygen)"
            )
            (connection.deviceManagerSpi?.getBloodOxyMeasureResulFlow() as? MutableSharedFlow<Int>)?.emit(bloodOxygen)
        }
        CommonDeviceDataRepo.saveOxygenData(
            System.currentTimeMillis(),
            bloodOxygen,
            connection.deviceAddress
        )
        // Runs after the save call returns, so the sync job is cancelled only once a value has
        // been handed on.
        connection.bloodOxygenSyncJob?.cancel()
    }

    override fun onContinueBloodOxygen(info: CRPBloodOxygenInfo?) {
        LogUtil.verbose(
            connection.logTag + ", BloodOxygen——onContinueBloodOxygen($info)"
        )
    }

    override fun onContinueState(state: Boolean) {
        LogUtil.verbose(
            connection.logTag + ", BloodOxygen——onContinueState($state)"
        )
    }

    override fun onHistoryBloodOxygen(historyList: MutableList<CRPHistoryBloodOxygenInfo>?) {
        LogUtil.verbose(
            connection.logTag + ", BloodOxygen——onBloodOxygen($historyList)"
        )
        val bloodOxygenList = ArrayList<CRPHistoryBloodOxygenInfo>()
        // History entries are only logged; nothing from this list is stored or emitted.
        historyList?.forEach {
            LogUtil.verbose(connection.logTag + ", $it")
        }
    }

    override fun onTimingMeasure(measureValue: Int) {
        LogUtil.verbose(
            connection.logTag + ", BloodOxygen——onTimingMeasure($measureValue)"
        )
    }
}
