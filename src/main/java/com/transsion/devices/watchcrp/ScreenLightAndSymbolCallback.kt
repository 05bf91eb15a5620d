package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.callback.CRPContactNumberSymbolCallback
import com.caltenex.ble.conn.callback.CRPDeviceQuickViewCallback
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * [target] is a [CrpWatchConnection] for the quick view query and a [Ref.BooleanRef]
 * for the contact number symbol query.
 */
class ScreenLightAndSymbolCallback(
    private val target: Any,
    private val continuationRef: Ref.ObjectRef<*>
) : CRPContactNumberSymbolCallback, CRPDeviceQuickViewCallback {
    /**
     * Requires a CrpWatchConnection target; any other target makes this cast throw
     * ClassCastException.
     */
    override fun onQuickView(enabled: Boolean) {
        val connection = target as CrpWatchConnection
        LogUtil.info("${connection.logTag},query screen light result:$enabled")
        // key 2: screen light state
        connection.featureStates.put(2, enabled)
        (continuationRef.element as Job?)?.cancel()
    }

    /**
     * Requires a Ref.BooleanRef target. The flag is stored in it before the job in continuationRef
     * is cancelled.
     */
    override fun onSupportSymbol(flag: Boolean) {
        val supportRef = target as Ref.BooleanRef
        LogUtil.info("queryContactNumberSymbol:$flag")
        supportRef.element = flag
        (continuationRef.element as Job?)?.cancel()
    }
}
