/*
 * Returns queryDrinkWaterInfo's drink-water period info directly, passing any null on unchanged.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo

/** 获取饮水提醒 */
suspend fun CrpWatchConnection.queryWatchDataDrinkWater(): CRPDrinkWaterPeriodInfo? {
    return queryDrinkWaterInfo()
}
