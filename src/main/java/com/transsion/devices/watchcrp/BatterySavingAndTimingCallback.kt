/*
 * Feeds two watch callbacks into the shared connection: it records the timed temperature switch in
 * featureStates, and battery-saving changes turn quick view on or off.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.callback.CRPTimingTempStateCallback
import com.caltenex.ble.conn.listener.CRPBatterySavingChangeListener
import com.caltenex.ble.conn.type.CRPTimingTempState
import com.transsion.common.utils.LogUtil

class BatterySavingAndTimingCallback(
    private val connection: CrpWatchConnection
) : CRPTimingTempStateCallback, CRPBatterySavingChangeListener {
    override fun onTimingState(type: CRPTimingTempState) {
        // key 32768: timed temperature measurement state
        connection.featureStates.put(32768, (type == CRPTimingTempState.ENABLE))
        LogUtil.verbose("queryTempTimingSwitch1, it = $type")
    }

    override fun onBatterSaving(isSaving: Boolean) {
        LogUtil.debug("${connection.logTag}#isSaving: $isSaving")
        // Quick view is set to the inverse of battery saving, so saving on sends enable = false.
        connection.sendQuickView(enable = !isSaving)
    }
}
