package com.transsion.devices.watchcrp.crp

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo
import com.caltenex.ble.conn.callback.CRPContactNumberSymbolCallback
import com.caltenex.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback
import com.caltenex.ble.conn.callback.CRPElectronicCardCountCallback

/**
 * One answer shape for the watch's single-value queries: whichever reply the query gets is handed
 * to [onResult] as T. A query the watch refuses ends in [onFailed] with its code.
 */
@Suppress("UNCHECKED_CAST")
abstract class CrpBleQueryCallback<T> :
    CRPContactNumberSymbolCallback,
    CRPDeviceDrinkWaterPeriodCallback,
    CRPElectronicCardCountCallback {

    abstract fun onResult(result: T)

    open fun onFailed(code: Short) {
    }

    override fun onSupportSymbol(support: Boolean) = onResult(support as T)

    override fun onDrinkWaterPeriod(info: CRPDrinkWaterPeriodInfo) = onResult(info as T)

    override fun onElectronicCardCount(info: CRPElectronicCardCountInfo) = onResult(info as T)
}
