package com.transsion.spi.devicemanager.device

import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity

/**
 * Calls that need a live connection. HealthDeviceClient answers onOperate and queryOperateState
 * with OperateResult.DISCONNECTED until it has seen STATE_CONNECTED for its own mac.
 */
interface IHealthDeviceConnectedOperate {
    /**
     * need device connected
     *
     * @param operate operate code
     */
    fun onOperate(operate: Int, value: Pair<Any, Any>): OperateFeature.OperateResult?

    /**
     * query device operate state
     * need device connected
     *
     * @param operate operate code
     * @param value <String, String> pair
     */
    suspend fun queryOperateState(operate: Int, value: Pair<Any, Any>? = Pair("", "")): Any?

    /**
     * query device battery
     * need device connected
     */
    fun getBattery(): DeviceBatteryEntity?

    /**
     * async all device data
     * need device connected
     */
    suspend fun asyncData(): AsyncDataState

    /**
     * async type of data from device
     * need device connected
     *
     * @param type data type
     */
    suspend fun asyncTypeData(type: Int): AsyncDataState
}
