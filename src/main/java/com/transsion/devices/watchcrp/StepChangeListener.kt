/*
 * Handles step callbacks from the watch SDK. History callbacks are only logged. Each live change
 * is launched as a coroutine in the connection's scope, so the callback returns without waiting
 * for saveStepChange.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPStepInfo
import com.caltenex.ble.conn.listener.CRPStepChangeListener
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.launch

class StepChangeListener(
    private val crpWatchConnection: CrpWatchConnection
) : CRPStepChangeListener {

    override fun onHistoryStepChange(p0: CRPHistoryDay?, cRPStepInfo: CRPStepInfo?) {
        LogUtil.info("onPastStepChange p0:$p0  cRPStepInfo:${cRPStepInfo?.steps}")
    }

    override fun onStepChange(cRPStepInfo: CRPStepInfo?) {
        LogUtil.info("onStepChange cRPStepInfo:${cRPStepInfo?.steps}")
        // with brings the connection into scope, so both scope and the saveStepChange extension
        // resolve against it.
        with(crpWatchConnection) {
            scope.launch {
                saveStepChange(cRPStepInfo)
            }
        }
    }
}
