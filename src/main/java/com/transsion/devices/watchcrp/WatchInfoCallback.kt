/*
 * Handles three watch replies for one connection: the quick-view period, the watch-face layout and
 * device info. The second constructor argument is read by type in each callback. For period and
 * layout replies it is a Ref holding a Job, which is cancelled once the result is stored on the
 * connection. For device info it is a country code, passed with the info to emitSalesStatistics.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPDeviceInfo
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.callback.CRPDeviceInfoCallback
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceLayoutCallback
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WatchInfoCallback(
    private val connection: CrpWatchConnection,
    private val continuationRef: Serializable
) : CRPDevicePeriodTimeCallback, CRPDeviceWatchFaceLayoutCallback, CRPDeviceInfoCallback {

    override fun onPeriodTime(type: Int, timeInfo: CRPPeriodTimeInfo?) {
        // Smart-casts the argument for the rest of this method, so here it must be a
        // Ref.ObjectRef.
        continuationRef as Ref.ObjectRef<Job?>
        // period type 2: quick view period
        if (timeInfo != null && type == 2) {
            connection.quickViewEntity = DeviceQuickViewEntity(
                connection.deviceAddress, timeInfo.startHour, timeInfo.startMinute, timeInfo.endHour, timeInfo.endMinute
            ).also { LogUtil.debug("${connection.logTag}, quickViewEntity: $it") }
        }
        // The job is cancelled even when timeInfo is null or the type is not 2, and
        // quickViewEntity then keeps its old value.
        continuationRef.element?.cancel()
    }

    override fun onWatchFaceLayoutChange(info: CRPWatchFaceLayoutInfo) {
        continuationRef as Ref.ObjectRef<Job?>
        LogUtil.info(
            "${connection.logTag}, queryWatchDialLayout() timePosition=${info.timePosition}, " +
                    "timeTopContent=${info.timeTopContent}, timeBottomContent=${info.timeBottomContent}, " +
                    "textColor=${info.textColor}, width=${info.width},height=${info.height}"
        )
        connection.watchFaceLayoutInfo = info
        continuationRef.element?.cancel()
    }

    override fun onDeviceInfo(deviceInfo: CRPDeviceInfo) {
        val countryCode = continuationRef as String
        LogUtil.info("queryDeviceInfo:$deviceInfo")
        // launch returns at once, and emitSalesStatistics runs later in the connection's scope.
        connection.scope.launch { connection.emitSalesStatistics(deviceInfo, countryCode) }
    }
}
